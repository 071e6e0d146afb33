/*
 * Tests the video player screen. The on-demand case starts from NewsDetailActivity with movie
 * flags and advert extras, has the page's JavaScript interface request the video, and then follows
 * the player's phases: start advert countdown, playback with controls, and end advert countdown,
 * each switched by onCompletion. The live case opens the player from a bare stream URI, with no
 * adverts. It checks that BACK finishes it and that the wake lock follows pause and resume.
 */
package cn.com.jalralix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.model.NewsBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoViewPlayingActivity2Test {

    @Test
    public void aVideoPlaysBetweenItsStartAndEndAdverts() throws Exception {
        StubServer server = OldApp.start();
        JsonObject list = server.data.getAsJsonObject("old_lists").getAsJsonObject("/d/1/");
        // The extras mark the item as an on-demand movie. The four advert keys are copied from the
        // folder's list object so that the player receives both its start and end adverts.
        Intent intent = new Intent().putExtra("newsBean", new Gson().fromJson(list.getAsJsonArray("list").get(0), NewsBean.class))
                .putExtra("flag", "movie").putExtra("type", "dianbo").putExtra("channelid", "21").putExtra("dianbo", true);
        for (String key : new String[] {"headerad", "headerad_url", "footerad", "footerad_url"}) {
            intent.putExtra(key, list.get(key).getAsString());
        }
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The page asks for its video.
        WebView page = (WebView) detail.findViewById(R.id.news_detail_webview);
        ((NewsDetailActivity.JavaScriptInterface) shadowOf(page).getJavascriptInterface("JSInterface"))
                .startVideo("http://media.example/movie/211.mp4");
        // Calling startVideo on the interface registered as "JSInterface" has the detail screen
        // start the player with the video URL as the intent's data.
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("http://media.example/movie/211.mp4", play.getDataString());

        // The player starts in its advert phase, with the playback controls hidden while the
        // countdown runs.
        VideoViewPlayingActivity2 player = Robolectric.buildActivity(VideoViewPlayingActivity2.class, play).setup().get();
        TextView countdown = (TextView) player.findViewById(R.id.movie_ad_sec);
        assertEquals(View.GONE, player.findViewById(R.id.controller_holder).getVisibility());
        // After just over a real second and a settle, the countdown label reads " 17 "; the
        // padding spaces are part of the expected text.
        Thread.sleep(1100);
        TestServer.settle(100);
        assertEquals(" 17 ", countdown.getText().toString());

        // The first onCompletion ends the start advert: the countdown hides and the controls
        // appear for the video.
        player.onCompletion(); // the start advert ends
        TestServer.settle(100);
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.controller_holder).getVisibility());

        // The second onCompletion ends the video and switches to the end advert. The countdown
        // shows " 18 " at once, before any settle, and the controls hide again.
        player.onCompletion(); // the video ends: the end advert counts down
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(" 18 ", countdown.getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.controller_holder).getVisibility());
    }

    @Test
    public void aLiveStreamOpenedBeforeAnyNewsCloses() throws Exception {
        OldApp.start();
        // Only a data URI is given, with no newsBean or advert extras, so the player treats it as
        // a stream without adverts.
        Intent live = new Intent().setData(Uri.parse("http://live.example/old/1.m3u8"));
        VideoViewPlayingActivity2 player = Robolectric.buildActivity(VideoViewPlayingActivity2.class, live).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.controller_holder).getVisibility());
        // With no end advert to play, BACK finishes the player directly.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestServer.settle(100);
        assertTrue("no end advert: BACK closes the player", player.isFinishing());
    }

    @Test
    public void theScreenIsKeptOnOnlyWhileThePlayerIsShown() throws Exception {
        OldApp.start();
        Intent live = new Intent().setData(Uri.parse("http://live.example/old/1.m3u8"));
        // setup takes the activity to resumed, where the wake lock must be held. pause must
        // release it and resume must take it again, each checked on the latest wake lock that the
        // power manager shadow has seen.
        ActivityController<VideoViewPlayingActivity2> player = Robolectric.buildActivity(VideoViewPlayingActivity2.class, live).setup();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        player.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        player.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
