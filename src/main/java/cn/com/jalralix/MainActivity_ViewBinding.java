/*
 * Connects MainActivity's view fields to views found under a root view and routes four button
 * clicks to its handler methods. unbind undoes all of it. The constructor must run after the
 * layout is set, because every lookup is required and fails when a view is missing. unbind may run
 * once; a second call throws.
 */
package cn.com.jalralix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Kept so unbind can detach the listener from the hour button after the target field has been
   * nulled.
   */
  private View view2131689685;

  private View view2131689686;

  private View view2131689687;

  private View view2131689688;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception raised when the view is absent or is not of the
    // requested class.
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottomBar_main, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", RelativeLayout.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.btn_bar_left, "field 'mLeftBtn'", Button.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_time_hour, "field 'hourBtn' and method 'onHourViewClicked'");
    target.hourBtn = Utils.castView(view, R.id.btn_time_hour, "field 'hourBtn'", Button.class);
    view2131689685 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // onHourViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHourViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_channel, "field 'channelBtn' and method 'onChannelViewClicked'");
    target.channelBtn = Utils.castView(view, R.id.btn_bar_channel, "field 'channelBtn'", TextView.class);
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar_right_search, "field 'searchTV' and method 'onViewClicked'");
    target.searchTV = Utils.castView(view, R.id.tv_bar_right_search, "field 'searchTV'", TextView.class);
    view2131689687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_scan, "field 'scanBtn' and method 'onScanClicked'");
    target.scanBtn = Utils.castView(view, R.id.btn_bar_scan, "field 'scanBtn'", Button.class);
    view2131689688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar = null;
    target.mTopBar = null;
    target.mLeftBtn = null;
    target.mTextView = null;
    target.hourBtn = null;
    target.channelBtn = null;
    target.searchTV = null;
    target.scanBtn = null;

    // The anonymous listeners capture target, so they are removed here; otherwise the views would
    // keep the activity reachable.
    view2131689685.setOnClickListener(null);
    view2131689685 = null;
    view2131689686.setOnClickListener(null);
    view2131689686 = null;
    view2131689687.setOnClickListener(null);
    view2131689687 = null;
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
  }
}
