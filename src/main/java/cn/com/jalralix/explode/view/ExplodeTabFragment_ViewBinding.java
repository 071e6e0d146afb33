/*
 * Binds an ExplodeTabFragment's viewPager and tabLayout fields to views found by id under a source
 * view, then clears them again on unbind. The constructor runs on the UI thread and fails if a
 * required view is missing or has the wrong type.
 */
package cn.com.jalralix.explode.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.flyco.tablayout.SlidingTabLayout;

public class ExplodeTabFragment_ViewBinding implements Unbinder {
  private ExplodeTabFragment target;

  @UiThread
  public ExplodeTabFragment_ViewBinding(ExplodeTabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplodeTabFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
