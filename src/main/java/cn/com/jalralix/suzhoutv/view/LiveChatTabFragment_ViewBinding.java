/*
 * Fills and clears LiveChatTabFragment's four view fields. The constructor looks up each id in
 * source with Utils.findRequiredViewAsType, and the lookup fails if the view is missing or has
 * another type. unbind checks and nulls the target first, then sets each field back to null.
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

public class LiveChatTabFragment_ViewBinding implements Unbinder {
    private LiveChatTabFragment target;

    @UiThread
    public LiveChatTabFragment_ViewBinding(LiveChatTabFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabLayout'", SegmentTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'mTitle'", TextView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.im_logo_avatar, "field 'mLogo'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveChatTabFragment target = this.target;
        // Nulling target before the fields are cleared makes a repeated unbind fail with
        // IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.mTitle = null;
        target.mLogo = null;
    }
}
