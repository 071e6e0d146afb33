/*
 * Both walks are recursive: size adds up the file lengths below a folder, and delete removes each
 * folder's children before the folder itself.
 */
package cn.com.jalralix.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/** Size and clearing of the app's cache folder on external storage. */
public class DataCleanManager {

    public static String getSdCacheSize(Context context) throws Exception {
        // formatFileSize turns the byte total into readable text such as "1.5 MB".
        return Formatter.formatFileSize(context, size(context.getExternalCacheDir()));
    }

    public static void clearSDCache(Context context) {
        File[] files = context.getExternalCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // Only the folder's contents are removed; the cache folder itself stays.
                delete(file);
            }
        }
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, which ends the recursion with that file's length.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += size(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // Runs after the children are gone, because a folder that still has entries cannot be
        // deleted.
        file.delete();
    }
}
