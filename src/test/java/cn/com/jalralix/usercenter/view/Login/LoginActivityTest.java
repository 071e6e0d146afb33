/*
 * Checks account login and its refusals. A good login must leave the member in MemberManager,
 * finish with RESULT_OK, keep the server's token in preferences under token, and put the nickname
 * into the server's cyan_users list. A bad login leaves all of that unset. Social sign-in is
 * checked only to end as cancelled, with no server call.
 */
package cn.com.jalralix.usercenter.view.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.com.jalralix.R;
import cn.com.jalralix.usercenter.UserCenterTest;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.SharePerfenceHlper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends UserCenterTest {

    @Test
    public void accountLoginKeepsTheUserAndSignsItInElsewhere() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(activity, "13800000001", "123456");

        UserInfoBean user = MemberManager.getInstance().getUserInfo();
        assertEquals("小王", user.getNickname());
        assertEquals(1, user.getMemberid());
        // The email is not typed anywhere, so it must come from the member data the server returns
        // at login.
        assertEquals("xiaowang@example.com", user.getEmail());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The token saved locally must equal the one the server stored in its first cms_users
        // entry. readPreferences falls back to "", so a missing token fails the check.
        String token = server.list("cms_users").get(0).getAsJsonObject().get("token").getAsString();
        assertEquals(token, SharePerfenceHlper.readPreferences(RuntimeEnvironment.getApplication(), "token", ""));
        // Login also signs the user in to the comment service: the first cyan_users entry carries
        // nickname 小王.
        assertEquals("小王", server.list("cyan_users").get(0).getAsJsonObject().get("nickname").getAsString());
    }

    @Test
    public void emptyFieldsKeepLoginOffAndAWrongPasswordIsRefused() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.ed_login_name, "13800000001");
        // Only the name is typed, so the button stays disabled; login() below types both fields,
        // which enables it.
        assertFalse(activity.findViewById(R.id.btn_login_login).isEnabled());

        // 000000 is the wrong password for this account: the member stays null and the screen
        // stays open.
        login(activity, "13800000001", "000000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(MemberManager.getInstance().getUserInfo());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void socialSignInEndsAsNotCompleted() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat button ends with 取消了, makes no server call and stores no member.
        click(activity, R.id.btn_sign_in_wechat);
        assertEquals("取消了", ShadowToast.getTextOfLatestToast());
        assertNull(MemberManager.getInstance().getUserInfo());
        assertTrue(server.calls().isEmpty());
    }
}
