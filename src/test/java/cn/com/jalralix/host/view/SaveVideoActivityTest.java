/*
 * Robolectric test of SaveVideoActivity, which plays the recording of an ended stream and sends a
 * start and an end offset to the server to cut a clip. send() fills both fields, clicks send,
 * settles the server and drains the main looper so the resulting toast is visible. The test walks
 * through a missing field, a reversed range, a successful save and a repeated save of the same
 * stream.
 */
package cn.com.jalralix.host.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SaveVideoActivityTest {

    @Test
    public void savesAClipOfTheEndedEventOnce() throws Exception {
        StubServer server = TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveVideoActivity.class)
                .putExtra("stream", "live-3").putExtra("token", "tk-host-11").putExtra("userid", "11");
        Activity activity = Robolectric.buildActivity(SaveVideoActivity.class, intent).setup().get();
        TestServer.settle();
        // Setup must have started playback of the recording.
        assertTrue(((PLVideoTextureView) activity.findViewById(R.id.VideoView)).isPlaying());

        // An empty start field is refused before anything is sent.
        send(activity, "", "300");
        assertEquals("请检查必要信息是否填写", ShadowToast.getTextOfLatestToast());
        // A start of 300 after an end of 60 is refused as a wrong time.
        send(activity, "300", "60");
        assertEquals("请填写正确的时间", ShadowToast.getTextOfLatestToast());
        send(activity, "60", "300");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The stored clip URL holds both bounds shifted by the same base: 1500007260 − 60 =
        // 1500007200 and 1500007500 − 300 = 1500007200.
        assertEquals("http://live.example/clips/live-3-1500007260-1500007500.m3u8",
                server.data.getAsJsonObject("host_clips").get("live-3").getAsString());
        // live-3 now has a clip, so the same request is refused.
        send(activity, "60", "300");
        assertEquals("保存不成功", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    private static void send(Activity activity, String start, String end) throws Exception {
        ((EditText) activity.findViewById(R.id.ed_video_start)).setText(start);
        ((EditText) activity.findViewById(R.id.ed_video_finish)).setText(end);
        activity.findViewById(R.id.btn_video_send).performClick();
        TestServer.settle();
        // Toasts posted back to the main thread by the request only appear after the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
