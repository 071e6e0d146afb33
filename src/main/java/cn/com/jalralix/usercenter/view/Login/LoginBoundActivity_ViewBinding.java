/*
 * Connects LoginBoundActivity's annotated fields and click handlers to its layout, and undoes that
 * on unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each required view and casts it. It keeps the two clickable
 * views so their listeners can be removed later, and routes their clicks to onViewClicked and
 * onLeftClicked.
 */
package cn.com.jalralix.usercenter.view.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class LoginBoundActivity_ViewBinding implements Unbinder {
  private LoginBoundActivity target;

  private View boundBtnView;

  private View leftBarView;

  @UiThread
  public LoginBoundActivity_ViewBinding(LoginBoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBoundActivity_ViewBinding(final LoginBoundActivity target, View source) {
    this.target = target;

    View view;
    target.mInfoEd = Utils.findRequiredViewAsType(source, R.id.ed_login_bound_name, "field 'mInfoEd'", EditText.class);
    target.mPassWordEd = Utils.findRequiredViewAsType(source, R.id.ed_login_bound_password, "field 'mPassWordEd'", EditText.class);
    // The bind button is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_login_bound, "field 'mBoundBtn' and method 'onViewClicked'");
    target.mBoundBtn = Utils.castView(view, R.id.btn_login_bound, "field 'mBoundBtn'", Button.class);
    boundBtnView = view;
    // Debounced so that a rapid double tap results in a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onLeftClicked'");
    leftBarView = view;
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
    LoginBoundActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoEd = null;
    target.mPassWordEd = null;
    target.mBoundBtn = null;
    target.tvTitle = null;

    boundBtnView.setOnClickListener(null);
    boundBtnView = null;
    leftBarView.setOnClickListener(null);
    leftBarView = null;
  }
}
