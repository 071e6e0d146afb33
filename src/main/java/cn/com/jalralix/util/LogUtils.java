/*
 * Debug and info logging; String.valueOf turns a null message into "null", and d(msg) uses the tag
 * "LogUtils".
 */
package cn.com.jalralix.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
