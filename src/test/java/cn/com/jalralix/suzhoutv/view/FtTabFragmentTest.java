/*
 * Hosts the tab fragment and checks that its ViewPager has three pages, the first a
 * LiveActivityFragment listing three live events. Tapping an event starts LiveContentActivity with
 * its stream name, status, host uid and share URL as string extras. Tapping the 电视 label switches
 * to the TV page, which then lists two channels.
 */
package cn.com.jalralix.suzhoutv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 广电 tab as the home screen's bottom bar shows it: 主播秀 (live events), 电视, 广播. */
@RunWith(RobolectricTestRunner.class)
public class FtTabFragmentTest {

    @Test
    public void liveEventsListAndOpenTheirRoom() throws Exception {
        TestServer.start();
        FtTabFragment tab = FtTabFragment.newInstance();
        FragmentActivity activity = FtFragmentTest.host(tab);
        View root = tab.getView();
        // withText only returns shown views, so this asserts the 电视 tab label is visible.
        assertFalse(Rooms.withText(root, "电视").isEmpty());
        ViewPager pager = root.findViewById(R.id.vp_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // instantiateItem gives the fragment for position 0; the cast fails if that page is not a
        // LiveActivityFragment.
        LiveActivityFragment live = (LiveActivityFragment) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals(3, FtFragmentTest.rows(live));
        // A visible 直播 text shows that the first page's content is on screen.
        assertFalse(Rooms.withText(root, "直播").isEmpty());

        Rooms.clickRow(root, "宿州新闻直播间");
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveContentActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("live-1", room.getStringExtra("name"));
        assertEquals("1", room.getStringExtra("status"));
        assertEquals("11", room.getStringExtra("uid"));
        assertEquals("http://live.example/share/1", room.getStringExtra("share_url"));

        // Clicking the label switches the pager, and the TV page's request is given time by the
        // settle that follows.
        Rooms.click(root, "电视");
        TestServer.settle(1500);
        // Position 1 is the TV page, an FtFragment listing two channels.
        assertEquals(2, FtFragmentTest.rows((FtFragment) pager.getAdapter().instantiateItem(pager, 1)));
    }
}
