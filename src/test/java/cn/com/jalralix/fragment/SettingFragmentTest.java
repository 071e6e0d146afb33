/*
 * Robolectric tests of the settings tab reached from MainActivity, run against a StubServer seeded
 * per test. The first test logs in and then walks every settings entry: favourites, a favourite's
 * detail page, feedback, about, cache clearing and logout. The second stays logged out and checks
 * that each entry refuses bad or missing input. Both use settings() to open the tab and next() to
 * follow whichever activity the last click started. Because next() reads the next started intent,
 * each click must be followed by exactly one next() call before the following click.
 */
package cn.com.jalralix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.activity.AboutUsActivity;
import cn.com.jalralix.activity.FeedbackActivity;
import cn.com.jalralix.activity.LoginActivity;
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.activity.MyFavorListActivity;
import cn.com.jalralix.activity.NewsDetailActivity;
import cn.com.jalralix.activity.OldApp;
import cn.com.jalralix.model.FavorBean;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Opens the home screen, clicks the settings tab button and settles the test server before
     * handing back the same MainActivity, so callers assert against the settings page.
     */
    static MainActivity settings() throws Exception {
        MainActivity home = OldApp.home();
        home.findViewById(R.id.index_setting).performClick();
        TestServer.settle(100);
        return home;
    }

    /**
     * Takes the next intent that from started, fails unless it targets type, then builds and sets
     * up that activity from the same intent so its extras are the ones the click sent. It settles
     * the server before returning.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.settle(100);
        return screen;
    }

    @Test
    public void opensFavouritesFeedbackAndAboutClearsTheCacheAndLogsOut() throws Exception {
        StubServer server = OldApp.start();
        // Seeds one favourite for userid 1 with id 112; the list, detail and duplicate-favourite
        // checks below all rely on this single record.
        server.list("old_favors").add(JsonParser.parseString("{\"userid\":\"1\",\"id\":\"112\",\"title\":\"宿州马拉松下月开跑\","
                + "\"url\":\"/b/1/content_112.html\",\"image\":\"http://img.example/old/112.png\"}"));
        // Logs in before opening settings, so the logout row already shows 退出登录.
        OldApp.login("1", "xiaowang");
        MainActivity home = settings();
        assertEquals("退出登录", ((TextView) home.findViewById(R.id.setting_loginout)).getText().toString());

        home.findViewById(R.id.setting_my_favor_layout).performClick();
        MyFavorListActivity favours = next(home, MyFavorListActivity.class);
        ListView rows = (ListView) favours.findViewById(R.id.favor_list);
        assertEquals("[宿州马拉松下月开跑]", OldApp.texts(rows).toString());
        // Clicking position 0 opens the only seeded favourite; the detail screen must receive it
        // as a FavorBean extra under favorBean.
        rows.performItemClick(null, 0, 0);
        NewsDetailActivity detail = next(favours, NewsDetailActivity.class);
        assertEquals("112", ((FavorBean) detail.getIntent().getSerializableExtra("favorBean")).getId());
        // The item is already a favourite, so clicking the favour button only produces the
        // already-favourited toast.
        detail.findViewById(R.id.btn_favor).performClick();
        assertEquals("您已经收藏该内容！", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.setting_feedback_layout).performClick();
        FeedbackActivity feedback = next(home, FeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.yijian)).setText("希望增加夜间模式");
        ((TextView) feedback.findViewById(R.id.lxfs)).setText("13800000000");
        // Both fields are filled, so the submission passes the checks that the second test
        // exercises and reaches the server's old_feedback list.
        feedback.findViewById(R.id.submit).performClick();
        TestServer.settle(100);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间模式", server.list("old_feedback").get(0).getAsJsonObject().get("yijian").getAsString());

        home.findViewById(R.id.setting_aboutus_layout).performClick();
        AboutUsActivity about = next(home, AboutUsActivity.class);
        WebView page = (WebView) about.findViewById(R.id.news_detail_webview);
        assertEquals("http://phone.newsapp.example//k/b/content_1.html", shadowOf(page).getLastLoadedUrl());

        home.findViewById(R.id.setting_clear_cache_layout).performClick();
        // Clearing the cache is given a longer settle than the other clicks before its toast is
        // checked.
        TestServer.settle(1000);
        assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.setting_layout_loginout).performClick();
        assertEquals("已注销", ((TextView) home.findViewById(R.id.setting_loginout)).getText().toString());
        // The default passed is true, so this only passes if logout explicitly wrote login_state
        // as false.
        assertFalse(home.getSharedPreferences("loginInfo", 0).getBoolean("login_state", true));
    }

    @Test
    public void favouritesNeedAnAccountAndFeedbackNeedsBothFields() throws Exception {
        StubServer server = OldApp.start();
        MainActivity home = settings();
        // Without a login, the logout row is disabled.
        assertFalse(home.findViewById(R.id.setting_layout_loginout).isEnabled());
        home.findViewById(R.id.setting_my_favor_layout).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // next() itself asserts that the refused favourites click started LoginActivity.
        next(home, LoginActivity.class);

        // Feedback is built directly rather than through settings, because only its own validation
        // is under test here.
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请填写您的意见问题！", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.yijian)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请填写您的联系方式！", ShadowToast.getTextOfLatestToast());
        // Neither rejected submission may reach the server.
        assertTrue(server.list("old_feedback").size() == 0);
    }
}
