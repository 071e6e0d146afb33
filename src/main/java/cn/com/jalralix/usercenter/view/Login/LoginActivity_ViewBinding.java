/*
 * Wires LoginActivity's annotated fields to views found under a root view and gives the two bar
 * buttons debounced click handlers; unbind reverses this. The one-argument constructor uses the
 * window's decor view as the root. Every lookup is required, so a missing id or wrong view type
 * fails at bind time with the field name in the message.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can tell the bindings are already gone.
   */
  private LoginActivity target;

  /**
   * The left bar view is kept so unbind can remove its click listener.
   */
  private View view2131690197;

  private View view2131690198;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the id exists and that the view has the field's type.
    target.wechatButton = Utils.findRequiredViewAsType(source, R.id.btn_sign_in_wechat, "field 'wechatButton'", Button.class);
    target.sinaWeiboButton = Utils.findRequiredViewAsType(source, R.id.btn_sign_in_sina_weibo, "field 'sinaWeiboButton'", Button.class);
    target.qqButton = Utils.findRequiredViewAsType(source, R.id.btn_sign_in_qq, "field 'qqButton'", Button.class);
    target.mRegisterBan = Utils.findRequiredViewAsType(source, R.id.btn_login_register, "field 'mRegisterBan'", Button.class);
    target.mForgotBtn = Utils.findRequiredViewAsType(source, R.id.btn_login_forgot, "field 'mForgotBtn'", Button.class);
    target.mSignInBtn = Utils.findRequiredViewAsType(source, R.id.btn_login_login, "field 'mSignInBtn'", Button.class);
    target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.ed_login_name, "field 'mNameEdt'", EditText.class);
    target.mPassEdt = Utils.findRequiredViewAsType(source, R.id.ed_login_password, "field 'mPassEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'btnLeft' and method 'onLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_bar_left, "field 'btnLeft'", Button.class);
    view2131690197 = view;
    // The debouncing listener filters rapid repeat clicks, so one tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_right, "field 'btnRight' and method 'onRightClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_bar_right, "field 'btnRight'", Button.class);
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are set to null so the activity no longer holds the views.
    target.wechatButton = null;
    target.sinaWeiboButton = null;
    target.qqButton = null;
    target.mRegisterBan = null;
    target.mForgotBtn = null;
    target.mSignInBtn = null;
    target.mNameEdt = null;
    target.mPassEdt = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvTitle = null;

    // The listeners are removed because they capture target and would keep the activity reachable
    // from the views.
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
  }
}
