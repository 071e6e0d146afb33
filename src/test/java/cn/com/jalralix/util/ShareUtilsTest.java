/*
 * Exercises ShareUtils from a bare activity. It fills in an article's title, text, image address
 * and link, opens the share popup, taps one platform and returns the activity that tap started.
 * The QQ path is checked by its toast. The Weibo path builds the started WBShareActivity, polls
 * until it finishes, then reads the toast it left.
 */
package cn.com.jalralix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.activity.WBShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest extends Steps {

    /** Opens the popup from an article screen and taps the platform; answers what the tap started. */
    private Intent share(String imageUrl, int platform) {
        Activity article = Robolectric.setupActivity(Activity.class);
        ShareUtils share = new ShareUtils(article, article.getWindow().getDecorView());
        share.setParams("宿州高铁站改造工程正式开工", "高铁站改造工程今日开工", imageUrl, "http://news.example/a/101.html");
        share.shareWindow();
        PopupWindow popup = shadowOf(article.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup shows, the article window is dimmed to alpha 0.5; the delta of 0 asks
        // for exact float equality, which 0.5 and 1 allow.
        assertEquals(0.5f, article.getWindow().getAttributes().alpha, 0f);
        popup.getContentView().findViewById(platform).performClick();
        // A tap on a platform both closes the popup and restores full alpha.
        assertFalse(popup.isShowing());
        assertEquals(1f, article.getWindow().getAttributes().alpha, 0f);
        // Returns what the tap started, or null if nothing; for Weibo this intent is then turned
        // into a WBShareActivity.
        return shadowOf(article).getNextStartedActivity();
    }

    private WBShareActivity weibo(Intent intent) throws Exception {
        WBShareActivity weibo = Robolectric.buildActivity(WBShareActivity.class, intent).setup().get();
        // Polls up to 100 rounds of settle(10) until the Weibo screen finishes. Callers still
        // check isFinishing, since the loop also ends when the rounds run out.
        for (int i = 0; i < 100 && !weibo.isFinishing(); i++) {
            TestServer.settle(10);
        }
        return weibo;
    }

    @Test
    public void sharesGoThroughTheStandInPlatforms() throws Exception {
        share("http://img.example/article/101.png", R.id.qq_tv);
        // The QQ toast is read only after settle(), once the share's answer has been handled.
        TestServer.settle();
        assertEquals("QQ分享取消", ShadowToast.getTextOfLatestToast());

        Intent sina = share("http://img.example/article/101.png", R.id.sina_tv);
        assertTrue(weibo(sina).isFinishing());
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWeiboShareWhoseImageFailsIsDropped() throws Exception {
        // An image address that fails still ends the Weibo screen, this time with 分享失败 instead of
        // the cancel toast.
        assertTrue(weibo(share("http://img.example/article/none", R.id.sina_tv)).isFinishing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
