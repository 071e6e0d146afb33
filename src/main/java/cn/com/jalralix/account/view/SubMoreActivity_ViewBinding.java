/*
 * Binds `SubMoreActivity`'s three view fields and its two click handlers by looking up ids in a
 * root view, and undoes all of it in `unbind`.
 */
package cn.com.jalralix.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class SubMoreActivity_ViewBinding implements Unbinder {
  private SubMoreActivity target;

  private View enterView;
  private View leftView;

  @UiThread
  public SubMoreActivity_ViewBinding(SubMoreActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubMoreActivity_ViewBinding(final SubMoreActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_account_more_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_enter, "field 'accountEnter' and method 'onEnterViewClicked'");
    target.accountEnter = Utils.castView(view, R.id.account_enter, "field 'accountEnter'", TextView.class);
    // The clicked views are kept so `unbind` can detach their listeners.
    enterView = view;
    // A debouncing listener drops rapid repeat taps, so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onViewClicked'");
    leftView = view;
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
    SubMoreActivity target = this.target;
    // `unbind` works once; a second call throws because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvBarTitle = null;
    target.accountEnter = null;

    enterView.setOnClickListener(null);
    enterView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
