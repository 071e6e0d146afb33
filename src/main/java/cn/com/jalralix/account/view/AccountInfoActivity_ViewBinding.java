/*
 * Binds AccountInfoActivity's ask button: the constructor finds the required view, casts it into
 * accountAsk and attaches a debounced listener that calls onAskViewClicked. unbind clears the
 * field and the listener and throws if it is called twice.
 */
package cn.com.jalralix.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  private AccountInfoActivity target;

  private View view2131689665;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.account_ask, "field 'accountAsk' and method 'onAskViewClicked'");
    target.accountAsk = Utils.castView(view, R.id.account_ask, "field 'accountAsk'", Button.class);
    view2131689665 = view;
    // The debounced listener ignores repeat taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // The target is cleared before the views, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountAsk = null;

    view2131689665.setOnClickListener(null);
    view2131689665 = null;
  }
}
