/*
 * Declares a file-backed cache keyed by URL. Entries are saved from a stream or a bitmap, looked
 * up as files, and removed one at a time or all together.
 */
package com.nostra13.universalimageloader.cache.disc;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {
    File get(String url);

    boolean save(String url, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;

    boolean save(String url, Bitmap bitmap) throws IOException;

    boolean remove(String url);

    void close();

    void clear();

    File getDirectory();
}
