/*
 * The test launches the app's launcher activity, then follows each activity the current one
 * starts. It runs up to twenty settle rounds, after each one launching the next started activity
 * if there is one. It then prints the final activity's name and visible texts and draws its decor
 * view into a PNG. The fixed screen qualifiers give the window a real size to draw. Native
 * graphics mode lets the canvas render real pixels.
 */
package cn.com.jalralix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The start command (see README): starts the stand-in server, launches the manifest's launcher
 * activity, follows the activities it starts until the start sequence settles, then prints the
 * screen's activity and visible texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = TestServer.start();
        System.out.println("stand-in server on " + System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort"));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // Without a launcher activity in the manifest there is nothing to follow, so it reports
        // that and stops the server.
        if (intent == null) {
            System.out.println("no launcher activity is in the build yet");
            server.stop();
            return;
        }
        Activity activity = launch(intent);
        System.out.println("started " + activity.getClass().getName());
        // Twenty rounds bound how long a chain of redirects, such as splash to welcome to main, is
        // followed. A round in which nothing new was started just settles again.
        for (int i = 0; i < 20; i++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as implicit ones, are not launched.
            if (next == null || next.getComponent() == null) {
                continue;
            }
            activity = launch(next);
            System.out.println("started " + activity.getClass().getName());
        }
        settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("on screen: " + activity.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix at 360 by 640
        // dp at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The target class is loaded from the intent's component name, so any activity in the app
        // can be followed.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            // The real sleep gives background HTTP threads time to answer. Then 600 ms of looper
            // time is run. Ten rounds advance about six seconds of app time, enough for timed
            // splash screens.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    private static void printTexts(View view) {
        // Any view that is not VISIBLE skips its whole subtree, so texts on hidden pages are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
