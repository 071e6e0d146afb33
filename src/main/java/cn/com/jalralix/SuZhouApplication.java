/*
 * onCreate publishes the instance and version fields first, then initialises the image pipeline,
 * comment SDK, push SDK and image loader that the rest of the app uses. getDirPath picks a working
 * directory on external storage or in app-private storage.
 */
package cn.com.jalralix;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import cn.com.jalralix.util.MyCrashHandler;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Application subclass that stores itself and the package version in statics so other code can
 * reach them without a Context.
 */
public class SuZhouApplication extends Application {

	// true表示输出调试信息,false为不输出
	public static final boolean mDebugMode = true;

	/**
	 * Set once in onCreate; the value is 0 before that.
	 */
	public static int mVersionCode;
	public static String mVersionName;

	private MyCrashHandler crashHandler;
	/**
	 * Never assigned in this class, so getContext returns null unless set elsewhere.
	 */
	private static Context mContext;

	/**
	 * Set only in onCreate, so this is null before the Application has been created.
	 */
	private static SuZhouApplication mInstance = null;

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Unlike getContext, this returns the application instance itself, which is non-null once
	 * onCreate has started.
	 */
	public static Context getAppContext() {
		return mInstance;
	}

	public static SuZhouApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		// Assigned first so that code invoked by the library initialisers below can already use
		// getAppContext.
		mInstance = this;
		try {
			// On lookup failure the version fields keep their defaults: 0 and null.
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			mVersionCode = pinfo.versionCode;
			mVersionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Fresco must be initialised before any drawee view or image pipeline call, including the
		// prefetch in MyServices.
		Fresco.initialize(this);
		CyanSdk.register(this, "jalralix");
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		JPushInterface.init(this);
		// Passes a literal true, so push debug output does not follow mDebugMode.
		JPushInterface.setDebugMode(true);

		// super.onCreate runs after the push SDK init but before ImageLoader.init, so the loader
		// is configured last.
		super.onCreate();
		// ImageLoader throws on display calls made before init, so this must finish before any
		// screen loads images.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Returns the path of a directory named name under the "suzhou" folder on external storage,
	 * created if absent; an empty string means mkdirs failed.
	 */
	public String getDirPath(String name) {

		// Example: with storage mounted and name "cache", the result is the external storage path
		// plus "/suzhou/cache". A directory that already exists is returned without calling
		// mkdirs.
		String Dir_path = "";

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/suzhou/");
			// Both branches end with the same subdirectory step; this one has to create the suzhou
			// parent first.
			if (!file.exists()) {
				if (file.mkdirs()) {
					File file1 = new File(Environment.getExternalStorageDirectory().getPath() + "/suzhou/" + name);
					if (!file1.exists()) {
						if (file1.mkdirs()) {
							Dir_path = file1.getAbsolutePath();
						}
					} else {
						Dir_path = file1.getAbsolutePath();
					}
				}
			} else {
				File file1 = new File(Environment.getExternalStorageDirectory().getPath() + "/suzhou/" + name);
				if (!file1.exists()) {
					if (file1.mkdirs()) {
						Dir_path = file1.getAbsolutePath();
					}
				} else {
					Dir_path = file1.getAbsolutePath();
				}
			}

		} else {
			// Without mounted external storage, falls back to an app-private directory from
			// getDir.
			File dir = getDir(name, Context.MODE_PRIVATE);
			Dir_path = dir.getAbsolutePath();
		}
		return Dir_path;
	}

}
