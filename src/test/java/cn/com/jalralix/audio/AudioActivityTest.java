/*
 * Opens AudioActivity for an audio id passed as "key_audio" and checks the title, summary, player
 * state and right bar button once the stub server has answered. Each test starts TestServer before
 * open, because open calls TestServer.settle right after setup and then reads nothing itself.
 */
package cn.com.jalralix.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

    /**
     * Returns the whole activity rather than one view, since the tests read several views from it.
     */
    private AudioActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class).putExtra("key_audio", id);
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    @Test
    public void audioIsShownAndPlayed() throws Exception {
        TestServer.start();
        AudioActivity activity = open(501);
        assertEquals("早间新闻广播", ((TextView) activity.findViewById(R.id.tv_audio_title)).getText().toString());
        assertEquals("每天早上七点播出。", ((TextView) activity.findViewById(R.id.tv_audio_summary)).getText().toString());
        // Playback is checked through isPlaying, so a successful lookup must also start the
        // player.
        assertTrue(((PLVideoTextureView) activity.findViewById(R.id.audio_player)).isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_bar_right).getVisibility());
    }

    @Test
    public void unknownAudioShowsTheServersMessage() throws Exception {
        TestServer.start();
        AudioActivity activity = open(999);
        assertEquals("音频不存在", ShadowToast.getTextOfLatestToast());
        // For the unknown id 999 the player must stay stopped while the server's message is shown
        // as a toast.
        assertEquals(false, ((PLVideoTextureView) activity.findViewById(R.id.audio_player)).isPlaying());
    }
}
