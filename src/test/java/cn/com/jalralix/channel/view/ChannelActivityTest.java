/*
 * Drives ChannelActivity, where channels move between a selected and an unselected grid, and
 * checks both the lists stored under the two shared-preference keys and the tab strip of the home.
 * The first test seeds both lists from the stub server's channels, shows the home tabs through
 * TabFragmentTest, starts the channel screen from the intent that btn_channel fires, makes three
 * moves and leaves through the left bar button. The second test checks that the last selected
 * channel cannot be taken away.
 */
package cn.com.jalralix.channel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.fragment.TabFragmentTest;
import cn.com.jalralix.util.SharePerfenceHlper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Passing the position as both position and id mimics a tap on that grid cell.
     */
    private static void click(ChannelActivity activity, int grid, int position) {
        GridView view = (GridView) activity.findViewById(grid);
        view.performItemClick(view, position, position);
    }

    @Test
    public void movesChannelsAndTheHomeTabsFollow() throws Exception {
        StubServer server = TestServer.start();
        ArrayList<ChannelItem> all = TabFragmentTest.channels(server);
        SharePerfenceHlper.setDataList(context, "key_channel_selected_list", all.subList(0, 3));
        SharePerfenceHlper.setDataList(context, "key_channel_unselected_list", all.subList(3, 4));
        FragmentActivity home = TabFragmentTest.showTabs(new ArrayList<>(all.subList(0, 3)));
        home.findViewById(R.id.btn_channel).performClick();
        // Built from the intent the home actually started, so the channel screen gets exactly the
        // extras the home sends.
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // Start with 3 selected and 1 unselected. Tapping selected 0 moves it out (2 and 2); two
        // taps on unselected 0 bring both back (4 and 0), which the asserts below expect.
        click(activity, R.id.gv_channel_selected, 0);
        click(activity, R.id.gv_channel_unselected, 0);
        click(activity, R.id.gv_channel_unselected, 0);
        activity.findViewById(R.id.btn_bar_left).performClick();
        // settle waits 1100 here, longer than the other tests in this document, before the home's
        // tab titles are read.
        TestServer.settle(1100);

        // Each tab text is followed by one space; the asserted order has the channel that was
        // tapped away and back again at the end.
        assertEquals("宿州 视频 领导风采 推荐 ", TabFragmentTest.texts(home.findViewById(R.id.tab_title)));
        assertEquals(4, SharePerfenceHlper.getDataList(context, "key_channel_selected_list").size());
        assertEquals(0, SharePerfenceHlper.getDataList(context, "key_channel_unselected_list").size());
        TabFragmentTest.closeTabs();
        server.stop();
    }

    @Test
    public void keepsTheLastChannel() throws Exception {
        // No server is started in this test; the StubServer only supplies channel data, and a
        // single channel is stored as selected.
        SharePerfenceHlper.setDataList(context, "key_channel_selected_list", new ArrayList<>(TabFragmentTest.channels(new StubServer()).subList(0, 1)));
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();

        click(activity, R.id.gv_channel_selected, 0);

        assertEquals("至少保留一个栏目", ShadowToast.getTextOfLatestToast());
        // The refused tap leaves the selected grid at one item.
        assertEquals(1, ((GridView) activity.findViewById(R.id.gv_channel_selected)).getAdapter().getCount());
    }
}
