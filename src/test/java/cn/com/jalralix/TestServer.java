/*
 * Test helpers for HTTP. start() runs the local server on a free port, routes the JVM's plain HTTP
 * traffic to it through the proxy properties, and clears pooled connections of both HTTP clients.
 * settle() then alternates real sleeps with main-looper runs until neither client has calls left.
 */
package cn.com.jalralix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;

import okhttp3.Dispatcher;
import server.StubServer;

/** Starts the stand-in server on a free port, points the JVM's HTTP proxy at it, and lets async work finish. */
public final class TestServer {
    private TestServer() {
    }

    public static StubServer start() throws Exception {
        StubServer server = new StubServer();
        // Port 0 lets the system choose a free port, which start returns.
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Pooled connections still lead to the previous test's server.
        OkHttpUtils.CLIENT.connectionPool().evictAll();
        CyanSdk.CLIENT.connectionPool().evictAll();
        return server;
    }

    /** Runs the main looper (and its delayed messages up to `ms`) until no HTTP call is running. */
    public static void settle(long ms) throws InterruptedException {
        Dispatcher app = OkHttpUtils.CLIENT.dispatcher();
        Dispatcher comments = CyanSdk.CLIENT.dispatcher();
        // Only three quiet rounds in a row end the loop. A reply that starts a new call resets the
        // count to 0, so chained requests are waited for too.
        for (int quiet = 0; quiet < 3; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            quiet = app.runningCallsCount() + app.queuedCallsCount() + comments.runningCallsCount()
                    + comments.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    public static void settle() throws InterruptedException {
        // With 0 ms only messages already due run, and delayed ones stay pending.
        settle(0);
    }
}
