/*
 * Gives the banner library Fresco image views and loads each page by handing its path, as a Uri,
 * to that view.
 */
package cn.com.jalralix.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/** Banner pages shown with Fresco. */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Works because the view is the SimpleDraweeView created below, whose setImageURI starts
        // the Fresco load.
        imageView.setImageURI(Uri.parse(String.valueOf(path)));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
