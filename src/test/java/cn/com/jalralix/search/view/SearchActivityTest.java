/*
 * Types a keyword into the search screen, presses the search button and checks the results list
 * against the stub server. Each result row opens a screen that depends on its kind: article
 * details by int id, a web page by URL, or a live screen by int id. The second test checks that an
 * empty keyword is rejected before any request is sent and that a failed request toasts a network
 * error.
 */
package cn.com.jalralix.search.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.articledetails.view.ArticleDetailsActivity;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.livelink.view.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Each call builds a new activity, enters the keyword and clicks search. It then idles the
     * main looper to run anything the click posted, and only after that settles the server.
     */
    private static SearchActivity search(String keyword) throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_search)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.settle();
        return activity;
    }

    @Test
    public void keywordListsTheMatchingItemsAndARowOpensByItsKind() throws Exception {
        TestServer.start();
        SearchActivity activity = search("汴河");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rlv_search);
        // Three results for 汴河, one of each kind, in the order the clicks below expect.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("汴河两岸新添十公里绿道", ((TextView) Steps.row(list, 0).findViewById(R.id.tv_item_title)).getText().toString());

        Steps.row(list, 0).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        // Row 0 is an article, so its id goes in key_article_id as an int.
        assertEquals(102, article.getIntExtra("key_article_id", 0));
        Steps.row(list, 1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.news.example/guide/3.html", page.getStringExtra("key_h5_id"));
        Steps.row(list, 2).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        // Row 2 is live content, passed as the int 1102 in key_live, the same extra that
        // LiveActivityTest opens LiveActivity with.
        assertEquals(1102, live.getIntExtra("key_live", 0));
    }

    @Test
    public void emptyKeywordOrFailedRequestIsTold() throws Exception {
        StubServer server = TestServer.start();
        search("");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // A call count of zero shows the empty keyword was stopped before any request.
        assertEquals(0, server.calls().size());
        // The server is stopped between the two searches, so the search for 宿州 fails and shows the
        // network-error toast.
        server.stop();
        search("宿州");
        assertEquals("网络错误，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
