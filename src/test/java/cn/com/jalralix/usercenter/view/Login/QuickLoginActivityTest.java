/*
 * Checks quick login, which signs in the member last logged in on this device. The @Before method
 * gives the device a fixed ANDROID_ID. The first test logs in as 13800000002 and then logs out, so
 * quick login has a member to find for that id. The second test logs nobody in first and is sent
 * to LoginActivity.
 */
package cn.com.jalralix.usercenter.view.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import cn.com.jalralix.R;
import cn.com.jalralix.usercenter.UserCenterTest;
import cn.com.jalralix.usercenter.view.MemberManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginActivityTest extends UserCenterTest {

    @Before
    public void setDevice() {
        // Runs before each test, so the login and the quick login both read device-7 as the
        // ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
    }

    @Test
    public void signsInTheLastUserOfThisDevice() throws Exception {
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000002", "654321");
        // The member is logged out before QuickLoginActivity is built, so the member checked
        // afterwards comes from the quick login, not the earlier one.
        MemberManager.getInstance().LoginOut(RuntimeEnvironment.getApplication());

        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        // One tap on the avatar signs in member 2, 小李, and finishes the screen.
        click(activity, R.id.img_quick_avatar);
        assertEquals("小李", MemberManager.getInstance().getUserInfo().getNickname());
        assertEquals(2, MemberManager.getInstance().getUserInfo().getMemberid());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownDeviceIsSentToLogin() throws Exception {
        // No login happened on device-7 in this test. Tapping the avatar toasts 请先登录, stores no
        // member and starts LoginActivity.
        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        click(activity, R.id.img_quick_avatar);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(MemberManager.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
