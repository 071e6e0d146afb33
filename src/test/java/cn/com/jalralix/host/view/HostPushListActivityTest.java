/*
 * Robolectric tests of HostPushListActivity, which lists a host's live events fetched with the
 * token and userid from its intent. open() builds the activity with those extras and settles the
 * server, and the tests then lay out the RecyclerView by hand so its rows exist. Clicking an open
 * event goes to LivePrepareActivity and an ended one to SaveVideoActivity, unless the server
 * already has a clip for that stream. A token the server does not accept only produces a login
 * prompt.
 */
package cn.com.jalralix.host.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HostPushListActivityTest {

    @Test
    public void listsTheHostsEventsAndOpensThem() throws Exception {
        StubServer server = TestServer.start();
        Activity activity = open("tk-host-11");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ry_collect);
        // A zero measure spec is UNSPECIFIED with size 0; the explicit 1080 by 2000 layout
        // afterwards is what creates the two rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getChildCount());
        assertEquals("宿州新闻直播间", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已开启", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已结束", ((TextView) list.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());

        // The open event goes to stream preparation with its stream name.
        list.getChildAt(0).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePrepareActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("live-1", live.getStringExtra("stream"));
        // The ended event goes to the clip editor carrying the host's userid.
        list.getChildAt(1).performClick();
        Intent ended = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveVideoActivity.class.getName(), ended.getComponent().getClassName());
        assertEquals("11", ended.getStringExtra("userid"));

        // Registering a clip for live-3 changes only server data. A fresh activity is opened so
        // its list reflects the change, and the ended row then only toasts that it is already
        // clipped.
        server.data.getAsJsonObject("host_clips").addProperty("live-3", "http://live.example/clips/live-3.m3u8");
        list = (RecyclerView) open("tk-host-11").findViewById(R.id.ry_collect);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(1).performClick();
        assertEquals("该视频已剪辑", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    @Test
    public void aWrongTokenIsTold() throws Exception {
        StubServer server = TestServer.start();
        // A token the server does not recognise yields the login prompt toast.
        open("tk-old");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    /**
     * The userid is always 11; only the token varies between tests.
     */
    private static Activity open(String token) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostPushListActivity.class)
                .putExtra("token", token).putExtra("userid", "11");
        Activity activity = Robolectric.buildActivity(HostPushListActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }
}
