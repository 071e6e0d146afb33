/*
 * Robolectric tests of the main screen against the local test server. Each one builds MainActivity
 * with granted permissions and a channel list, as the welcome screen would, then runs the looper
 * and HTTP calls to rest through TestServer.settle. The tests cover tab switching, top-bar buttons
 * and the scan result, the update offer (on open and on returning from the background), and exit
 * on a second back press.
 */
package cn.com.jalralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.account.Steps;
import cn.com.jalralix.fragment.TabFragmentTest;
import cn.com.jalralix.usercenter.UserCenterTest;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Steps {

    /** Opens the main screen with the channels, as WelcomeActivity does. */
    private MainActivity open() throws Exception {
        // settle(1100) lets delayed main-thread work due within 1.1 s run, such as the version
        // check after start.
        MainActivity activity = start().setup().get();
        TestServer.settle(1100);
        return activity;
    }

    private ActivityController<MainActivity> start() throws Exception {
        // Granting the activity's permission list up front means no permission prompt interrupts
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new BaseActivity().mPermissions);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_channel_selected_list", TabFragmentTest.channels(server));
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(bundle));
    }

    /** Taps the view (ButterKnife takes the next tap once the looper has run) and names the screen it opened. */
    private static String open(Activity activity, int id) throws Exception {
        UserCenterTest.click(activity, id);
        // Keeps only the simple class name. A short name like ".search.SearchActivity" becomes
        // "SearchActivity".
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void showsTheChannelTabsAndSwitchesTheBottomTabs() throws Exception {
        MainActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
        // texts() joins the tab titles, each followed by a space, hence the trailing space.
        assertEquals("推荐 宿州 视频 领导风采 ", TabFragmentTest.texts(activity.findViewById(R.id.tab_title)));

        BottomNavigationBar bar = (BottomNavigationBar) activity.findViewById(R.id.bottomBar_main);
        // Tab 4 is the member centre, which hides the channel top bar and shows its own title.
        bar.selectTab(4);
        TestServer.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar).getVisibility());
        assertEquals("会员中心", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals("UserCenterFragment", visibleFragment(activity));
        bar.selectTab(1);
        TestServer.settle();
        assertEquals("FtTabFragment", visibleFragment(activity));
        bar.selectTab(0);
        TestServer.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
        assertNotNull("the bar covers the last tab's title", activity.findViewById(R.id.top_bar).getBackground());
        assertEquals("TabFragment", visibleFragment(activity));
    }

    private static String visibleFragment(MainActivity activity) {
        // Takes the first fragment that is not hidden. Tabs are switched by hiding and showing
        // fragments, so exactly one is expected to be visible.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment.getClass().getSimpleName();
            }
        }
        return "";
    }

    @Test
    public void topBarOpensItsScreensAndTheScanAnswers() throws Exception {
        MainActivity activity = open();
        assertEquals("SearchActivity", open(activity, R.id.tv_bar_right_search));
        assertEquals("HourActivity", open(activity, R.id.btn_time_hour));
        // Signed out, the channel button leads to login. After signing in, the same button opens
        // the host screen.
        assertEquals("LoginActivity", open(activity, R.id.btn_bar_channel));
        UserCenterTest.signIn(7, "小王");
        assertEquals("BecomeHostActivity", open(activity, R.id.btn_bar_channel));

        UserCenterTest.click(activity, R.id.btn_bar_scan);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // CaptureActivity finishes without a code when nothing is scanned. Feeding its result back
        // to the main screen should produce the decode-failure toast.
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offersTheNewerVersion() throws Exception {
        MainActivity activity = open();
        // The server's version is not newer at first, so no update dialog may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.data.getAsJsonObject("app").addProperty("appversion", "2.0");
        // A fresh open after raising the server version to 2.0 should now offer it.
        activity = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("最新版本：2.0，是否立即更新？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.example/app/jalralix.apk", download.getDataString());
    }

    @Test
    public void offersTheNewerVersionOnReturnWhenItCameWhileAway() throws Exception {
        server.data.getAsJsonObject("app").addProperty("appversion", "2.0");
        // The activity is stopped before the check's delayed work and its HTTP reply have settled.
        ActivityController<MainActivity> controller = start().create().start().resume();
        controller.pause().stop();
        TestServer.settle(1100);
        // The offer must then appear once the activity is back in the foreground.
        controller.start().resume();
        TestServer.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("最新版本：2.0，是否立即更新？", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void leavesOnTheSecondBackPress() throws Exception {
        MainActivity activity = open();
        // The first back press only shows the hint toast. A second one shortly after finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
