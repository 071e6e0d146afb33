/*
 * Resolves a file name under an "RCB" folder on external storage, and creates the file's parent
 * directories if they are absent so callers can write there.
 */
package cn.com.jalralix.submission.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    private static final String FILE_ROOT
            = Environment.getExternalStorageDirectory() + "/RCB";

    public static File getFile(String filename) {
        File file = new File(FILE_ROOT, filename);
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return file;
    }

}
