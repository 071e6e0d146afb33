/*
 * A list fragment tied to one report. newInstance stores the report id in the arguments and
 * onCreate reads it back. onCreateView finds the RecyclerView and refresh layout, and
 * onViewCreated hands them to BaseListFragment.initView and attaches an ExplodeListAdapter over
 * dataList. loadData requests the report's content by id and, whatever the outcome, ends with
 * refreshComplete, passing isLoadMore through unchanged. It uses the same layout and adapter class
 * as ExplodeFragment.
 */
package cn.com.jalralix.explode.view;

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
import cn.com.jalralix.bean.CallBack.ExplodeDeatailCallBack;
import cn.com.jalralix.explode.bean.ExDetailBean;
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

public class ExplodeDetailFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {
    /**
     * Stays null if the fragment was created without arguments.
     */
    private String mReportid;
    private int page = 1;
    /**
     * The adapter is given this same list object, so the list must be changed in place rather than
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
            mReportid = getArguments().getString("reportid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up here so that onViewCreated, which runs afterwards, can use them.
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

        // The adapter is created only after initView; item taps come back to OnItemClickListener
        // in this class.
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

    /**
     * Putting the id in the arguments rather than a field lets Android restore it when it
     * re-creates the fragment.
     */
    public static ExplodeDetailFragment newInstance(String reportid) {
        ExplodeDetailFragment fragment = new ExplodeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reportid", reportid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, String> hashMap = Utils.getHasmap();
        hashMap.put("modules", "content:1");
        hashMap.put("reportid", mReportid);

        ServerParams serverParams = new ServerParams("http://m.api.newsapp.example/v2/report", hashMap);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new ExplodeDeatailCallBack() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network error reports false to refreshComplete; any response reports true.
                showError();
                refreshComplete(isLoadMore, false, "");
            }

            @Override
            public void onResponse(ExDetailBean response, int i) {
                // Null data still calls refreshComplete before returning early, so the refresh
                // indicator is stopped.
                if (response.isState()) {
                    ExDetailBean.DataBean data = response.getData();
                    if (data == null) {
                        toastShort(R.string.info_null);
                        refreshComplete(isLoadMore, true, "");
                        return;
                    } else {
                        // A reply with data redraws the list from dataList as it stands.
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Also reached when the state is false, so every response ends the refresh.
                refreshComplete(isLoadMore, true, "");
            }
        });
    }

    private void setBodyData(List<ExListBean.DataBeanX.DatalistBean.ListBean> list, final boolean isLoadMore) {
        if (!list.isEmpty()) {
            toastShort(R.string.info_null);
        }
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    public void OnItemClickListener(View view, int position) {

    }
}
