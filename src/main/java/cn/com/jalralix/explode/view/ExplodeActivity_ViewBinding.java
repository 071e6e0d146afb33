/*
 * Connects an ExplodeActivity to its views. The constructor looks up each required view by id,
 * stores it in a field of the activity, and wires four clickable views to the activity's click
 * methods. unbind later reverses all of that. The views that carry listeners are also kept in this
 * object's own fields, because the activity holds no reference to the two image views and unbind
 * must reach each one to remove its listener. Each instance serves one bind and one unbind.
 */
package cn.com.jalralix.explode.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class ExplodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks the bindings as already cleared.
   */
  private ExplodeActivity target;

  /**
   * Kept only so unbind can detach the click listener from each view; the last two views are not
   * stored on the activity at all.
   */
  private View rightBtnView;
  private View leftBtnView;
  private View subImageView;
  private View subVideoView;

  @UiThread
  public ExplodeActivity_ViewBinding(ExplodeActivity target) {
    // With no explicit root, the search starts at the window's decor view, so any view in the
    // activity's window can be matched by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplodeActivity_ViewBinding(final ExplodeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is not in the layout, so a layout without this
    // button stops the binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_bar_right_finish, "field 'rightBtn' and method 'onRightClicked'");
    target.rightBtn = Utils.castView(view, R.id.btn_bar_right_finish, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap calls onRightClicked once.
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
    target.titleEd = Utils.findRequiredViewAsType(source, R.id.ed_post_news_title, "field 'titleEd'", TextInputEditText.class);
    target.contentEd = Utils.findRequiredViewAsType(source, R.id.ed_post_news_content, "field 'contentEd'", EditText.class);
    target.mPhotosListLayout = Utils.findRequiredViewAsType(source, R.id.ll_added_image_list, "field 'mPhotosListLayout'", LinearLayout.class);
    target.ImgVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ImgVideoThumb'", ImageView.class);
    // Bound only for its click; the activity gets no field for this view.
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
    ExplodeActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.leftBtn = null;
    target.mTitle = null;
    target.TvAddress = null;
    target.titleEd = null;
    target.contentEd = null;
    target.mPhotosListLayout = null;
    target.ImgVideoThumb = null;

    // Removing each listener drops the anonymous listener's reference to the activity; each view
    // field is cleared after its listener is removed.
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
