/*
 * Hosts the fragment built with newInstance("1", "9") and checks each account row's name,
 * subscriber count and follow state. Tapping the follow control subscribes member 9 on the server
 * and rebinds the row, and tapping the row's body opens that account.
 */
package cn.com.jalralix.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubListFragmentTest extends Steps {

    @Test
    public void listsTheAreasAccountsAndTogglesAFollow() throws Exception {
        FragmentActivity host = host(SubListFragment.newInstance("1", "9"));
        RecyclerView list = (RecyclerView) host.findViewById(R.id.xr_news_channel);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("城市观察", text(first, R.id.tv_account_main_item_name));
        assertEquals("120人订阅", text(first, R.id.tv_account_main_item_pv));
        assertEquals("订阅", text(first, R.id.is_check_sub));

        first.findViewById(R.id.is_check_sub).performClick();
        TestServer.settle();
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        // Reading row 0 again picks up the rebound view, which now shows 已订阅.
        assertEquals("已订阅", text(row(list, 0), R.id.is_check_sub));
        assertTrue(server.data.get("ct_subscriptions").toString().contains("{\"memberid\":\"9\",\"accountId\":\"101\"}"));

        row(list, 1).findViewById(R.id.ly_account_list_item).performClick();
        // Row 1 is account 103.
        assertEquals("103", shadowOf(host).getNextStartedActivity().getStringExtra("accountid"));
    }
}
