/*
 * Registers a phone number and logs in with it, then checks the register form's refusals. The form
 * is reached through the login screen's register link. Once registered, the form finishes and that
 * same login screen is used for the login. The server's members list starts with two entries, and
 * a refused registration leaves it that way.
 */
package cn.com.jalralix.usercenter.view.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.com.jalralix.R;
import cn.com.jalralix.usercenter.UserCenterTest;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends UserCenterTest {

    @Test
    public void registeredUserCanThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_register).performClick();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        askCode(activity, "13900000009", "abc123");
        // After the code request, the toast says the code was sent and the get-code button stays
        // disabled, so a second request can't be made straight away.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.btn_get_vercode).isEnabled());
        click(activity, R.id.btn_register);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        // Unlike the bound registration, this one signs nobody in; the form finishes and the
        // member must log in.
        assertTrue(activity.isFinishing());

        login(login, "13900000009", "abc123");
        // The new member gets memberid 3 and nickname 游客, as the form asks for no nickname.
        assertEquals(3, MemberManager.getInstance().getUserInfo().getMemberid());
        assertEquals("游客", MemberManager.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void shortPasswordAndWrongCodeAreRefused() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The code is requested and typed correctly, so only the password is wrong: abc has fewer
        // than six characters and is refused with 密码不能少于6位.
        askCode(activity, "13900000009", "abc");
        click(activity, R.id.btn_register);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());

        // With the password corrected and x typed as the code, the refusal becomes 验证码错误. members
        // still has two entries, so nothing was registered.
        type(activity, R.id.ed_register_password, "abc123");
        type(activity, R.id.ed_register_code, "x");
        click(activity, R.id.btn_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.list("members").size());
    }
}
