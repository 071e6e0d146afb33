/*
 * Connects the activity to its views. The constructors look up the title view and the left bar
 * button in the source view, which defaults to the window's decor view. They assign the title
 * field and send debounced clicks on the button to onLeftClicked. unbind drops those references
 * and the listener, and it may run only once.
 */
package cn.com.jalralix.suzhoutv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class HostContentListActivity_ViewBinding implements Unbinder {
  private HostContentListActivity target;

  private View btnBarLeftView;

  @UiThread
  public HostContentListActivity_ViewBinding(HostContentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostContentListActivity_ViewBinding(final HostContentListActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout and these ids must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onLeftClicked'");
    btnBarLeftView = view;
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
    HostContentListActivity target = this.target;
    // A second unbind finds target already null and throws, so repeated clearing is caught rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;

    btnBarLeftView.setOnClickListener(null);
    btnBarLeftView = null;
  }
}
