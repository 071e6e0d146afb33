/*
 * Connects the activity's back button to onLeftClicked and undoes that connection on unbind. The
 * one-argument constructor searches the window's decor view, and the button must exist there or
 * findRequiredView fails. The debouncing listener drops rapid repeat taps.
 */
package cn.com.jalralix.suzhoutv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class TvAudioActivity_ViewBinding implements Unbinder {
  private TvAudioActivity target;

  private View view2131690197;

  @UiThread
  public TvAudioActivity_ViewBinding(TvAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvAudioActivity_ViewBinding(final TvAudioActivity target, View source) {
    this.target = target;

    View view;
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
    TvAudioActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131690197.setOnClickListener(null);
    view2131690197 = null;
  }
}
