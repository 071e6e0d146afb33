/*
 * Sends feedback from the feedback screen and checks what the server keeps. send fills both fields
 * and clicks confirm, and click settles, so each send ends with the server's answer in hand. The
 * tests then read the latest toast or the feedback list.
 */
package cn.com.jalralix.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.jalralix.R;
import cn.com.jalralix.usercenter.UserCenterTest;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends UserCenterTest {

    private void send(FeedBackActivity activity, String info, String email) throws Exception {
        type(activity, R.id.ed_feedback_info, info);
        type(activity, R.id.ed_feedback_email, email);
        click(activity, R.id.btn_feedback_confirm);
    }

    @Test
    public void feedbackIsKeptByTheServer() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        send(activity, "新闻加载有点慢", "wang@example.com");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        send(activity, "希望增加夜间模式", "li@example.com");
        // Two sends give two entries, kept in sending order, so index 1 is the second one.
        assertEquals(2, server.list("feedback").size());
        JsonObject kept = server.list("feedback").get(1).getAsJsonObject();
        assertEquals("希望增加夜间模式", kept.get("content").getAsString());
        assertEquals("li@example.com", kept.get("email").getAsString());
    }

    @Test
    public void emptyFieldsAndABadEmailSendNothing() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(activity, R.id.ed_feedback_email, "wang@example.com");
        // With only the email typed, confirm stays disabled, so empty feedback text can never be
        // sent.
        assertFalse(activity.findViewById(R.id.btn_feedback_confirm).isEnabled());
        // Both fields are now filled, so the button is enabled, but "wang" is refused by the
        // screen itself with 邮箱格式不正确. The empty call list shows that no request went out in this
        // test.
        send(activity, "新闻加载有点慢", "wang");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls().isEmpty());
    }
}
