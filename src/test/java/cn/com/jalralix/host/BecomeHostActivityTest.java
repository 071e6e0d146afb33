/*
 * Drives the become-host screen against a stub HTTP server under Robolectric and checks the two
 * states its status request can lead to: an approved host who may enter their streams, and a
 * member who may apply. Each test starts the server, stores a signed-in member through open,
 * builds the activity and lets pending requests settle before asserting. The stub's live_users
 * list is read back to see what an application wrote.
 */
package cn.com.jalralix.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.host.view.HostPushListActivity;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BecomeHostActivityTest {

    @Test
    public void anApprovedHostEntersTheirStreams() throws Exception {
        StubServer server = TestServer.start();
        Activity activity = open(7);
        // The stub's answer for member 7 is expected to mark an approved host, so only the enter
        // button shows, and entering forwards that host's token and user id (tk-host-11 and 11) to
        // the push list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_host_please_enter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_host_please_register).getVisibility());
        activity.findViewById(R.id.tv_host_please_enter).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HostPushListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tk-host-11", next.getStringExtra("token"));
        assertEquals("11", next.getStringExtra("userid"));
        server.stop();
    }

    @Test
    public void aNewMemberAppliesOnce() throws Exception {
        StubServer server = TestServer.start();
        Activity activity = open(20);
        TextView register = (TextView) activity.findViewById(R.id.tv_host_please_register);
        assertEquals(View.VISIBLE, register.getVisibility());
        register.performClick();
        // settle waits for the application request and its reply to reach the screen, so the toast
        // and the label text are read afterwards.
        TestServer.settle();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("审核中,请等待", register.getText().toString());
        // Once the request lands, the test expects the third live_users row to carry status 2.
        assertEquals("2", server.list("live_users").get(2).getAsJsonObject().get("status").getAsString());

        // Flushes queued main-thread work so the second click sees the screen as the first reply
        // left it; the repeat is expected to be answered with the under-review message, not a
        // second success.
        shadowOf(Looper.getMainLooper()).idle();
        register.performClick();
        TestServer.settle();
        assertEquals("审核中,请等待", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    @Test
    public void aMemberOfAnotherGroupAppliesWithTheirOwnToken() throws Exception {
        StubServer server = TestServer.start();
        // Appends this member's own row, in group 2 with status 3 and token tk-9; after applying,
        // the row at index 2 is expected to hold status 2.
        server.list("live_users").add(JsonParser.parseString(
                "{\"name\": \"9\", \"password\": \"9\", \"token\": \"tk-9\", \"user_id\": \"15\", \"group_id\": \"2\", \"status\": \"3\"}"));
        Activity activity = open(9);
        activity.findViewById(R.id.tv_host_please_register).performClick();
        TestServer.settle();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.list("live_users").get(2).getAsJsonObject().get("status").getAsString());
        server.stop();
    }

    @Test
    public void aFailedStatusRequestSaysSo() throws Exception {
        // Starting and at once stopping the server leaves nothing to answer, so the status request
        // fails and the screen must show the net_error string.
        TestServer.start().stop();
        open(7);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Saves a user with only the member id set under key_user_info, then creates, starts and
     * resumes the activity and waits for its startup request before handing it back.
     */
    private static Activity open(int memberid) throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(memberid);
        SharePerfenceHlper.saveObject("key_user_info", user);
        Activity activity = Robolectric.buildActivity(BecomeHostActivity.class).setup().get();
        TestServer.settle();
        return activity;
    }
}
