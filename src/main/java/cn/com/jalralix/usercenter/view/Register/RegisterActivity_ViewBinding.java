/*
 * Binds RegisterActivity to its layout. Each required view is looked up by id and stored in the
 * matching field. The code, register and left bar buttons each get a debounced click listener that
 * forwards the clicked view to onViewClicked, which then switches on its id. The three views with
 * listeners are kept in fields so that unbind can detach them; unbind works once and throws if it
 * is called again.
 */
package cn.com.jalralix.usercenter.view.Register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * This field and the next two hold the views that received listeners, so unbind can clear them.
   */
  private View view2131689712;

  private View view2131689713;

  private View view2131690197;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or is not an EditText, naming the field in the message.
    target.mInfoEd = Utils.findRequiredViewAsType(source, R.id.ed_register_name, "field 'mInfoEd'", EditText.class);
    target.mPassWordEd = Utils.findRequiredViewAsType(source, R.id.ed_register_password, "field 'mPassWordEd'", EditText.class);
    target.mVerCodeEd = Utils.findRequiredViewAsType(source, R.id.ed_register_code, "field 'mVerCodeEd'", EditText.class);
    // Looked up and cast separately because this view fills mVerCodeBtn and also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_get_vercode, "field 'mVerCodeBtn' and method 'onViewClicked'");
    target.mVerCodeBtn = Utils.castView(view, R.id.btn_get_vercode, "field 'mVerCodeBtn'", Button.class);
    view2131689712 = view;
    // Suppresses rapid repeated taps, so a double tap does not send two captcha requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mReigisterBtn' and method 'onViewClicked'");
    target.mReigisterBtn = Utils.castView(view, R.id.btn_register, "field 'mReigisterBtn'", Button.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound like the others and reaches the finish branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_bar_left, "field 'btnLeft'", Button.class);
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right bar button and the title are only stored; neither gets a listener.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_bar_right, "field 'btnRight'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoEd = null;
    target.mPassWordEd = null;
    target.mVerCodeEd = null;
    target.mVerCodeBtn = null;
    target.mReigisterBtn = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvTitle = null;

    // Each listener is removed before its view reference is dropped, so none of the buttons keeps
    // a reference to the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
  }
}
