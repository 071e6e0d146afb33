/*
 * Fills the two view fields of FtTabFragment by resource ID when constructed and nulls them again
 * on unbind, which may run only once.
 */
package cn.com.jalralix.suzhoutv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.flyco.tablayout.SlidingTabLayout;

public class FtTabFragment_ViewBinding implements Unbinder {
    private FtTabFragment target;

    @UiThread
    public FtTabFragment_ViewBinding(FtTabFragment target, View source) {
        this.target = target;

        // Required lookups: a missing view or a view of the wrong type throws, and the message
        // names the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabLayout'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FtTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the exception above.
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
