/*
 * Walks through resetting a password with an SMS code, then checks the related set-password
 * screen. The first test reaches ForgetPassWordActivity through the login screen's forgot link,
 * resets the password of 13800000002, then logs in on that same login screen with the old and then
 * the new password. The second test opens ForgetSendCodeActivity with the phone in its intent, so
 * no phone is typed, and checks that a wrong code is refused.
 */
package cn.com.jalralix.usercenter.view.ForgotPassWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
public class ForgetPassWordActivityTest extends UserCenterTest {

    @Test
    public void passwordResetBySmsCodeThenLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_forgot).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The started intent is passed to buildActivity, so the screen gets exactly the extras the
        // login screen put in.
        ForgetPassWordActivity activity = Robolectric.buildActivity(ForgetPassWordActivity.class, next).setup().get();
        assertEquals("找回云会员密码", text(activity, R.id.tv_bar_title));

        type(activity, R.id.ed_forget_phone, "13800000002");
        click(activity, R.id.btn_forget_get_vercode);
        // The real code is fetched from the server after the request settles; the reset passes
        // only if the server stored a code for this number.
        type(activity, R.id.ed_forget_code, code("13800000002"));
        type(activity, R.id.ed_forget_password, "newpass1");
        click(activity, R.id.btn_forget_ok);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // On success the reset screen finishes. The login activity is still open and is reused
        // below.
        assertTrue(activity.isFinishing());

        // After the reset, the old password 654321 is refused with 密码错误, and newpass1 signs in 小李,
        // the member behind this number.
        login(login, "13800000002", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login(login, "13800000002", "newpass1");
        assertEquals("小李", MemberManager.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void setPasswordScreenTakesTheBoundPhone() throws Exception {
        // The phone comes only from the "phone" extra. The code request uses it, so member_codes
        // gains an entry for 13800000001.
        Intent intent = new Intent().putExtra("phone", "13800000001");
        ForgetSendCodeActivity activity = Robolectric.buildActivity(ForgetSendCodeActivity.class, intent).setup().get();
        assertEquals("设置云会员密码", text(activity, R.id.tv_bar_title));
        click(activity, R.id.btn_forget_get_vercode);
        assertTrue(server.data.getAsJsonObject("member_codes").has("13800000001"));

        // The typed 000000 is refused with 验证码错误 once the reset request settles.
        type(activity, R.id.ed_forget_code, "000000");
        type(activity, R.id.ed_forget_password, "newpass1");
        click(activity, R.id.btn_forget_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
