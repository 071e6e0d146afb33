/*
 * Follows a radio channel from the home screen's live list into audio playback under Robolectric.
 * Tapping a row is expected to open the audio screen with the stream URL as intent data. The test
 * then wires a real AudioService binder to the bind intent, registers a stream length with the
 * shadow media player, and checks that the started service plays. A second case removes the stream
 * URL and expects the tap to open nothing.
 */
package cn.com.jalralix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.AudioActivity;
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.activity.OldApp;
import cn.com.jalralix.fragment.LiveTimeMoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    @Test
    public void aRadioChannelPlaysInTheAudioService() throws Exception {
        OldApp.start();
        MainActivity home = OldApp.home();
        ListView rows = OldApp.rows(home, R.id.index_live, LiveTimeMoreFragment.class);
        // Position 1 is the row both tests use; the second test strips live_url from entry 0 of
        // the /c/1/ list to reach this same row.
        rows.performItemClick(null, 1, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AudioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://live.example/radio/fm1015.mp3", intent.getDataString());

        // The stream, as the player finds it: one minute long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getDataString()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Robolectric hands a bound connection the binder registered for its intent.
        Intent bind = new Intent(home, AudioService.class);
        // The controller is built but not yet created, so its service object serves here only to
        // supply the binder that the application shadow returns when the audio screen binds.
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class, bind);
        shadowOf(home.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), service.get().onBind(bind));
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, intent).setup().get();
        // Besides binding, the audio screen is expected to start the service explicitly.
        assertEquals(bind.getComponent(), shadowOf(audio).getNextStartedService().getComponent());
        // create and startCommand, with flags 0 and start id 1, run the service's lifecycle, after
        // which its player field must be playing the registered one-minute stream.
        assertTrue(service.create().startCommand(0, 1).get().player.isPlaying());
    }

    @Test
    public void aRadioRowWithoutAStreamOpensNothing() throws Exception {
        StubServer server = OldApp.start();
        server.data.getAsJsonObject("old_lists").getAsJsonObject("/c/1/").getAsJsonArray("list").get(0).getAsJsonObject().remove("live_url");
        MainActivity home = OldApp.home();
        OldApp.rows(home, R.id.index_live, LiveTimeMoreFragment.class).performItemClick(null, 1, 1);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
