/*
 * Opens the account article screen with a key_article_id extra and checks its title, its source
 * and its WebView body. The follow button is checked three ways: a member toggles following the
 * article's account on the server, a guest is sent to LoginActivity, and on an unknown id the
 * server's error is shown and nothing is followed. open waits once for the article request before
 * it returns.
 */
package cn.com.jalralix.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountArticleActivityTest extends Steps {
    private AccountArticleActivity open(String id) throws Exception {
        AccountArticleActivity activity = Robolectric.buildActivity(AccountArticleActivity.class,
                new Intent().putExtra("key_article_id", id)).setup().get();
        TestServer.settle();
        return activity;
    }

    @Test
    public void showsTheArticleAndFollowsItsAccountThenUnfollows() throws Exception {
        login(7);
        AccountArticleActivity activity = open("5003");
        assertEquals("地铁三号线明年通车", text(activity.getWindow().getDecorView(), R.id.tv_account_article_title));
        assertEquals("城市观察", text(activity.getWindow().getDecorView(), R.id.tv_account_article_source));
        // The body is loaded as HTML data, so the shadow's last loadDataWithBaseURL call carries
        // the article text.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.wv_article_content)).getLastLoadDataWithBaseURL().data.contains("全线进入调试"));

        activity.findViewById(R.id.tv_account_article_sub).performClick();
        TestServer.settle();
        assertEquals("已关注", text(activity.getWindow().getDecorView(), R.id.tv_account_article_sub));
        // The server's subscription list now holds member 7 for account 101, the article's
        // account.
        assertTrue(server.data.get("ct_subscriptions").toString().contains("{\"memberid\":\"7\",\"accountId\":\"101\"}"));

        // A second tap on the same button unfollows.
        activity.findViewById(R.id.tv_account_article_sub).performClick();
        TestServer.settle();
        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
        assertEquals("+关注", text(activity.getWindow().getDecorView(), R.id.tv_account_article_sub));
        // No subscription row for member 7 is left.
        assertFalse(server.data.get("ct_subscriptions").toString().contains("\"7\""));
    }

    @Test
    public void anUnknownArticleShowsTheServersErrorAndAGuestIsSentToLogIn() throws Exception {
        AccountArticleActivity activity = open("9999");
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_account_article_sub).performClick();
        TestServer.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMembersTapOnAnUnknownArticleFollowsNothing() throws Exception {
        login(7);
        AccountArticleActivity activity = open("9999");
        activity.findViewById(R.id.tv_account_article_sub).performClick();
        TestServer.settle();
        // server.calls() records every request, so if none names subscribe, the tap sent nothing.
        assertFalse(server.calls().toString().contains("subscribe"));
    }
}
