/*
 * Exercises the comment screen of an article together with its comment dialog against the stub
 * server. One test posts comments as a logged-in user and checks they are stored, listed after a
 * refresh, and still sent when the dialog is closed before the answer. The other checks that blank
 * text is refused before sending and that a send without login is rejected, keeping the dialog
 * open. The server's comment count shows whether a request reached storage.
 */
package cn.com.jalralix.articledetails.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsCommentActivityTest {

    /**
     * Article 101 with the given member id; settle() lets the first page of comments load before
     * the list is read.
     */
    private NewsCommentActivity open(int memberId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentActivity.class)
                .putExtra("articleId", 101).putExtra("memberId", memberId);
        NewsCommentActivity activity = Robolectric.buildActivity(NewsCommentActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    /** Sends the text, and with close shut the dialog before the answer comes. */
    private static Dialog send(NewsCommentActivity activity, String text, boolean close) throws Exception {
        // The tap shows the dialog through a fragment transaction, so the main looper is idled
        // before the latest dialog is fetched.
        activity.findViewById(R.id.tv_comment_news).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_comment)).setText(text);
        dialog.findViewById(R.id.btn_send_comment).performClick();
        if (close) {
            // Closes the dialog before the answer comes, so the answer reaches a dialog already
            // gone.
            dialog.dismiss();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Only now does the stub's answer reach the callbacks.
        TestServer.settle();
        return dialog;
    }

    @Test
    public void postedCommentIsStoredAndListed() throws Exception {
        StubServer server = TestServer.start();
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(7);
        user.setNickname("小王");
        // The stored user supplies the nickname sent with the comment, which is why the new row
        // reads 小王：写得好.
        SharePerfenceHlper.saveObject("key_user_info", user);
        NewsCommentActivity activity = open(7);
        ListView list = (ListView) activity.findViewById(R.id.lv_news_comment);
        // The stub starts with two comments, newest first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("网友小李：出行更方便了", list.getAdapter().getItem(0));

        Dialog dialog = send(activity, "写得好", false);
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
        assertEquals(false, dialog.isShowing());
        // A third comment is now stored on the server, though the list shows it only after the
        // refresh below.
        assertEquals(3, server.list("news_comments").size());
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        TestServer.settle();
        assertEquals("小王：写得好", list.getAdapter().getItem(0));

        send(activity, "顶", true);
        // Closing the dialog does not cancel the request already sent, so the count still rises to
        // four.
        assertEquals(4, server.list("news_comments").size());
    }

    @Test
    public void emptyCommentOrNoLoginIsRefused() throws Exception {
        StubServer server = TestServer.start();
        // Member id 0 stands for no login here; the server answers with the 请先登录 error, which the
        // dialog shows while staying open.
        NewsCommentActivity activity = open(0);
        // A single space trims to empty and is refused in the dialog without a request.
        send(activity, " ", false);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        Dialog dialog = send(activity, "沙发", false);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(true, dialog.isShowing());
        // Neither refused send reached the server, so the count stays at the starting two.
        assertEquals(2, server.list("news_comments").size());
    }
}
