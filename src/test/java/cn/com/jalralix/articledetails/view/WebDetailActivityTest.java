/*
 * Checks which address WebDetailActivity loads into its WebView for the extras "contentid" and
 * "key_h5_id", with a stub server started in each test. open builds and sets up the activity and
 * calls TestServer.settle before returning the wv_showing view, so each test can read the last
 * loaded URL from that view's shadow straight away.
 */
package cn.com.jalralix.articledetails.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebDetailActivityTest {

    private WebView open(int contentid, String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class)
                .putExtra("contentid", contentid).putExtra("key_h5_id", url).putExtra("shareImg", "http://img.example/h5/301.png");
        WebDetailActivity activity = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
        TestServer.settle();
        return (WebView) activity.findViewById(R.id.wv_showing);
    }

    @Test
    public void pageWithoutUrlIsLookedUpByItsContentId() throws Exception {
        TestServer.start();
        // With an empty url the address for content 301 comes from the server; with a url given
        // and contentid 0, that url is loaded as passed.
        assertEquals("http://www.news.example/h5/301.html", shadowOf(open(301, "")).getLastLoadedUrl());
        assertEquals("http://h5.example/302.html", shadowOf(open(0, "http://h5.example/302.html")).getLastLoadedUrl());
    }

    @Test
    public void unknownPageShowsTheServersMessage() throws Exception {
        TestServer.start();
        WebView page = open(999, null);
        // A null url with the unknown id 999 leaves the WebView with no load at all, and the only
        // outcome is the server's message in a toast.
        assertEquals(null, shadowOf(page).getLastLoadedUrl());
        assertEquals("链接不存在", ShadowToast.getTextOfLatestToast());
    }
}
