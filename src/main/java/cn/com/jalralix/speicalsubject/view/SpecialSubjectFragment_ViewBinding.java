/*
 * Assigns the fragment's list and top image fields from the given root view, failing if either id
 * is missing or has the wrong type. unbind nulls both fields and clears the target, so calling it
 * twice throws IllegalStateException.
 */
package cn.com.jalralix.speicalsubject.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SpecialSubjectFragment_ViewBinding implements Unbinder {
  private SpecialSubjectFragment target;

  @UiThread
  public SpecialSubjectFragment_ViewBinding(SpecialSubjectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_sp, "field 'recyclerView'", RecyclerView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_sp, "field 'ivTop'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivTop = null;
  }
}
