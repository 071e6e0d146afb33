/*
 * Checks binding a social account id to a member. BoundRegisterActivity reads socialType and
 * openid from its intent. Registering a new phone creates a member holding that id under social.
 * 云会员 leads to LoginBoundActivity, which binds the id to an existing account by phone and
 * password. social reads a member's social object by its index in the server's members list.
 */
package cn.com.jalralix.usercenter.view.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.jalralix.R;
import cn.com.jalralix.usercenter.UserCenterTest;
import cn.com.jalralix.usercenter.view.Login.LoginBoundActivity;
import cn.com.jalralix.usercenter.view.MemberManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoundRegisterActivityTest extends UserCenterTest {

    /**
     * Takes a list index, not a memberid: 0 is the first member and 2 is the one registered here.
     * An index past the end throws IndexOutOfBoundsException.
     */
    private JsonObject social(int member) {
        return server.list("members").get(member).getAsJsonObject().getAsJsonObject("social");
    }

    @Test
    public void socialIdBindsToANewOrAnExistingAccount() throws Exception {
        Intent intent = new Intent().putExtra("socialType", "qq").putExtra("openid", "qq-new");
        BoundRegisterActivity activity = Robolectric.buildActivity(BoundRegisterActivity.class, intent).setup().get();
        // askCode types the phone, fetches the code the server sent, then types the code and
        // password; register is clicked only after that.
        askCode(activity, "13900000008", "abc123");
        click(activity, R.id.btn_register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new member is third in the list, at index 2, and holds the qq openid. It is also
        // signed in at once, unlike a plain registration in RegisterActivityTest.
        assertEquals("qq-new", social(2).get("qq").getAsString());
        assertEquals("13900000008", MemberManager.getInstance().getUserInfo().getMobile());

        // The same intent object is reused; putExtra replaces socialType and openid, so the second
        // screen gets wechat and wx-1.
        intent.putExtra("socialType", "wechat").putExtra("openid", "wx-1");
        activity = Robolectric.buildActivity(BoundRegisterActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_yun_member).performClick();
        // LoginBoundActivity is built from the intent started by the 云会员 tap, so the wechat id it
        // binds below comes from that intent.
        LoginBoundActivity bound = Robolectric.buildActivity(LoginBoundActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        type(bound, R.id.ed_login_bound_name, "13800000001");
        type(bound, R.id.ed_login_bound_password, "123456");
        click(bound, R.id.btn_login_bound);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bound.isFinishing());
        // The wechat id lands on member 0, the account of 13800000001, and that member, 小王, is
        // signed in.
        assertEquals("wx-1", social(0).get("wechat").getAsString());
        assertEquals("小王", MemberManager.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void withoutTheSocialIdNothingIsSent() throws Exception {
        // Built with no intent, so there is no social id. Registering is refused with 请重新登出并登录,
        // the screen finishes, and members keeps its two entries.
        BoundRegisterActivity activity = Robolectric.buildActivity(BoundRegisterActivity.class).setup().get();
        askCode(activity, "13900000008", "abc123");
        click(activity, R.id.btn_register);
        assertEquals("请重新登出并登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(2, server.list("members").size());
    }
}
