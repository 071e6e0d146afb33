/*
 * Opens a TV station screen with an intent like the one the 电视 list sends, then checks playback,
 * the programme grid, the landscape toggle and sharing. open takes the stream path and the share
 * link as arguments so the second test can pass null for both; the other extras are fixed. Each
 * test starts the server before open, because open settles the requests the screen makes during
 * setup.
 */
package cn.com.jalralix.suzhoutv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.articledetails.view.WebDetailActivity;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TvSelectActivityTest {

    /** A TV station as the 电视 list opens it. */
    static TvSelectActivity open(String path, String shareUrl) throws InterruptedException {
        // The title is shown as it stands in tv_select_title, and count "3560" is shown as
        // 3560人观看.
        Intent intent = new Intent().putExtra("title", "宿州新闻综合").putExtra("path", path)
                .putExtra("shareImg", "http://img.example/tv/101.png").putExtra("count", "3560")
                .putExtra("shareUrl", shareUrl);
        TvSelectActivity activity = Robolectric.buildActivity(TvSelectActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    @Test
    public void playsTheStationWithItsProgrammeGrid() throws Exception {
        TestServer.start();
        TvSelectActivity activity = open("http://live.example/tv/101.m3u8", "http://live.example/share/tv101");
        View root = activity.getWindow().getDecorView();
        // With a path, the player is already playing after setup and the cover is hidden.
        assertTrue(((PLVideoTextureView) activity.findViewById(R.id.VideoView)).isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_cover).getVisibility());
        assertEquals("宿州新闻综合", ((TextView) activity.findViewById(R.id.tv_select_title)).getText().toString());
        assertEquals("3560人观看", ((TextView) activity.findViewById(R.id.tv_selec_count)).getText().toString());

        RecyclerView grid = activity.findViewById(R.id.rv_tv_channel);
        // The grid holds three programmes from the server. A 订阅量 line and the 今日关注 row are found
        // by their text.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(Rooms.withText(root, "订阅量：1200").isEmpty());
        Rooms.clickRow(root, "今日关注");
        // The tapped row starts WebDetailActivity. getIntExtra falls back to 0, so a missing
        // contentid, or one stored with another type, fails the 2802 check.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2802, started.getIntExtra("contentid", 0));
        assertEquals("http://m.news.example/tv/2802.html", started.getStringExtra("key_h5_id"));

        // Landscape requests a landscape orientation and hides the channel panel. The top back
        // button then restores the panel instead of finishing the activity.
        activity.findViewById(R.id.live_controller_play_landscape).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_tv_channel).getVisibility());
        activity.findViewById(R.id.live_controller_top_back).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_tv_channel).getVisibility());
        assertFalse(activity.isFinishing());

        // With a share link set, sharing reaches the share step and ends as 分享取消了.
        activity.findViewById(R.id.live_controller_share).performClick();
        assertEquals("分享取消了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAStreamNothingPlaysAndWithoutAShareLinkSharingIsRefused() throws Exception {
        TestServer.start();
        // putExtra stores the nulls, so the screen reads path and shareUrl as null. Nothing plays,
        // and sharing is refused with 暂时不能分享 before it starts.
        TvSelectActivity activity = open(null, null);
        assertFalse(((PLVideoTextureView) activity.findViewById(R.id.VideoView)).isPlaying());
        activity.findViewById(R.id.live_controller_share).performClick();
        assertEquals("暂时不能分享", ShadowToast.getTextOfLatestToast());
    }
}
