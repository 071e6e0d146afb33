/*
 * Opens LiveActivity with a content id in the int key_live extra, against the stub server. It then
 * checks the title, the page loaded into the WebView, the news and chat tabs, and the comment
 * button. The chat tab only toasts until a user object is saved under key_user_info, so the
 * sign-in state is preference data that the test writes itself. TestServer.start must run before
 * open, and an unknown id must produce the server's message with no page loaded.
 */
package cn.com.jalralix.livelink.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.sohu.cyan.android.sdk.activity.CyanCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /**
     * Builds and sets up the activity with the id as an int extra, then waits through
     * TestServer.settle before returning.
     */
    static LiveActivity open(int contentId) throws InterruptedException {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class,
                new Intent().putExtra("key_live", contentId)).setup().get();
        TestServer.settle();
        return activity;
    }

    /**
     * Waits through TestServer.settle(1500), then counts the adapter items in the xr_news_channel
     * list inside fragment_live_new_content; the same container is read after either the news tab
     * or the chat tab is chosen.
     */
    static int shownItems(LiveActivity activity) throws InterruptedException {
        TestServer.settle(1500);
        RecyclerView list = activity.findViewById(R.id.fragment_live_new_content).findViewById(R.id.xr_news_channel);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void liveNewsShowsItsPageUpdatesChatAndCommentEntry() throws Exception {
        TestServer.start();
        LiveActivity activity = open(501);
        assertEquals("宿州马拉松图文直播", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals("http://live.example/news/501.html",
                shadowOf((WebView) activity.findViewById(R.id.tbsContent)).getLastLoadedUrl());

        activity.findViewById(R.id.tv_live_news).performClick();
        // Two news updates come from the stub data for content 501.
        assertEquals(2, shownItems(activity));

        activity.findViewById(R.id.tv_live_chat).performClick();
        // With no saved user, the chat tab only shows this toast; the second click, after the user
        // is saved, lists the chat.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        UserInfoBean user = new UserInfoBean();
        user.setNickname("小王");
        SharePerfenceHlper.saveObject("key_user_info", user);
        activity.findViewById(R.id.tv_live_chat).performClick();
        assertEquals(2, shownItems(activity));

        activity.findViewById(R.id.btn_bar_right_finish).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyanCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The content id reaches the comment screen as the string source id "501", although it was
        // passed in as an int.
        assertEquals("501", comments.getStringExtra(CyanCommentActivity.EXTRA_SOURCE_ID));
    }

    @Test
    public void anUnknownItemShowsTheServersMessage() throws Exception {
        StubServer server = TestServer.start();
        LiveActivity activity = open(999);
        assertEquals("直播不存在", ShadowToast.getTextOfLatestToast());
        // A non-empty call log shows the message came from a server reply, and the null last URL
        // shows that nothing was loaded into the WebView for an unknown id.
        assertFalse(server.calls().isEmpty());
        assertEquals(null, shadowOf((WebView) activity.findViewById(R.id.tbsContent)).getLastLoadedUrl());
    }
}
