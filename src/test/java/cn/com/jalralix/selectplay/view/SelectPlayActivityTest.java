/*
 * Starts the video player screen with an empty videoPath, a topicId and isCmstop set, so the video
 * must be looked up through the stub server before it plays. The first test checks that playback
 * starts, that the loading view is hidden, that a touch shows the MediaController and that a
 * control pauses playback. The second test checks that a failed lookup shows a toast and that the
 * activity can still be paused, stopped and destroyed.
 */
package cn.com.jalralix.selectplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.selectplay.MediaController;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectPlayActivityTest {

    /**
     * Returns the controller rather than the activity, so a test can drive later lifecycle steps;
     * the server is settled after setup.
     */
    private ActivityController<SelectPlayActivity> open(String topicId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPlayActivity.class)
                .putExtra("videoPath", "").putExtra("topicId", topicId).putExtra("isCmstop", true);
        ActivityController<SelectPlayActivity> controller = Robolectric.buildActivity(SelectPlayActivity.class, intent).setup();
        TestServer.settle();
        return controller;
    }

    @Test
    public void videoIsLookedUpPlayedAndPausedFromItsControls() throws Exception {
        TestServer.start();
        SelectPlayActivity activity = open("401").get();
        PLVideoTextureView video = (PLVideoTextureView) activity.findViewById(R.id.VideoView);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.LoadingView).getVisibility());

        // A single ACTION_DOWN at 0,0 on the video view is enough to show the controls.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ViewGroup frame = (ViewGroup) video.getParent();
        // The test relies on the MediaController being the last child of the video view's parent
        // once it is shown; the cast fails otherwise.
        MediaController controls = (MediaController) frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(controls.isShowing());
        // Child 4 is the time text; with the stub stream, both position and length read zero.
        assertEquals("00:00/00:00", ((TextView) controls.getChildAt(4)).getText().toString());
        // Child 1 is the play/pause control, and clicking it while the video plays pauses it.
        controls.getChildAt(1).performClick();
        assertFalse(video.isPlaying());
    }

    @Test
    public void failedLookupIsToldAndTheScreenCanBeLeft() throws Exception {
        // Starting and then stopping the server at once leaves the lookup unanswered, so it fails.
        TestServer.start().stop();
        ActivityController<SelectPlayActivity> controller = open("401");
        assertEquals("网络错误，请检查网络", ShadowToast.getTextOfLatestToast());
        // Runs the rest of the lifecycle after the failed lookup; any exception thrown on the way
        // fails the test.
        controller.pause().stop().destroy();
    }
}
