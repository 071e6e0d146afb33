/*
 * Wires HourActivity's annotated fields and its back-button handler to views found in the
 * activity's window, and undoes that wiring in unbind. The one-argument constructor takes the
 * window's decor view and delegates to the two-argument one, which looks up each id and casts it
 * to the field's type. The back button is also kept in btnBarLeftView so that unbind can detach
 * its listener.
 */
package cn.com.jalralix.hour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class HourActivity_ViewBinding implements Unbinder {
  private HourActivity target;

  private View btnBarLeftView;

  @UiThread
  public HourActivity_ViewBinding(HourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HourActivity_ViewBinding(final HourActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'btnBarLeft' and method 'onViewClicked'");
    target.btnBarLeft = Utils.castView(view, R.id.btn_bar_left, "field 'btnBarLeft'", Button.class);
    btnBarLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_push, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourActivity target = this.target;
    // unbind may run only once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBarLeft = null;
    target.tvBarTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    btnBarLeftView.setOnClickListener(null);
    btnBarLeftView = null;
  }
}
