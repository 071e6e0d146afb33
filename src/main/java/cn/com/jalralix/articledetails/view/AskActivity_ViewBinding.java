/*
 * Connects an AskActivity to its layout by looking up the tab strip, pager, bar title and answer
 * text view in a source view and storing them in the activity's fields. It also attaches debounced
 * click listeners that forward taps to onAnserViewClicked and onViewClicked. The two clickable
 * views are kept in fields so that unbind can detach their listeners. unbind then clears every
 * reference, and it can run only once.
 */
package cn.com.jalralix.articledetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.flyco.tablayout.SlidingTabLayout;

public class AskActivity_ViewBinding implements Unbinder {
  private AskActivity target;

  private View view2131690302;

  private View view2131690197;

  @UiThread
  public AskActivity_ViewBinding(AskActivity target) {
    // The window's decor view is used as the source, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskActivity_ViewBinding(final AskActivity target, View source) {
    this.target = target;

    View view;
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", SlidingTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // The untyped view is kept so the same instance both fills accountAnser and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.account_anser, "field 'accountAnser' and method 'onAnserViewClicked'");
    target.accountAnser = Utils.castView(view, R.id.account_anser, "field 'accountAnser'", TextView.class);
    view2131690302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnserViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onViewClicked'");
    view2131690197 = view;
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
    AskActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
    target.vpPager = null;
    target.tvBarTitle = null;
    target.accountAnser = null;

    view2131690302.setOnClickListener(null);
    view2131690302 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
  }
}
