/*
 * Lists one brand's reports in pages. newInstance stores the brand id, and onCreateView and
 * onViewCreated set up the RecyclerView, the refresh layout and the adapter. loadData then
 * requests one page. A refresh replaces dataList with page 1, while a load-more appends the next
 * page. The page counter is raised before the request and stepped back whenever that page brings
 * nothing, so the next load-more asks for the same page again. Tapping an item opens
 * ExplodeDetailActivity with that item's report id.
 */
package cn.com.jalralix.explode.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.ExListCallBack;
import cn.com.jalralix.explode.bean.ExListBean;
import cn.com.jalralix.explode.util.ExplodeListAdapter;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ExplodeFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {
    private String mBrandId;
    /**
     * The last page requested; it must match the last page actually shown for load-more to stay in
     * step.
     */
    private int page = 1;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<ExListBean.DataBeanX.DatalistBean.ListBean> dataList = new ArrayList<>();
    private ExplodeListAdapter mAdapter;
    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBrandId = getArguments().getString("brandid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setVisibility(View.VISIBLE);

        initView(recyclerView, mRefreshLayout, layoutManager);

        mAdapter = new ExplodeListAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static ExplodeFragment newInstance(String brandid) {
        ExplodeFragment fragment = new ExplodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandid", brandid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, String> hashMap = Utils.getHasmap();
        // modules "datalist:2" with brand_id and page selects one page of that brand's reports.
        hashMap.put("modules", "datalist:2");
        hashMap.put("brand_id", mBrandId);
        // A refresh asks for page 1, a load-more for the page after the last one shown.
        hashMap.put("page", String.valueOf(page = isLoadMore ? page + 1 : 1));

        ServerParams serverParams = new ServerParams("http://m.api.newsapp.example/v2/report", hashMap);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new ExListCallBack() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // With page 3 shown, a load-more asks for 4. A failure steps back to 3, so the
                // next attempt asks for 4 again.
                showError();
                if (isLoadMore) {
                    page--;
                }
                // refreshComplete runs on every path, only after the counter is settled.
                refreshComplete(isLoadMore, false, "");
            }

            @Override
            public void onResponse(ExListBean response, int i) {
                if (response.isState()) {
                    ExListBean.DataBeanX data = response.getData();
                    // On null data a load-more steps page back, and the refresh or load-more is
                    // ended before returning.
                    if (data == null) {
                        toastShort(R.string.info_null);
                        if (isLoadMore) {
                            page--;
                        }
                        refreshComplete(isLoadMore, true, "");
                        return;
                    } else {
                        // setBodyData updates dataList before notifyDataSetChanged, so the adapter
                        // redraws the new rows.
                        setBodyData(data.getDatalist().getList(), isLoadMore);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (isLoadMore) {
                    // A false state is handled like a failed load-more: the counter goes back one
                    // page.
                    page--;
                }
                refreshComplete(isLoadMore, true, "");
            }

        });
    }

    /**
     * A refresh replaces the whole list. A load-more appends, and an empty page counts as the end,
     * so page steps back and a "no more" message is shown. A null list leaves dataList as it is
     * and only shows a message.
     */
    private void setBodyData(List<ExListBean.DataBeanX.DatalistBean.ListBean> list, final boolean isLoadMore) {
        if (list != null) {
            if (!isLoadMore) {
                dataList.clear();
                dataList.addAll(list);
            } else {
                if (!list.isEmpty()) {
                    dataList.addAll(list);
                } else {
                    // Example: page 4 comes back empty, so page returns to 3 and the next
                    // load-more asks for 4 again.
                    page--;
                    toastShort(R.string.no_more_info);
                }
            }
        } else {
            toastShort(R.string.info_null);
        }
    }

    @Override
    public void OnItemClickListener(View view, int position) {
        // position indexes dataList, which is the list the adapter shows, so the tapped row's
        // report id is the one sent. ExplodeDetailActivity reads it from the "reportid" extra.
        Intent intent = new Intent(getActivity(), ExplodeDetailActivity.class);
        intent.putExtra("reportid", dataList.get(position).getReportid());
        startActivity(intent);
    }
}
