/*
 * Checks the list of followed accounts for member 9, where each row shows an account's name and
 * its latest article. Tapping a row opens AccountInfoActivity with that account's id. When the
 * server is down, the screen shows a failure toast.
 */
package cn.com.jalralix.account.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MySubActivityTest extends Steps {

    @Test
    public void listsTheFollowedAccountsWithTheirLatestArticle() throws Exception {
        // A copy of the first subscription is pointed at account 101, so member 9 follows two
        // accounts.
        server.list("ct_subscriptions").add(server.list("ct_subscriptions").get(0).deepCopy());
        server.list("ct_subscriptions").get(1).getAsJsonObject().addProperty("accountId", "101");
        MySubActivity activity = Robolectric.buildActivity(MySubActivity.class, new Intent().putExtra("memberid", 9)).setup().get();
        TestServer.settle(1500);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.xr_news_channel);
        // One row per followed account, with account 102 first as in the server's list.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("美食地图", text(first, R.id.tv_account_main_item_name));
        assertEquals("老街口的十家小吃店", text(first, R.id.tv_account_main_item_title));
        assertEquals("地铁三号线明年通车", text(row(list, 1), R.id.tv_account_main_item_title));

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("accountid"));
    }

    @Test
    public void aFailedRequestSaysSo() throws Exception {
        // With the server stopped the request cannot connect, which is the failure path checked
        // here.
        server.stop();
        Robolectric.buildActivity(MySubActivity.class, new Intent().putExtra("memberid", 9)).setup();
        TestServer.settle(1500);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
