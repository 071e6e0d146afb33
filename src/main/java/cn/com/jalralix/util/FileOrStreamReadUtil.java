/*
 * Reads and writes the list cache in the app's internal cache folder. Saving serialises the data
 * map with the shared Jackson mapper and puts an expiry line in front of it. Reading strips that
 * line and returns the JSON only while it has not expired. Each file is named by URL-encoding its
 * url, so every distinct url gets its own file and a later save for the same url replaces it.
 */
package cn.com.jalralix.util;

import android.content.Context;

import cn.com.jalralix.SuZhouApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * File cache of the old lists: one file per list url holding its expiry time (the server's
 * cache_time, in seconds) on the first line and the list's JSON after it.
 */
public class FileOrStreamReadUtil {

    /** The cached JSON of the url, or "" when there is none or it has expired. */
    public static String getCacheFile(String url, Context context) {
        try (InputStream in = new FileInputStream(cacheFile(url, context))) {
            String text = new String(readFromStream(in), "UTF-8");
            // A file with no newline gives -1 here, so substring throws and the catch returns "".
            int split = text.indexOf('\n');
            // The first line is an absolute time in milliseconds. Once the clock passes it, the
            // entry reads as absent, but the file stays on disk.
            if (Long.parseLong(text.substring(0, split)) < System.currentTimeMillis()) {
                return "";
            }
            return text.substring(split + 1);
        } catch (Exception e) {
            return "";
        }
    }

    /** Keeps the list for cacheTime seconds; without a numeric cacheTime nothing is kept. */
    public static void saveCacheFileAndParams(String url, String cacheKey, String cacheTime,
                                              HashMap<String, Object> data, Context context) {
        try {
            // For example, cacheTime "300" gives now plus 300000 ms. A null or non-numeric value
            // throws, is caught, and no file is written.
            long expiry = System.currentTimeMillis() + Long.parseLong(cacheTime.trim()) * 1000;
            byte[] bytes = (expiry + "\n" + JsonUtils.objectMapper.writeValueAsString(data)).getBytes("UTF-8");
            try (OutputStream out = new FileOutputStream(cacheFile(url, context))) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAllCacheFiles() {
        File[] files = cacheDir(SuZhouApplication.getAppContext()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Reads in 4 KB chunks until the end of the stream; the stream is left open for the caller to
     * close.
     */
    public static byte[] readFromStream(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "list_cache");
        // Created on demand, so every read, write and delete finds the folder; mkdirs on an
        // existing folder does nothing.
        dir.mkdirs();
        return dir;
    }

    private static File cacheFile(String url, Context context) throws Exception {
        // Encoding turns slashes and similar characters into one valid file name; for example, "/"
        // becomes "%2F".
        return new File(cacheDir(context), URLEncoder.encode(url, "UTF-8"));
    }
}
