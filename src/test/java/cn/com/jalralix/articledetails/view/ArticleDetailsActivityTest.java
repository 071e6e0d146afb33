/*
 * Tests the newer article screen against the server from TestServer.start. It checks the header
 * and body taken from the article record, a like that updates its count, the comment button that
 * opens NewsCommentActivity, and collecting, which needs a member stored through
 * SharePerfenceHlper. It also covers cloudjs bridge links in the body that open WebDetailActivity,
 * and the server's message for an unknown article. Each test opens the screen by article id and
 * settles before reading its views.
 */
package cn.com.jalralix.articledetails.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {

    /**
     * Builds the screen with key_article_id and settles so that the article request's answer is
     * already on screen when this returns.
     */
    private ArticleDetailsActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class).putExtra("key_article_id", id);
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    private static String text(ArticleDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticleAndCountsALike() throws Exception {
        StubServer server = TestServer.start();
        ArticleDetailsActivity activity = open(101);
        assertEquals("宿州市召开全市经济工作会议", text(activity, R.id.tv_article_title));
        assertEquals("宿州日报", text(activity, R.id.tv_article_source));
        assertEquals("12-03 09:00", text(activity, R.id.tv_article_time));
        // The title, source, time and comment count all come from the data for article 101; the
        // body is checked through the HTML given to loadDataWithBaseURL.
        assertEquals("评论 2", text(activity, R.id.btn_comment_list));
        WebView body = (WebView) activity.findViewById(R.id.wv_article_content);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("部署了明年的重点任务"));

        activity.findViewById(R.id.btn_like).performClick();
        TestServer.settle();
        // After one like, the button shows the count from the server's answer.
        assertEquals("赞 4", text(activity, R.id.btn_like));

        activity.findViewById(R.id.btn_comment_list).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comment list receives the article id as the int extra articleId.
        assertEquals(101, comments.getIntExtra("articleId", 0));
    }

    @Test
    public void collectingNeedsALoginAndIsKeptForTheMember() throws Exception {
        StubServer server = TestServer.start();
        ArticleDetailsActivity activity = open(102);
        // With no stored user, collecting shows a toast and starts the usercenter LoginActivity,
        // not the older one in the activity package.
        activity.findViewById(R.id.btn_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserInfoBean user = new UserInfoBean();
        user.setMemberid(7);
        // The screen reads the member from key_user_info. Its memberid 7 reaches the stored
        // mycollection record, and the button switches to its collected label.
        SharePerfenceHlper.saveObject("key_user_info", user);
        activity.findViewById(R.id.btn_collect).performClick();
        TestServer.settle();
        assertEquals("已收藏", text(activity, R.id.btn_collect));
        JsonObject kept = server.list("mycollection").get(0).getAsJsonObject();
        assertEquals("7", kept.get("memberid").getAsString());
        assertEquals("102", kept.get("contentid").getAsString());
    }

    @Test
    public void bridgeLinksInTheBodyOpenTheirScreens() throws Exception {
        TestServer.start();
        ArticleDetailsActivity activity = open(101);
        WebView body = (WebView) activity.findViewById(R.id.wv_article_content);
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body,
                "cloudjs://openContentView?params=%7B%22wap_url%22%3A%22http%3A%2F%2Fh5.example%2F301.html%22%7D");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.example/301.html", page.getStringExtra("key_h5_id"));
    }

    @Test
    public void unknownArticleShowsTheServersMessage() throws Exception {
        TestServer.start();
        // Article 999 is absent from the server data. The server answers with a message that the
        // screen shows as a toast, and the title stays empty.
        ArticleDetailsActivity activity = open(999);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.tv_article_title));
    }
}
