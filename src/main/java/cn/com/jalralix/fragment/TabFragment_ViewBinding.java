/*
 * Connects TabFragment to its layout. The constructor finds the tab strip, the pager and the
 * channel button in the inflated view and sets the fragment's fields, and unbind undoes all of it.
 * Unbinding works once; a second call throws.
 */
package cn.com.jalralix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.flyco.tablayout.SlidingTabLayout;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  /**
   * Kept so that unbind can remove the click listener from the channel button.
   */
  private View view2131690034;

  @UiThread
  public TabFragment_ViewBinding(final TabFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_channel, "method 'onViewClicked'");
    view2131690034 = view;
    // Debounced, so a burst of rapid taps reaches onViewClicked only once.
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
    TabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view2131690034.setOnClickListener(null);
    view2131690034 = null;
  }
}
