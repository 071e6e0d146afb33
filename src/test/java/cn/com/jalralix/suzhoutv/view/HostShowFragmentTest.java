/*
 * Walks from the host grid to one host's event list and on to a live room. Tapping a host's row in
 * the grid starts HostContentListActivity with the host id as a string. That list shows a title,
 * the host's nickname, a header and two events, and tapping an event starts LiveContentActivity.
 * The test ends by checking that the left bar button finishes the list.
 */
package cn.com.jalralix.suzhoutv.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host grid (as the 主播 area shows it) and one host's event list. */
@RunWith(RobolectricTestRunner.class)
public class HostShowFragmentTest {

    @Test
    public void hostsOpenTheirEventsAndAnEventOpensItsRoom() throws Exception {
        TestServer.start();
        HostShowFragment grid = HostShowFragment.newInstance();
        FragmentActivity activity = FtFragmentTest.host(grid);
        // Two hosts in the stub data.
        assertEquals(2, FtFragmentTest.rows(grid));
        Rooms.clickRow(grid.getView(), "主播小宿");
        Intent hostPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(HostContentListActivity.class.getName(), hostPage.getComponent().getClassName());
        // The host id travels as the string "11", the same value the live-event intents carry as
        // uid.
        assertEquals("11", hostPage.getStringExtra("id"));

        // The intent captured from the grid is replayed to build the list screen, and the list's
        // requests then get 1500 through settle.
        HostContentListActivity list = Robolectric.buildActivity(HostContentListActivity.class, hostPage).setup().get();
        TestServer.settle(1500);
        assertEquals("主播活动列表", ((TextView) list.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals("主播小宿", ((TextView) list.findViewById(R.id.tv_host_nick_name)).getText().toString());
        RecyclerView events = list.findViewById(R.id.xr_news_channel);
        assertEquals("header and two events", 3, events.getAdapter().getItemCount());
        // The text search starts at the window's decor view, so it covers the whole screen.
        Rooms.clickRow(list.getWindow().getDecorView(), "宿州新闻直播间");
        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveContentActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("live-1", room.getStringExtra("name"));
        assertEquals("1", room.getStringExtra("status"));

        list.findViewById(R.id.btn_bar_left).performClick();
        // btn_bar_left finishes the activity.
        assertEquals(true, list.isFinishing());
    }
}
