/*
 * Hosts the channel-account home fragment through Steps.host and checks its list, where row 0 is a
 * header with recommended accounts and shortcuts and the other rows are articles. A member sees
 * only the articles of followed accounts, a guest every article. Taps open account, article and
 * subscription screens, or LoginActivity for a guest. AccountActivity shows the same list under
 * its title, and a failed load-more must ask for the same page again.
 */
package cn.com.jalralix.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.AccountActivity;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;

import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountMainFragmentTest extends Steps {

    private FragmentActivity open() throws Exception {
        FragmentActivity host = host(AccountMainFragment.newInstance());
        return host;
    }

    @Test
    public void showsRecommendedAccountsAndTheFollowedAccountsArticles() throws Exception {
        login(9);
        FragmentActivity host = open();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.xr_news_channel);
        // Member 9 gets the header plus one article from a followed account.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("老街口的十家小吃店", text(row(list, 1), R.id.tv_account_main_item_title));
        RecyclerView recommend = (RecyclerView) row(list, 0).findViewById(R.id.gv_account_head_rec);
        assertEquals(2, recommend.getAdapter().getItemCount());
        assertEquals("城市观察", text(row(recommend, 0), R.id.tv_life_title));

        row(recommend, 0).findViewById(R.id.image_cover).performClick();
        // The recommended cover opens the account, passing its id as accountid.
        assertEquals("101", shadowOf(host).getNextStartedActivity().getStringExtra("accountid"));
        row(list, 1).performClick();
        assertEquals("5004", shadowOf(host).getNextStartedActivity().getStringExtra("key_article_id"));
        row(list, 0).findViewById(R.id.tv_account_head_sub_my).performClick();
        Intent mine = shadowOf(host).getNextStartedActivity();
        assertEquals(MySubActivity.class.getName(), mine.getComponent().getClassName());
        // memberid reaches MySubActivity as an int.
        assertEquals(9, mine.getIntExtra("memberid", 0));
    }

    @Test
    public void aGuestSeesEveryArticleAndIsSentToLogInToSubscribe() throws Exception {
        FragmentActivity host = open();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.xr_news_channel);
        // A guest's list is the header plus four articles.
        assertEquals(5, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.tv_account_head_sub_more).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountScreenShowsTheSameList() throws Exception {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestServer.settle(1500);
        assertEquals("频道号", text(activity.getWindow().getDecorView(), R.id.tv_bar_title));
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.xr_news_channel)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        FragmentActivity host = open();
        SmartRefreshLayout refresh = (SmartRefreshLayout) host.findViewById(R.id.refreshLayout);
        JsonElement rows = server.data.get("ct_contents");
        // Replacing the rows with a plain string makes the next page's response unusable, so the
        // load fails.
        server.data.addProperty("ct_contents", "none");
        refresh.autoLoadmore();
        // The 1100 ms wait covers the load-more request and its callback.
        TestServer.settle(1100);
        server.data.add("ct_contents", rows);
        refresh.autoLoadmore();
        TestServer.settle(1100);
        List<String> calls = server.calls();
        // The last request must ask for page 2 again, so the failed attempt must not have advanced
        // the page; the message shows that request if it did not.
        assertTrue(calls.get(calls.size() - 1), calls.get(calls.size() - 1).contains("page=2"));
    }
}
