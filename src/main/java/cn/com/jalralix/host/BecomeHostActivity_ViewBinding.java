/*
 * Connects BecomeHostActivity's annotated fields and click handlers to views in its layout. The
 * constructor finds each required view by id and casts it into the activity's field. It also
 * attaches a debouncing click listener that forwards each click to the matching handler. Clickable
 * views are kept here as well, so unbind can detach their listeners after the activity's fields
 * are cleared. unbind may run only once.
 */
package cn.com.jalralix.host;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BecomeHostActivity_ViewBinding implements Unbinder {
  private BecomeHostActivity target;

  private View btnBarLeftView;
  private View tvHostPleaseRegisterView;
  private View tvHostPleaseEnterView;
  private View tvSubmissionView;

  @UiThread
  public BecomeHostActivity_ViewBinding(BecomeHostActivity target) {
    // Searches the window's decor view, so it only finds views after setContentView, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeHostActivity_ViewBinding(final BecomeHostActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'btnBarLeft' and method 'onViewClicked'");
    target.btnBarLeft = Utils.castView(view, R.id.btn_bar_left, "field 'btnBarLeft'", Button.class);
    btnBarLeftView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button maps to the no-argument onViewClicked overload.
        target.onViewClicked();
      }
    });
    // The title and avatar take no clicks, so they are found and cast in one step and no reference
    // is kept here.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_host_please_register, "field 'tvHostPleaseRegister' and method 'onViewClicked'");
    target.tvHostPleaseRegister = Utils.castView(view, R.id.tv_host_please_register, "field 'tvHostPleaseRegister'", TextView.class);
    tvHostPleaseRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Register and enter both go to the View overload, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    target.imgHostAvatar = Utils.findRequiredViewAsType(source, R.id.img_host_avatar, "field 'imgHostAvatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_host_please_enter, "field 'tvHostPleaseEnter' and method 'onViewClicked'");
    target.tvHostPleaseEnter = Utils.castView(view, R.id.tv_host_please_enter, "field 'tvHostPleaseEnter'", TextView.class);
    tvHostPleaseEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submission, "field 'tvSubmission' and method 'onSubViewClicked'");
    target.tvSubmission = Utils.castView(view, R.id.tv_submission, "field 'tvSubmission'", TextView.class);
    tvSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeHostActivity target = this.target;
    // A second unbind throws here; the target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBarLeft = null;
    target.tvBarTitle = null;
    target.tvHostPleaseRegister = null;
    target.imgHostAvatar = null;
    target.tvHostPleaseEnter = null;
    target.tvSubmission = null;

    // The stored view references are used because the target's fields were already set to null
    // above.
    btnBarLeftView.setOnClickListener(null);
    btnBarLeftView = null;
    tvHostPleaseRegisterView.setOnClickListener(null);
    tvHostPleaseRegisterView = null;
    tvHostPleaseEnterView.setOnClickListener(null);
    tvHostPleaseEnterView = null;
    tvSubmissionView.setOnClickListener(null);
    tvSubmissionView = null;
  }
}
