/*
 * Binds FeedBackActivity's view fields to views found under a root view and attaches click
 * listeners that call Confrim and onLeftClicked. unbind reverses the binding by clearing those
 * fields and removing the listeners, and it may run only once.
 */
package cn.com.jalralix.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131689746;

  private View view2131690197;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws when the id is absent under the root, so a layout missing any of
    // these views fails here and not later.
    target.mInfoEd = Utils.findRequiredViewAsType(source, R.id.ed_feedback_info, "field 'mInfoEd'", EditText.class);
    target.mEmailEd = Utils.findRequiredViewAsType(source, R.id.ed_feedback_email, "field 'mEmailEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_confirm, "field 'mConfrimBtn' and method 'Confrim'");
    target.mConfrimBtn = Utils.castView(view, R.id.btn_feedback_confirm, "field 'mConfrimBtn'", Button.class);
    // The view is kept so that unbind can detach its listener.
    view2131689746 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive right after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Confrim();
      }
    });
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
    FeedBackActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoEd = null;
    target.mEmailEd = null;
    target.mConfrimBtn = null;

    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
  }
}
