/*
 * Connects UserInfoActivity's annotated fields to views in its layout, routes clicks on the left
 * bar button to onLeftClicked, and undoes both on unbind. Each required lookup throws when its id
 * is missing, and the message names the field. The clicked view is kept so that its listener can
 * be removed later.
 */
package cn.com.jalralix.usercenter.view.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View btnLeftView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no root given, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'btnLeft' and method 'onLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_bar_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_bar_right, "field 'btnRight'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The first unbind nulls target, so a second call is rejected here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
    target.tvTitle = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
