/*
 * Connects SpecialSubjectActivity's annotated title field and click handler to the inflated
 * layout, and undoes that on unbind. The one-argument constructor searches the window's decor
 * view. The other constructor looks up the title TextView and the left bar button in the given
 * view, failing if either is absent, and sends debounced clicks to onLeftClicked. unbind clears
 * the target, nulls the field and removes the listener, so a second call throws
 * IllegalStateException.
 */
package cn.com.jalralix.speicalsubject.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class SpecialSubjectActivity_ViewBinding implements Unbinder {
  private SpecialSubjectActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view2131690197;

  @UiThread
  public SpecialSubjectActivity_ViewBinding(SpecialSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSubjectActivity_ViewBinding(final SpecialSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onLeftClicked'");
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;

    view2131690197.setOnClickListener(null);
    view2131690197 = null;
  }
}
