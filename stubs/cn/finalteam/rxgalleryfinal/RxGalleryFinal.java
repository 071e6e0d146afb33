/* Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served here): a multiple image picker that opens MediaActivity and hands the chosen images to the subscriber. */
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.util.ArrayList;
import java.util.List;

public class RxGalleryFinal {
    static RxGalleryFinal opened;
    private final Context context;
    final List<MediaBean> selected = new ArrayList<>();
    int maxSize = Integer.MAX_VALUE;
    RxBusResultDisposable<ImageMultipleResultEvent> disposable;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal multiple() {
        return this;
    }

    public RxGalleryFinal selected(List<MediaBean> list) {
        selected.addAll(list);
        return this;
    }

    public RxGalleryFinal maxSize(int size) {
        maxSize = size;
        return this;
    }

    /**
     * The loader type is ignored in this stub, while RxGalleryFinal uses it to load thumbnails.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> resultDisposable) {
        disposable = resultDisposable;
        return this;
    }

    public void openGallery() {
        opened = this;
        context.startActivity(new Intent(context, MediaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
