/*
 * One shared instance whose close prints an IOException and swallows it, so finally blocks can
 * close streams without nested try blocks.
 */
package cn.com.jalralix.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    private static final IOUtil INSTANCE = new IOUtil();

    public static IOUtil getInstance() {
        return INSTANCE;
    }

    /** Closes quietly; null is ignored. */
    public void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
