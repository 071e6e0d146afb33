/*
 * Adapter that shows each picked MediaBean as a thumbnail of its original file, loaded through
 * Fresco. Every item inflates view_photo_layout, and its SimpleDraweeView gets a local file URI
 * decoded at a size of 144 dp on each side. The list is held by reference, so the item count and
 * the content follow whatever the caller puts in it.
 */
package cn.com.jalralix.explode.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.R;
import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.util.Utils;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class photoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list and not a copy, so changes made through it show up after the
     * adapter is notified.
     */
    private List<MediaBean> mList;

    public photoAdapter(Context pContext, List<MediaBean> pList) {
        mContext = pContext;
        mList = pList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pParent, int pI) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_photo_layout, pParent, false);
        // There is only one view type, so the viewType argument is ignored and every holder is a
        // LifeViewHolder.
        return new LifeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder pViewHolder, int pI) {
            showThumb(Uri.parse("file://" + mList.get(pI).getOriginalPath()), ((LifeViewHolder) pViewHolder).mImageView);
    }

    public static void showThumb(Uri pUri, SimpleDraweeView pImageView) {
        // The resize options make Fresco decode the image at 144 dp on each side, converted to
        // pixels, instead of at full size. This keeps memory use low for large camera photos.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(pUri)
                .setResizeOptions(new ResizeOptions(Utils.dip2px(SuZhouApplication.getAppContext(), 144), Utils.dip2px(SuZhouApplication.getAppContext(), 144)))
                .build();

        // Passing the view's current controller lets Fresco reuse it when a recycled holder is
        // bound to a new image.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(pImageView.getController());

        controller.setControllerListener(new BaseControllerListener<Object>() {
        });

        pImageView.setController(controller.build());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class LifeViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImageView;

        public LifeViewHolder(View pView) {
            super(pView);

            // The cast requires the image_cover view in view_photo_layout to be a
            // SimpleDraweeView.
            mImageView = (SimpleDraweeView) pView.findViewById(R.id.image_cover);
        }
    }
}
