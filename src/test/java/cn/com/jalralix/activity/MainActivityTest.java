/*
 * Checks the older home screen, MainActivity, against the server from OldApp.start. The tests
 * cover the index banners and grid, a banner click that opens a news detail, opening the vote
 * category from the sliding menu's preference, the menu still working after the activity is
 * recreated, and the grid still showing when the banner request fails. Screens are read through
 * their view ids, the intents they start and the action bar's tabs.
 */
package cn.com.jalralix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.fragment.MenuFragment;
import cn.com.jalralix.model.IndexListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheBannersAndTheGridAndOpensACategoryFromTheMenu() throws Exception {
        OldApp.start();
        MainActivity home = OldApp.home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.index_layout).getVisibility());
        assertEquals("宿州市召开城市建设工作会议", ((TextView) home.findViewById(R.id.topTitle)).getText().toString());
        ViewPager banners = (ViewPager) home.findViewById(R.id.index_banner_viewpager);
        // The banner count follows the server's index data, and the banner clicked below carries
        // contentID "901" and channel "1" in its intent.
        assertEquals(2, banners.getAdapter().getCount());

        home.findViewById(R.id.index_banner_img).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("901", ((IndexListBean) detail.getSerializableExtra("bannerBean")).getContentID());
        assertEquals("1", detail.getStringExtra("channelid"));

        // The menu preference is clicked through its listener rather than by touch, so the menu is
        // opened first; this lets the test check that choosing a category closes it.
        home.getSlidingMenu().toggle();
        assertTrue(home.getSlidingMenu().isMenuShowing());
        // OldApp.fragment returns null when no MenuFragment is attached, so this line would then
        // throw rather than fail an assertion.
        Preference vote = OldApp.fragment(home, MenuFragment.class).findPreference("vote");
        vote.getOnPreferenceClickListener().onPreferenceClick(vote);
        TestServer.settle(100);
        assertFalse(home.getSlidingMenu().isMenuShowing());
        assertEquals("投票", ((TextView) home.findViewById(R.id.actionTitle)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewpager7).getVisibility());
        // The vote category shows its own pager and places two tabs on the action bar.
        assertEquals(2, home.getActionBar().getTabCount());
        assertEquals("评选", home.getActionBar().getTabAt(1).getText().toString());
    }

    @Test
    public void aTurnedScreenKeepsItsMenu() throws Exception {
        OldApp.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle(100);
        // recreate destroys and rebuilds the activity, as a screen rotation does. The MenuFragment
        // found afterwards must still switch categories, and this also relies on OldApp.start
        // having reset MenuFragment's static fields.
        MainActivity home = controller.recreate().get();
        TestServer.settle(100);
        Preference vote = OldApp.fragment(home, MenuFragment.class).findPreference("vote");
        vote.getOnPreferenceClickListener().onPreferenceClick(vote);
        TestServer.settle(100);
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewpager7).getVisibility());
    }

    @Test
    public void aFailedBannerRequestStillShowsTheGrid() throws Exception {
        StubServer server = OldApp.start();
        // Removing old_index from the server data makes the banner request fail. The error toast
        // is expected, yet index_layout must still be visible.
        server.data.remove("old_index");
        MainActivity home = OldApp.home();
        assertEquals("数据获取失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.index_layout).getVisibility());
    }
}
