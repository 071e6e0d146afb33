/*
 * Checks how the app's push receiver turns a tapped notification's JSON extra into a screen. The
 * broadcast carries modelid and contentid, and the test reads back which activity was started,
 * with what extra and flags. An unknown modelid or an extra that is not JSON starts nothing.
 */
package cn.com.jalralix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.com.jalralix.articledetails.view.ArticleDetailsActivity;
import cn.com.jalralix.livelink.view.LiveActivity;
import cn.com.jalralix.selectplay.view.SelectPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /** Sends the push SDK's broadcast for a tapped notification; answers the screen it opened. */
    private Intent open(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // Idling the main looper lets the broadcast reach the receiver before the started activity
        // is read. getNextStartedActivity removes what it returns, so each call sees only its own
        // tap, or null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedNotificationOpensTheScreenItNames() {
        Intent article = open("{\"modelid\":1,\"contentid\":101}");
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(101, article.getIntExtra("key_article_id", 0));
        // A screen started from a receiver instead of an activity needs FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TOP is expected alongside it, and the two must be the only flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, article.getFlags());
        Intent video = open("{\"modelid\":4,\"contentid\":401}");
        assertEquals(SelectPlayActivity.class.getName(), video.getComponent().getClassName());
        // The video screen gets contentid as the string "401" under topicId, while the article and
        // live screens get ints.
        assertEquals("401", video.getStringExtra("topicId"));
        Intent live = open("{\"modelid\":11,\"contentid\":2}");
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(2, live.getIntExtra("key_live", 0));
    }

    @Test
    public void aMessageWithoutAScreenOpensNothing() {
        assertNull(open("{\"modelid\":0,\"contentid\":101}"));
        assertNull(open("没有内容"));
    }
}
