/*
 * The player's cache folder path, computed once from the external storage root when the class
 * loads.
 */
package cn.com.jalralix.util;

import android.os.Environment;

public class Constants {
    /** Cache folder of the video player. */
    public static final String DEFAULT_CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/suzhou/cache";
}
