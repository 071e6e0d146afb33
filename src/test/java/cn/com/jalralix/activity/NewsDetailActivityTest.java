/*
 * Exercises the older news detail screen: its page load, posting a comment, adding a favourite,
 * opening the comment list, sharing through a popup, and refusing a comment from a logged-out
 * user. Each test builds NewsDetailActivity from the first item of a folder in the server's
 * old_lists data. It acts through view clicks and the editor's send action, and then checks
 * toasts, started intents and the server's stored lists.
 */
package cn.com.jalralix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.model.NewsBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    /**
     * Turns the first list item of the folder into a NewsBean with Gson and starts the screen with
     * type "news" and channelid "11", which are the extras the screen reads with the bean.
     */
    static NewsDetailActivity open(StubServer server, String folder) throws Exception {
        JsonObject item = server.data.getAsJsonObject("old_lists").getAsJsonObject(folder).getAsJsonArray("list")
                .get(0).getAsJsonObject();
        Intent intent = new Intent().putExtra("newsBean", new Gson().fromJson(item, NewsBean.class))
                .putExtra("type", "news").putExtra("channelid", "11");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TestServer.settle();
        return detail;
    }

    /**
     * Focuses the comment box through the shadow, sets the text and fires IME_ACTION_SEND, the
     * editor action that submits a comment on this screen. It then settles so the server's answer
     * has been shown.
     */
    static void comment(Activity detail, String text) throws Exception {
        EditText comment = (EditText) detail.findViewById(R.id.comment);
        shadowOf(detail).setCurrentFocus(comment);
        comment.setText(text);
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestServer.settle();
    }

    @Test
    public void showsThePageTakesCommentsAndFavouritesThem() throws Exception {
        StubServer server = OldApp.start();
        NewsDetailActivity detail = open(server, "/b/1/");
        WebView page = (WebView) detail.findViewById(R.id.news_detail_webview);
        // The URL is the phone site base joined with the item's folder and content file. The
        // folder already begins with a slash, so "/b/1/" and "content_111.html" give the double
        // slash after the host.
        assertEquals("http://phone.newsapp.example//b/1/content_111.html", shadowOf(page).getLastLoadedUrl());

        // Login only writes the preferences after the screen has started, so the screen must read
        // the login state when the comment is sent.
        OldApp.login("1", "xiaowang");
        comment(detail, "公交方便多了");
        assertEquals("跟帖成功！", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btn_favor).performClick();
        TestServer.settle();
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        // The favourite is kept in old_favors under the item's title.
        assertEquals("市区新增三条公交线路", server.data.getAsJsonArray("old_favors").get(0).getAsJsonObject().get("title").getAsString());

        detail.findViewById(R.id.btn_comment).performClick();
        // The comment list is opened with itemid "111", the item shown, and its rows must contain
        // both the posted text and the commenter's name.
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals("111", list.getStringExtra("itemid"));
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, list).setup().get();
        TestServer.settle(100);
        assertTrue(OldApp.texts(comments.findViewById(R.id.listView)).contains("公交方便多了"));
        assertTrue(OldApp.texts(comments.findViewById(R.id.listView)).contains("xiaowang"));
    }

    @Test
    public void sharesThroughThePopupOfTheHome() throws Exception {
        StubServer server = OldApp.start();
        // The home must exist first, because choosing the sina entry in the share popup starts
        // WBShareActivity from the home activity rather than from the detail screen.
        MainActivity home = OldApp.home();
        NewsDetailActivity detail = open(server, "/b/1/");
        detail.findViewById(R.id.btn_share).performClick();
        // The popup is found through the application's shadow, which records the latest
        // PopupWindow that was shown.
        PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.sina_tv).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(WBShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("市区新增三条公交线路", share.getStringExtra("title_extra"));
    }

    @Test
    public void aLoggedOutUserIsSentToLogInAndAnItemWithoutCommentsSaysSo() throws Exception {
        StubServer server = OldApp.start();
        NewsDetailActivity detail = open(server, "/b/2/");
        // With nothing in the preferences the comment is refused and the login screen is started;
        // old_comments must stay empty.
        comment(detail, "你好");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.list("old_comments").size());

        // Item "121" has no comments in the server data, so the list screen reports that there are
        // none.
        Robolectric.buildActivity(CommentListActivity.class, new Intent().putExtra("itemid", "121")).setup();
        TestServer.settle(100);
        assertEquals("暂无跟帖", ShadowToast.getTextOfLatestToast());
    }
}
