/*
 * Fetches a menu of services from a remote endpoint and shows it as a sectioned four-column grid
 * with a full-width header per section. onCreateView sets up the layout manager and creates the
 * sectioned adapter, then starts the request. The span lookup reads mAdapter only when the grid
 * lays out, and the adapter is attached only in onResponse. On a successful response the service
 * list is split into two keyword groups held in the shared dataList, each group becomes a section,
 * and then the adapter is attached. setCacheData can refill dataList from an object stored under a
 * fixed preferences key and notify the adapter.
 */
package cn.com.jalralix.lifeAccount.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.BaseFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.LifeServiceCallback;
import cn.com.jalralix.lifeAccount.bean.LifeServicesBean;
import cn.com.jalralix.lifeAccount.bean.LifeTagBean;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LifeAccountFragment extends BaseFragment {
    private RecyclerView mRecycleView;

    private SectionedRecyclerViewAdapter mAdapter;

    /**
     * Shared by the cache path and the network path; changeData clears it and refills it with
     * exactly two entries on each call.
     */
    List<LifeTagBean> dataList = new ArrayList<>();

    public LifeAccountFragment() {

    }

    public static LifeAccountFragment newInstance() {
        return new LifeAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_life_account, container, false);
        mRecycleView = rootView.findViewById(R.id.rv_life);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers fill all four spans so each section title gets its own row, while items
                // take one span each; a section with six items lays out as a header row, a row of
                // four and a row of two.
                return mAdapter.getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER ? 4 : 1;
            }
        });
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new SectionedRecyclerViewAdapter();
        loadData();
        return rootView;
    }

    private void setCacheData() {
        // The stored object is cast to the same services type the response yields; if nothing is
        // stored, the list and the adapter are left untouched.
        LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean servicesBeanX = (LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean) SharePerfenceHlper.getObject("key_life_cache");
        if (servicesBeanX == null)
            return;
        changeData(servicesBeanX.getService());
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Query parameters for the first page of one menu; the request URL is taken from the
        // ServerParams built from the base URL and this map.
        Map<String, String> map = Utils.getHasmap();
        map.put("modules", "common:1");
        map.put("page", "1");
        map.put("menuid", "34");
        ServerParams params = new ServerParams("http://m.api.example/v2/menudata", map);
        OkHttpUtils.get()
                .url(params.getRequestUrl())
                .build()
                .execute(new LifeServiceCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.info_null);
                    }

                    @Override
                    public void onResponse(LifeServicesBean response, int id) {
                        // A response whose state flag is false is dropped with no message, while a
                        // network error or a missing services object shows the info_null toast.
                        if (response.isState()) {
                            LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean servicesBeanX =
                                    response.getData().getCommon().getMenu().getService().getServices();
                            if (servicesBeanX == null) {
                                toastShort(R.string.info_null);
                                return;
                            }
                            List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> servicesBeanList = servicesBeanX.getService();
                            changeData(servicesBeanList);
                            if (dataList == null || dataList.isEmpty()) {
                                return;
                            }
                            // Sections are added before the adapter is attached, so the first
                            // layout already sees the headers and items.
                            getSectionTag(dataList);
                            mRecycleView.setAdapter(mAdapter);
                        }
                    }
                });
    }

    /**
     * Splits the services by exact keyword match into two groups in a fixed order, and drops
     * entries with any other keyword. Each bean gets its tag and list only once a matching entry
     * is seen, so a group with no match is still added but with a null tag and list. For example,
     * keywords [A, B, other, A], where A and B are the two values, give groups of two entries and
     * one entry.
     */
    private void changeData(List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> servicesBeanList) {
        dataList.clear();
        LifeTagBean bean = new LifeTagBean();
        LifeTagBean bean2 = new LifeTagBean();
        List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> beanList1 = new ArrayList<>();
        List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> beanList2 = new ArrayList<>();
        for (int i = 0; i < servicesBeanList.size(); i++) {
            if (servicesBeanList.get(i).getKeywords().equals("交通出行")) {
                beanList1.add(servicesBeanList.get(i));
                bean.setTag("交通出行");
                bean.setService(beanList1);
            }
            if (servicesBeanList.get(i).getKeywords().equals("生活购物")) {
                beanList2.add(servicesBeanList.get(i));
                bean2.setTag("生活购物");
                bean2.setService(beanList2);
            }
        }
        dataList.add(bean);
        dataList.add(bean2);
    }

    private void getSectionTag(List<LifeTagBean> beans) {
        // One section per tag bean, in list order; each section gets the activity as its context
        // for starting the detail screen.
        for (int i = 0; i < beans.size(); i++) {
            String tag = beans.get(i).getTag();
            mAdapter.addSection(new MyLifeSection(tag, beans.get(i).getService(), getActivity()));
        }
    }


}
