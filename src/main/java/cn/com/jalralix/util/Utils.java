/*
 * Static helpers shared across the app. They cover the parameters every request starts with,
 * device and app facts, the external cache folder used for photos and saved bitmaps, down-sampled
 * image decoding, content Uri lookup, JSON list parsing, unit conversion, a click throttle and a
 * network check. Most of them reach the Application context through
 * SuZhouApplication.getAppContext, so they rely on the application having been created first.
 */
package cn.com.jalralix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import cn.com.jalralix.SuZhouApplication;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {
    /**
     * Time of the last click that isFastClick accepted; it is static, so all callers share one
     * throttle.
     */
    private static long lastClickTime;

    /** A new map with the parameters every request carries. */
    public static Map<String, String> getHasmap() {
        // Each call returns a new map, so a caller can add its own keys without affecting other
        // requests.
        Map<String, String> map = new HashMap<>();
        map.put("device_id", getDevcieId());
        map.put("system_name", "Android");
        return map;
    }

    public static String getDevcieId() {
        // ANDROID_ID is read from secure settings on every call and is not cached.
        return Settings.Secure.getString(SuZhouApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionCode(Context context) {
        try {
            // Returns versionCode as text, or "" if the package lookup fails.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's cache folder on external storage (photos, crops, web cache). */
    public static String getCacheDir() {
        return SuZhouApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
    }

    public static String makeCacheAbsolutePath() {
        return getCacheDir();
    }

    public static String makeCameraCacheFilePath() {
        // The millisecond timestamp keeps each photo name distinct, giving names like
        // camera_<ms>.jpg.
        return getCacheDir() + "/camera_" + System.currentTimeMillis() + ".jpg";
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Saves the bitmap as a JPEG in the cache folder and returns its path. */
    public static String saveBitmap(Bitmap bitmap) throws IOException {
        File file = new File(getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        // Closed in finally so the file is released even if compress fails; the quality is fixed
        // at 80.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** Decodes the file scaled down to about width x height. */
    public static Bitmap getSmallBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles while one more halving still stays at or above both targets. For 4000x3000 with
        // a 1000x750 target it goes to 2, then 4, and stops before 8, decoding at 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The file path behind a picked uri, or null when it has none. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // file: Uris carry the path directly; any other Uri is queried for the media DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null, and the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static <T> List<T> decodeJSONARRAY(String json, Class<T> type) {
        // getParameterized builds List<type> at runtime, because a plain List.class would lose the
        // element type.
        return GsonUtils.getInstance().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public static String getMyString(int resId, Object... args) {
        // args fill the format placeholders in the string resource.
        return SuZhouApplication.getAppContext().getString(resId, args);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5 + 0.5,
        // which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True when called again within a second of the last accepted call. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected call does not move the window: calls at 0, 600 and 1100 ms give false, true
        // and false.
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) SuZhouApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as disconnected.
        return info != null && info.isConnected();
    }

    /** Screen recording (MediaProjection) needs Android 5.0. */
    public static boolean isSupportScreenCapture() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
