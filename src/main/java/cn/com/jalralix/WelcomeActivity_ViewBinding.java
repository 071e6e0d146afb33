/*
 * Looks up WelcomeActivity's ad image and skip text by view id, assigns them to its fields, and
 * clears them again on unbind.
 */
package cn.com.jalralix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // message names the field.
    target.AdIv = Utils.findRequiredViewAsType(source, R.id.img_welcome, "field 'AdIv'", SimpleDraweeView.class);
    target.spTv = Utils.findRequiredViewAsType(source, R.id.tv_sp_jump, "field 'spTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means no later call can reach the activity through
    // this object.
    this.target = null;

    target.AdIv = null;
    target.spTv = null;
  }
}
