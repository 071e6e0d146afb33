/*
 * Checks the account detail screen for account 101. Row 0 of its list is a header with the name,
 * subscriber count, article count and VIP mark, and the account's articles follow it. Tapping a
 * category opens CategoryActivity, the header button follows the account, and the ask button opens
 * AskActivity. A guest is sent to LoginActivity for both actions; once a login result returns with
 * a user stored, the same tap follows instead.
 */
package cn.com.jalralix.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.articledetails.view.AskActivity;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest extends Steps {
    private AccountInfoActivity open() throws Exception {
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class,
                new Intent().putExtra("accountid", "101")).setup().get();
        // The 1500 ms wait lets the account and article requests finish.
        TestServer.settle(1500);
        return activity;
    }

    @Test
    public void showsTheAccountItsCategoriesAndArticlesAndFollowsIt() throws Exception {
        login(7);
        AccountInfoActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.xr_news_channel);
        View head = row(list, 0);
        assertEquals("城市观察", text(head, R.id.tv_account_head_title));
        assertEquals("120订阅", text(head, R.id.tv_account_head_sub));
        assertEquals("文章总数：2", text(head, R.id.tv_account_article_count));
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_account_info_vip).getVisibility());
        // One header row plus the two articles that 文章总数：2 reports.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("地铁三号线明年通车", text(row(list, 1), R.id.tv_account_main_item_title));

        RecyclerView categories = (RecyclerView) head.findViewById(R.id.ry_account_info_category);
        // Category row 1 carries category id 12.
        row(categories, 1).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("12", category.getStringExtra("categoryid"));

        head.findViewById(R.id.btn_account_head_sub).performClick();
        TestServer.settle();
        assertEquals("已订阅", text(head, R.id.btn_account_head_sub));
        // Following raises the account's subscribeNum on the server from the 120 shown to 121.
        assertEquals(121, server.data.getAsJsonArray("ct_accounts").get(0).getAsJsonObject().get("subscribeNum").getAsInt());

        activity.findViewById(R.id.account_ask).performClick();
        TestServer.settle();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("101", ask.getStringExtra("accountid"));
        // The ask intent passes the logged-in member id, 7, as an int extra.
        assertEquals(7, ask.getIntExtra("memberid", 0));
    }

    @Test
    public void aGuestIsSentToLogInToFollowOrAsk() throws Exception {
        AccountInfoActivity activity = open();
        activity.findViewById(R.id.account_ask).performClick();
        TestServer.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.xr_news_channel);
        row(list, 0).findViewById(R.id.btn_account_head_sub).performClick();
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The user is stored before the login result is delivered, so a member is found when the
        // RESULT_OK result is handled.
        login(7);
        shadowOf(activity).receiveResult(toLogin, Activity.RESULT_OK, null);
        TestServer.settle();
        row(list, 0).findViewById(R.id.btn_account_head_sub).performClick();
        TestServer.settle();
        assertEquals("back from logging in, the tap follows", "已订阅", text(row(list, 0), R.id.btn_account_head_sub));
        // The tap after logging in starts no further activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
