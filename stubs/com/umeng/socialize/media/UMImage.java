/* Plain stand-in for the UMeng share SDK (com.umeng.socialize): an image to share. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
