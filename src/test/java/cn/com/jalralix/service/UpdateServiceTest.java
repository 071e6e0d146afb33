/*
 * Starts UpdateService with a version and a download URL and waits until it starts the update
 * prompt. It then checks that the prompt shows the version and that its button opens the APK link
 * with ACTION_VIEW and finishes the prompt.
 */
package cn.com.jalralix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.UpdateEditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void aNewVersionIsOfferedWithItsDownload() throws Exception {
        Intent start = new Intent().putExtra(UpdateService.VERSION, "2.1").putExtra(UpdateService.URL, "http://phone.newsapp.example/app/2.1.apk");
        // Flags 0 and start id 1; the prompt is not expected to be started by the time this
        // returns.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        Intent prompt = null;
        // Polls up to 100 times, 10 ms apart, about a second in all. If no activity is started,
        // prompt stays null and the next line throws NullPointerException.
        for (int i = 0; prompt == null && i < 100; i++) {
            Thread.sleep(10);
            prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(UpdateEditionActivity.class.getName(), prompt.getComponent().getClassName());
        UpdateEditionActivity update = Robolectric.buildActivity(UpdateEditionActivity.class, prompt).setup().get();
        // The label joins the fixed 发现新版本： prefix with the VERSION extra, so "2.1" gives
        // 发现新版本：2.1.
        assertEquals("发现新版本：2.1", ((TextView) update.findViewById(R.id.update_version)).getText().toString());
        update.findViewById(R.id.update_btn).performClick();
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://phone.newsapp.example/app/2.1.apk", download.getDataString());
        // The prompt finishes itself once it has handed off the download link.
        assertTrue(update.isFinishing());
    }
}
