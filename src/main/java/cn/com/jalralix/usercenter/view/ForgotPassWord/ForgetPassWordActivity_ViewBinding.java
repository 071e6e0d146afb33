/*
 * Connects ForgetPassWordActivity to its layout. The constructor finds each required view, stores
 * it in the activity's fields and hooks the three clickable views to onViewClicked. It also keeps
 * its own references to those views, so unbind can detach their listeners after it clears the
 * activity's fields. The one-argument constructor binds against the activity's whole window.
 */
package cn.com.jalralix.usercenter.view.ForgotPassWord;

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

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own field for this button is
   * cleared separately.
   */
  private View viewGetVercode;

  private View viewForgetOk;

  private View viewBarLeft;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.ed_forget_phone, "field 'mPhoneEd'", EditText.class);
    target.mVerCodeEd = Utils.findRequiredViewAsType(source, R.id.ed_forget_code, "field 'mVerCodeEd'", EditText.class);
    target.mPassWordEd = Utils.findRequiredViewAsType(source, R.id.ed_forget_password, "field 'mPassWordEd'", EditText.class);
    // This button is both a field and a click target, so it is found once, cast to Button, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_forget_get_vercode, "field 'mVerCodeBtn' and method 'onViewClicked'");
    target.mVerCodeBtn = Utils.castView(view, R.id.btn_forget_get_vercode, "field 'mVerCodeBtn'", Button.class);
    viewGetVercode = view;
    // Debouncing listeners ignore a click that comes right after another, so a double tap does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_ok, "method 'onViewClicked'");
    viewForgetOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onViewClicked'");
    viewBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // A second unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEd = null;
    target.mVerCodeEd = null;
    target.mPassWordEd = null;
    target.mVerCodeBtn = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewGetVercode.setOnClickListener(null);
    viewGetVercode = null;
    viewForgetOk.setOnClickListener(null);
    viewForgetOk = null;
    viewBarLeft.setOnClickListener(null);
    viewBarLeft = null;
  }
}
