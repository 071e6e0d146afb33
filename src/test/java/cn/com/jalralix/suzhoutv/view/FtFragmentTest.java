/*
 * Hosts FtFragment pages in a bare FragmentActivity against the stub server. Type 1 lists TV
 * channels, and a tap opens TvSelectActivity with the stream path and viewer count. Type 2 lists
 * radio stations, and a tap opens TvAudioActivity with the id and share URL. The static host and
 * rows helpers are also used by the other suzhoutv tests. The failure test loads radio once with
 * the server up, stops the server and hosts a new instance, which must still list the earlier
 * stations alongside the failure toast.
 */
package cn.com.jalralix.suzhoutv.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The 电视 and 广播 pages of the 广电 tab. */
@RunWith(RobolectricTestRunner.class)
public class FtFragmentTest {

    /**
     * Adds the fragment with commitNow, so its view exists when this returns, then waits through
     * TestServer.settle(1500); each call builds a new activity.
     */
    static FragmentActivity host(Fragment page) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TestServer.settle(1500);
        return activity;
    }

    /**
     * Needs the fragment's view to exist, as host ensures; it counts the items of the view's
     * xr_news_channel list.
     */
    static int rows(Fragment page) {
        return ((RecyclerView) page.getView().findViewById(R.id.xr_news_channel)).getAdapter().getItemCount();
    }

    @Test
    public void tvAndRadioStationsOpenTheirPlayers() throws Exception {
        TestServer.start();
        FtFragment tv = FtFragment.newInstance(1);
        FragmentActivity activity = host(tv);
        assertEquals(2, rows(tv));
        Rooms.clickRow(tv.getView(), "宿州公共频道");
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvSelectActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://live.example/tv/102.m3u8", player.getStringExtra("path"));
        // The viewer count is passed as a string, not a number.
        assertEquals("1288", player.getStringExtra("count"));

        FtFragment radio = FtFragment.newInstance(2);
        // A second activity; the radio page is hosted on its own, apart from the TV page above.
        activity = host(radio);
        assertEquals(2, rows(radio));
        Rooms.clickRow(radio.getView(), "FM 102.1");
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvAudioActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("201", room.getStringExtra("id"));
        assertEquals("http://live.example/share/fm201", room.getStringExtra("shareUrl"));
    }

    @Test
    public void aFailedRequestKeepsTheCachedStations() throws Exception {
        StubServer server = TestServer.start();
        // The first load runs with the server up and fills the cache that the later failed load
        // falls back on.
        host(FtFragment.newInstance(2));
        server.stop();
        FtFragment radio = FtFragment.newInstance(2);
        host(radio);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The two stations from the earlier load remain even though this request failed.
        assertEquals(2, rows(radio));
    }
}
