/*
 * Tests the launch-advert download of MyServices. Each test binds the service the way the main
 * screen does, calls downloadAD on its binder, and settles the HTTP work. It then checks the two
 * preferences that decide whether the next start shows an advert and which image it uses.
 */
package cn.com.jalralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.jalralix.account.Steps;
import cn.com.jalralix.util.SharePerfenceHlper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyServicesTest extends Steps {
    /**
     * The application here is TestApp, which registers the real binder for MyServices.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Binds the service and asks it for the advert, as the main screen does. */
    private void downloadAD() throws InterruptedException {
        // Under Robolectric the connection callback runs from the main looper, so downloadAD
        // starts only during settle().
        context.bindService(new Intent(context, MyServices.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((MyServices.MyBinder) service).downloadAD();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        TestServer.settle();
    }

    @Test
    public void storesTheLaunchAdvertForTheNextStart() throws Exception {
        downloadAD();

        assertTrue(SharePerfenceHlper.readPreferences(context, "key_is_add_need", false));
        assertEquals("http://img.example/ad/start.png", SharePerfenceHlper.readPreferences(context, "key_is_add", ""));
    }

    @Test
    public void turnsTheAdvertOffWhenTheServerHasNone() throws Exception {
        SharePerfenceHlper.writePreferences(context, "key_is_add_need", true);
        server.data.getAsJsonObject("start").remove("ad");

        downloadAD();

        // The default passed is true, so reading false proves the service wrote false after the
        // server sent no advert.
        assertFalse(SharePerfenceHlper.readPreferences(context, "key_is_add_need", true));
    }
}
