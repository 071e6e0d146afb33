/*
 * Connects GovTabFragment to its layout by setting its tabLayout and viewPager fields from the
 * inflated view. unbind clears those fields and works only once; a second call throws
 * IllegalStateException.
 */
package cn.com.jalralix.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.flyco.tablayout.SlidingTabLayout;

public class GovTabFragment_ViewBinding implements Unbinder {
  private GovTabFragment target;

  @UiThread
  public GovTabFragment_ViewBinding(GovTabFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
