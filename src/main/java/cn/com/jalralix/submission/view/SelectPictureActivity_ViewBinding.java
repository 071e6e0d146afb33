/*
 * Binds SelectPictureActivity's grid, list, buttons and back image to views found under a source
 * view, and routes clicks on the back image to backOnclick. The one-argument constructor uses the
 * window's decor view as the source, so it needs the activity's content view to be set first.
 * Otherwise the required-view lookups fail. unbind() clears every field and the listener, and it
 * may be called only once.
 */
package cn.com.jalralix.submission.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class SelectPictureActivity_ViewBinding implements Unbinder {
  private SelectPictureActivity target;

  /**
   * Holds the back view so that unbind() can detach its click listener.
   */
  private View view2131689773;

  @UiThread
  public SelectPictureActivity_ViewBinding(SelectPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPictureActivity_ViewBinding(final SelectPictureActivity target, View source) {
    this.target = target;

    View view;
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.btn_select = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btn_select'", Button.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // Looked up as a plain View first because the same view serves both the btn_back field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'backOnclick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    view2131689773 = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks before it forwards
    // one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPictureActivity target = this.target;
    // Clearing target first makes any second call fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.btn_select = null;
    target.btn_ok = null;
    target.listview = null;
    target.btn_back = null;

    // The anonymous listener captures the activity, so removing it lets go of that reference.
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
  }
}
