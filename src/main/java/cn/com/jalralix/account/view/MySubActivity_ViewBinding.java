/*
 * Connects the activity's left bar button to onViewClicked through a debouncing click listener,
 * and undoes this on unbind.
 */
package cn.com.jalralix.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class MySubActivity_ViewBinding implements Unbinder {
  private MySubActivity target;

  private View btnBarLeftView;

  @UiThread
  public MySubActivity_ViewBinding(MySubActivity target) {
    // Uses the window's decor view as the root in which the button is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubActivity_ViewBinding(final MySubActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onViewClicked'");
    btnBarLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBarLeftView.setOnClickListener(null);
    btnBarLeftView = null;
  }
}
