/*
 * Robolectric tests of LivePrepareActivity, which checks a host's stream with the server and
 * starts AVStreamingActivity for a result with the publish URL. The first test shows that
 * launching needs the camera, audio and storage permissions, then passes the chosen stereo setting
 * and the URL to the streaming screen and feeds its result back by hand. The second uses a stream
 * the host does not own, so no URL is obtained and launching reports a link error.
 */
package cn.com.jalralix.host.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LivePrepareActivityTest {

    @Test
    public void handsThePublishUrlToTheStreamingScreen() throws Exception {
        StubServer server = TestServer.start();
        Activity activity = open("live-1");
        // No permissions have been granted yet, so launching only asks for authorisation.
        activity.findViewById(R.id.btn_launch_streaming).performClick();
        assertEquals("需要授权", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Selecting stereo before launching is what makes the streaming screen's info text end in
        // 立体声.
        activity.findViewById(R.id.audio_channel_stereo).performClick();
        activity.findViewById(R.id.btn_launch_streaming).performClick();
        // The streaming screen is started for a result, so it appears in the started-for-result
        // queue rather than as a plain next activity.
        ShadowActivity.IntentForResult push = shadowOf(activity).getNextStartedActivityForResult();
        // The publish URL ends with the stream name, live-1.
        assertEquals("rtmp://pili-publish.live.example/jalralix/live-1", push.intent.getStringExtra("INPUT_TEXT"));
        assertEquals("live-1", push.intent.getStringExtra("stream"));

        // The streaming activity is built from the exact intent that was sent, so its info text
        // shows the URL and audio setting passed in.
        Activity streaming = Robolectric.buildActivity(AVStreamingActivity.class, push.intent).setup().get();
        String info = ((TextView) streaming.findViewById(R.id.tv_streaming_info)).getText().toString();
        assertTrue(info, info.startsWith("推流地址：rtmp://pili-publish.live.example/jalralix/live-1"));
        assertTrue(info, info.endsWith("立体声"));
        streaming.findViewById(R.id.btn_stop_streaming).performClick();
        // Robolectric does not route results between activities on its own, so the stop button's
        // result code is handed to the preparing activity here. Its handler then shows the
        // event-ended toast.
        shadowOf(activity).receiveResult(push.intent, shadowOf(streaming).getResultCode(), null);
        assertEquals("活动结束了", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    @Test
    public void anotherHostsStreamGivesNoUrl() throws Exception {
        StubServer server = TestServer.start();
        Activity activity = open("live-2");
        // live-2 is not one of this host's streams, so the lookup during setup already reports it
        // missing.
        assertEquals("直播不存在", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_launch_streaming).performClick();
        // Even with all permissions granted, launching without a URL reports a link error.
        assertEquals("链接错误", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    /**
     * Every test uses token tk-host-11 and userid 11; only the stream varies.
     */
    private static Activity open(String stream) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePrepareActivity.class)
                .putExtra("stream", stream).putExtra("token", "tk-host-11").putExtra("userid", "11");
        Activity activity = Robolectric.buildActivity(LivePrepareActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }
}
