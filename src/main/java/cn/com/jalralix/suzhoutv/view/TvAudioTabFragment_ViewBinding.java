/*
 * Fills the fragment's four @BindView fields from the inflated layout and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, so a missing id or a wrong view type fails at
 * bind time instead of leaving a null field.
 */
package cn.com.jalralix.suzhoutv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SegmentTabLayout;

public class TvAudioTabFragment_ViewBinding implements Unbinder {
  private TvAudioTabFragment target;

  @UiThread
  public TvAudioTabFragment_ViewBinding(TvAudioTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.im_logo_avatar, "field 'mLogo'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvAudioTabFragment target = this.target;
    // Calling unbind twice throws because target is nulled on the first call; the fields are then
    // nulled so the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mTitle = null;
    target.mLogo = null;
  }
}
