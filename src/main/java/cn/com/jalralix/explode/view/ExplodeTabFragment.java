/*
 * On each new view, the fragment binds its views and sends the brand request. A good reply builds
 * an ExplodeTabAdapter from the brand list on the child fragment manager, then attaches the tab
 * layout to the pager. The Unbinder returned by binding is kept until onDetach releases the views.
 */
package cn.com.jalralix.explode.view;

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
import cn.com.jalralix.bean.CallBack.BrandCallback;
import cn.com.jalralix.explode.bean.BrandBean;
import cn.com.jalralix.explode.util.ExplodeTabAdapter;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Holds a tab per brand. The brand list is fetched each time the view is created and then drives
 * the ViewPager tabs.
 */
public class ExplodeTabFragment extends BaseFragment {

    @BindView(R.id.tab_title)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    /**
     * Replaced by a new adapter on every successful load.
     */
    private ExplodeTabAdapter mediaAdapter;
    /**
     * Set in onCreateView; onDetach uses it to clear the bound views.
     */
    Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_tab, container, false);
        // Binding comes before loadData because the reply writes into viewPager and tabLayout.
        unbinder = ButterKnife.bind(this, view);
        loadData();
        return view;
    }

    public void loadData() {
        Map<String, String> hashMap = Utils.getHasmap();
        // modules "brand:2" asks the report endpoint for the brand list.
        hashMap.put("modules", "brand:2");
        ServerParams serverParams = new ServerParams("http://m.api.newsapp.example/v2/report", hashMap);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new BrandCallback() {
            @Override
            public void onResponse(BrandBean response, int id) {
                // The view is gone: a new view asks again.
                if (getView() == null) {
                    return;
                }
                // A false state is ignored. A true state with no brand object shows a message and
                // builds no tabs.
                if (response.isState()) {
                    BrandBean.DataBean.BrandBeanx brand = response.getData().getBrand();
                    if (brand == null) {
                        toastShort(R.string.info_null);
                    } else {
                        List<BrandBean.DataBean.BrandBeanx.ListBean> list = brand.getList();
                        initTab(list);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    public static ExplodeTabFragment newInstance() {
        return new ExplodeTabFragment();
    }

    private void initTab(List<BrandBean.DataBean.BrandBeanx.ListBean> list) {
        // The child fragment manager is used because the pages are fragments nested in this one.
        mediaAdapter = new ExplodeTabAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(mediaAdapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the view fields that ButterKnife.bind set in onCreateView.
        unbinder.unbind();
    }
}
