/*
 * Hosts a sliding tab strip over a view pager whose pages come from FtTabAdapter. Views are bound
 * with ButterKnife when the layout is inflated and released again in onDetach.
 */
package cn.com.jalralix.suzhoutv.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.jalralix.BaseFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.suzhoutv.util.FtTabAdapter;

import com.flyco.tablayout.SlidingTabLayout;

public class FtTabFragment extends BaseFragment {
    @BindView(R.id.tab_title)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_pager)
    ViewPager viewPager;

    Unbinder unbinder;

    public static FtTabFragment newInstance() {
        FtTabFragment fragment = new FtTabFragment();

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_tab, container, false);
        // Binding has to come before initTab, which uses viewPager and tabLayout.
        unbinder = ButterKnife.bind(this, view);
        initTab();
        return view;
    }


    /**
     * 初始化tablayout
     */
    private void initTab() {
        // The child fragment manager nests the page fragments inside this fragment rather than in
        // the activity.
        FtTabAdapter adapter = new FtTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The pager gets its adapter first so the tab strip can build its tabs from it.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // unbind clears the bound fields; a second call throws IllegalStateException.
        unbinder.unbind();
    }
}
