/*
 * The test application used by Robolectric. It prepares the environment before and after the app's
 * own onCreate.
 */
package cn.com.jalralix;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;

/** Robolectric has no native libraries: SoLoader is put in test mode before the app's own onCreate. */
public class TestApp extends SuZhouApplication {
    @Override
    public void onCreate() {
        // Native loading is switched to test mode before super.onCreate, which is where the app's
        // libraries are set up.
        SoLoader.setInTestMode();
        // ButterKnife turns clicks back on from a posted task, which is dropped when a test ends first.
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target. A missing field fails application start
            // with IllegalStateException.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // Robolectric connects bindService with a null binder: the bound service is made here and hands over its own.
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MyServices.class),
                Robolectric.buildService(MyServices.class).create().get().onBind(null));
    }
}
