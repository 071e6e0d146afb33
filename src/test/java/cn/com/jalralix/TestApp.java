package cn.com.jalralix;

import com.facebook.soloader.SoLoader;

/** Robolectric has no native libraries: SoLoader is put in test mode before the app's own onCreate. */
public class TestApp extends SuZhouApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
