/*
 * Small static helpers used across screens: text and JSON checks, starting activities and the
 * video player, hiding the keyboard, checking installed packages, and compressing bitmaps to a
 * size limit.
 */
package cn.com.jalralix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import cn.com.jalralix.activity.VideoViewPlayingActivity2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

public class CommonUtils {

    public static boolean isNull(String str) {
        // Whitespace-only text also counts as null, so " " gives true.
        return str == null || str.trim().length() == 0;
    }

    /** Plays the video url in the app's player. */
    public static void startVideo(Context context, String url) {
        Intent intent = new Intent(context, VideoViewPlayingActivity2.class);
        // The url travels as the intent's data Uri, not as an extra.
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void hideSoftKeybord(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token identifies the activity's window, so the caller does not need to
        // know which field has focus.
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            // Only the exception tells an installed package from a missing one; the returned info
            // is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the text is a JSON object. */
    public static boolean isJsonFormat(String text) {
        try {
            // Only a JSON object passes; "[1,2]" or plain text gives false.
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static void launchActivity(Context context, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** JPEG bytes of the bitmap, lowering the quality until they fit in maxKb kilobytes. */
    public static byte[] zoomBitmap(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down 100, 90 and so on to 10 and stops there, so the result can still
        // exceed the limit. With maxKb 50 the bound is 51200 bytes.
        while (out.size() > maxKb * 1024 && quality > 10) {
            // The stream is reset before each retry so that only the latest attempt's bytes are
            // kept.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
