/*
 * Checks that the simple web screens set their top title and load the expected URL: the search
 * page opened from the home's weather cell, the broadcast list, and a pushed page whose path is
 * joined to the phone site base.
 */
package cn.com.jalralix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.jalralix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Reads the top title and the WebView's last loaded URL through the news_detail ids that all
     * of these screens share.
     */
    static void assertPage(Activity screen, String title, String url) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.news_detail_top_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.news_detail_webview)).getLastLoadedUrl());
    }

    @Test
    public void searchBroadcastAndPushedPagesLoad() throws Exception {
        OldApp.start();
        MainActivity home = OldApp.home();
        home.findViewById(R.id.index_weather).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertPage(Robolectric.buildActivity(WeatherActivity.class, search).setup().get(), "搜索", "http://media.example/search/search.php");

        assertPage(Robolectric.setupActivity(BroadcastActivity.class), "广电报", "http://phone.newsapp.example//i/list.shtml");

        Intent push = new Intent().putExtra("title", "停水通知").putExtra("url", "/e/1/content_311.html");
        assertPage(Robolectric.buildActivity(PushDetailActivity.class, push).setup().get(), "停水通知",
                "http://phone.newsapp.example//e/1/content_311.html");
    }
}
