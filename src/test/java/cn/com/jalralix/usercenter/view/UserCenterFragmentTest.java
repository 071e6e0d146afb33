/*
 * Hosts the 我的 tab in a bare FragmentActivity and checks how it follows the sign-in state and
 * where its entries lead. tab adds UserCenterFragment with commitNow, so its views are in the host
 * at once. open clicks an entry, settles, and returns the class name of the activity the host was
 * asked to start. The stored member decides what the tab shows: the tests log in through
 * LoginActivity, store a social member with no phone, or store a member with signIn.
 */
package cn.com.jalralix.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.com.jalralix.R;
import cn.com.jalralix.usercenter.UserCenterTest;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.modify.ModifyActivity;
import cn.com.jalralix.usercenter.view.userinfo.UserInfoActivity;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.sohu.cyan.android.sdk.activity.RepliesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest extends UserCenterTest {

    /** The 我的 tab as the main screen shows it. */
    private FragmentActivity tab() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow runs the transaction before returning, so findViewById on the host finds the
        // fragment's views straight away; a plain commit would leave them for a later loop pass.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UserCenterFragment.newInstance()).commitNow();
        return host;
    }

    /** Taps the entry; answers the class name of the screen it opened. */
    private String open(FragmentActivity host, int id) throws Exception {
        click(host, id);
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // its own click opened. A click that starts nothing gives null, and then a
        // NullPointerException.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for the view with that id.
     */
    private int shown(FragmentActivity host, int id) {
        return host.findViewById(id).getVisibility();
    }

    @Test
    public void logsInThroughTheAvatarAndOutAgain() throws Exception {
        FragmentActivity host = tab();
        assertEquals(View.VISIBLE, shown(host, R.id.tv_usercenter_please_login));
        assertEquals(View.GONE, shown(host, R.id.btn_user_center_login_out));
        assertEquals(LoginActivity.class.getName(), open(host, R.id.img_usercenter_avatar));

        // The login runs in a separate LoginActivity, yet the tab shows 小王 straight after, without
        // being rebuilt.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "123456");
        assertEquals("小王", text(host, R.id.tv_usercenter_nickname));
        assertEquals(View.GONE, shown(host, R.id.tv_usercenter_please_login));
        // Once a member is signed in, the same avatar opens UserInfoActivity instead of
        // LoginActivity.
        assertEquals(UserInfoActivity.class.getName(), open(host, R.id.img_usercenter_avatar));

        // Logging out a member from a real login succeeds: the toast shows, please-login
        // reappears, the nickname is hidden and no member is left. In
        // aFailedLogoutKeepsTheUserSignedIn the member was stored only by signIn.
        click(host, R.id.btn_user_center_login_out);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(host, R.id.tv_usercenter_please_login));
        assertEquals(View.GONE, shown(host, R.id.tv_usercenter_nickname));
        assertNull(MemberManager.getInstance().getUserInfo());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        // A member with an openid and no mobile is written straight into preferences. tv_pw still
        // opens ModifyActivity, but toasts 请先绑定手机号.
        UserInfoBean social = new UserInfoBean();
        social.setMemberid(2);
        social.setOpenid("qq-open-2");
        SharePerfenceHlper.saveObject("key_user_info", social);
        FragmentActivity host = tab();
        assertEquals(ModifyActivity.class.getName(), open(host, R.id.tv_pw));
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(CollectActivity.class.getName(), open(host, R.id.tv_user_collect));
        assertEquals(RepliesActivity.class.getName(), open(host, R.id.tv_user_comment));
        assertEquals(FeedBackActivity.class.getName(), open(host, R.id.tv_user_feedback));
        assertEquals(AboutAsActivity.class.getName(), open(host, R.id.tv_user_about_us));
        // After user_center_option2 is tapped, the size shown is 0 B.
        click(host, R.id.user_center_option2);
        assertEquals("0 B", text(host, R.id.tv_user_clean_size));
    }

    @Test
    public void aFailedLogoutKeepsTheUserSignedIn() throws Exception {
        // signIn stores member 9 only in preferences, with no login on the server.
        signIn(9, "小赵");
        FragmentActivity host = tab();
        assertEquals("小赵", text(host, R.id.tv_usercenter_nickname));
        click(host, R.id.btn_user_center_login_out);
        // The logout is refused with 网络错误，请检查网络. The member, its nickname and the logout button
        // all stay as they were.
        assertEquals("网络错误，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals("小赵", MemberManager.getInstance().getUserInfo().getNickname());
        assertEquals(View.VISIBLE, shown(host, R.id.btn_user_center_login_out));
    }
}
