/*
 * Binds QuickLoginActivity's avatar and login text views from the layout, using the decor view as
 * the root when no source is given. It wires the avatar's click to onLeftClicked. unbind clears
 * both fields, removes the avatar listener, and throws if called twice.
 */
package cn.com.jalralix.usercenter.view.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  private View avatarView;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and the click source, so one lookup serves both and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_quick_avatar, "field 'imgAvatar' and method 'onLeftClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_quick_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
    // tvLogin is bound but gets no listener, so unbind only nulls it.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_quick_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvLogin = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
