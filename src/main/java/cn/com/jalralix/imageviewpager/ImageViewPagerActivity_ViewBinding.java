/*
 * Wires ImageViewPagerActivity's views and click handlers. The constructor looks up each required
 * view by id under the given root, casts it into the matching activity field and attaches a
 * debounced click listener that calls the matching handler method. Each clickable view is also
 * kept in a field, so unbind can detach its listener and drop every reference.
 */
package cn.com.jalralix.imageviewpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  private ImageViewPagerActivity target;

  private View view2131690197;

  private View view2131690198;

  private View view2131689755;

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewPagerActivity_ViewBinding(final ImageViewPagerActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'btnLeft' and method 'onLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_bar_left, "field 'btnLeft'", Button.class);
    // Kept only so that unbind can clear this listener; the next two view fields play the same
    // role for the share and comment buttons.
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_right, "field 'btnRight' and method 'onShareClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_bar_right, "field 'btnRight'", Button.class);
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_comment, "field 'igComment' and method 'onComment'");
    target.igComment = Utils.castView(view, R.id.ig_comment, "field 'igComment'", ImageButton.class);
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPagerActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.igComment = null;

    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
  }
}
