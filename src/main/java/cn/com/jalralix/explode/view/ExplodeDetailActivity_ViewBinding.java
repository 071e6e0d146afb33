/*
 * Binds ExplodeDetailActivity's five annotated views from its layout and routes the back button's
 * click to onViewClicked. unbind clears those fields and the listener, and may run only once per
 * instance.
 */
package cn.com.jalralix.explode.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class ExplodeDetailActivity_ViewBinding implements Unbinder {
  private ExplodeDetailActivity target;

  /**
   * Held only so unbind can remove the back button's listener; the activity has no field for this
   * view.
   */
  private View leftBtnView;

  @UiThread
  public ExplodeDetailActivity_ViewBinding(ExplodeDetailActivity target) {
    // The decor view as root lets the id lookups match any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplodeDetailActivity_ViewBinding(final ExplodeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // a different type.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvExNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ex_news_title, "field 'tvExNewsTitle'", TextView.class);
    target.tvExNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_ex_news_content, "field 'tvExNewsContent'", TextView.class);
    target.lyExDetail = Utils.findRequiredViewAsType(source, R.id.ly_ex_detail, "field 'lyExDetail'", LinearLayout.class);
    target.lyVideoExDetail = Utils.findRequiredViewAsType(source, R.id.ly_ex_video_detail, "field 'lyVideoExDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onViewClicked'");
    leftBtnView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplodeDetailActivity target = this.target;
    // target is cleared before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tvExNewsTitle = null;
    target.tvExNewsContent = null;
    target.lyExDetail = null;
    target.lyVideoExDetail = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
