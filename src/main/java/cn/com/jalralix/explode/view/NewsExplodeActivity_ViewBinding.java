/*
 * Binds the views of the NewsExplodeActivity layout to the activity's fields and connects four
 * clickable views to its handler methods, then undoes all of this in unbind. The constructor looks
 * up each id under the source view; Butterknife's Utils throws when a required view is missing or
 * has the wrong type, and the description string names the field or method in that error. The four
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the activity's fields are cleared. unbind works once, and a second call throws.
 */
package cn.com.jalralix.explode.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class NewsExplodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, and that null is what marks the
     * bindings as cleared.
     */
    private NewsExplodeActivity target;

    /**
     * These hold the clickable views separately from the activity's fields, so their listeners can
     * still be removed after those fields are nulled.
     */
    private View rightBtnView;
    private View leftBtnView;
    private View subImageView;
    private View subVideoView;

    @UiThread
    public NewsExplodeActivity_ViewBinding(NewsExplodeActivity target) {
        // The window's decor view is the root of the whole activity window, so every id in the
        // content layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsExplodeActivity_ViewBinding(final NewsExplodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_bar_right_finish, "field 'rightBtn' and method 'onRightClicked'");
        target.rightBtn = Utils.castView(view, R.id.btn_bar_right_finish, "field 'rightBtn'", Button.class);
        rightBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap on the finish
        // button runs onRightClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'leftBtn' and method 'onLeftClicked'");
        target.leftBtn = Utils.castView(view, R.id.btn_bar_left, "field 'leftBtn'", Button.class);
        leftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClicked();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mTitle'", TextView.class);
        target.TvAddress = Utils.findRequiredViewAsType(source, R.id.tv_submission_address, "field 'TvAddress'", TextView.class);
        target.titleEd = Utils.findRequiredViewAsType(source, R.id.ed_post_news_title, "field 'titleEd'", EditText.class);
        target.contentEd = Utils.findRequiredViewAsType(source, R.id.ed_post_news_content, "field 'contentEd'", EditText.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.ll_added_image_list, "field 'mRecycleView'", RecyclerView.class);
        target.ImgVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ImgVideoThumb'", ImageView.class);
        // This view and the video view below are bound only for their click handlers and are not
        // stored in any activity field.
        view = Utils.findRequiredView(source, R.id.iv_sub_image, "method 'onPostImgClicked'");
        subImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostImgClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sub_video, "method 'onPostVideoClicked'");
        subVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostVideoClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsExplodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind fail on the check above
        // instead of touching already-null fields.
        this.target = null;

        target.rightBtn = null;
        target.leftBtn = null;
        target.mTitle = null;
        target.TvAddress = null;
        target.titleEd = null;
        target.contentEd = null;
        target.mRecycleView = null;
        target.ImgVideoThumb = null;

        // Each anonymous listener captures the activity, so removing the listeners stops these
        // views from keeping the activity reachable.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        subImageView.setOnClickListener(null);
        subImageView = null;
        subVideoView.setOnClickListener(null);
        subVideoView = null;
    }
}
