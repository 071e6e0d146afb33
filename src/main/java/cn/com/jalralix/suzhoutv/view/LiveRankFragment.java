/*
 * Shows the ranking list for one activity in a refreshable RecyclerView. The activity id and
 * ranking type come from the arguments set by newInstance. The id is also part of the cache key,
 * so each activity keeps its own saved ranking. When the view is created, the cached list is shown
 * first; loadData then fetches the first ten rows and replaces the whole list. dataList is the
 * adapter's backing list and is changed in place.
 */
package cn.com.jalralix.suzhoutv.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.RankCallBack;
import cn.com.jalralix.suzhoutv.bean.RankBean;
import cn.com.jalralix.suzhoutv.util.LiveRankAdapter;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveRankFragment extends BaseListFragment {

    private RecyclerView recyclerView;
    private RefreshLayout mRefreshLayout;
    private LiveRankAdapter mAdapter;
    private List<RankBean.DataBean.ListBean> dataList = new ArrayList<>();
    private String mActivityId;
    private String mType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both mActivityId and mType stay null.
        if (getArguments() != null) {
            mActivityId = getArguments().getString("aid");
            mType = getArguments().getString("type");
        }

    }

    public static LiveRankFragment newInstance(String type, String aId) {
        LiveRankFragment newInstance = new LiveRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aid", aId);
        bundle.putString("type", type);
        newInstance.setArguments(bundle);

        return newInstance;
    }

    public LiveRankFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, layoutManager);
        mAdapter = new LiveRankAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
        setCacheData();
    }

    private void setCacheData() {
        // The key is key_rank plus the activity id, e.g. key_rank42 for id 42, the same key
        // loadData saves under.
        RankBean.DataBean dataBean = (RankBean.DataBean) SharePerfenceHlper.getObject("key_rank" + mActivityId);
        if (dataBean == null) {
            return;
        }
        List<RankBean.DataBean.ListBean> list = dataBean.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        dataList.clear();
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * isLoad only tells refreshComplete which indicator to stop; the request is the same either
     * way, page 1 with limit 10, so a load-more fetches the first page again.
     */
    @Override
    public void loadData(final boolean isLoad) {

        OkHttpUtils
                .get()
                .url("http://live-api.example:81/index.php?service=App.Active.RankActives")
                .addParams("id", mActivityId)
                .addParams("type", mType)
                .addParams("page", "1")
                .addParams("limit", "10")
                .build()
                .execute(new RankCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the shown rows stay as they are; only the indicator stops and
                        // the error state appears.
                        refreshComplete(isLoad, false, "");
                        showError();
                    }

                    @Override
                    public void onResponse(RankBean rankBean, int id) {
                        if (rankBean.getRet() == 200) {
                            RankBean.DataBean data = rankBean.getData();
                            if (data == null) {
                                toastShort(R.string.info_null);
                                // Ends the spinner before returning.
                                refreshComplete(isLoad, true, "1212");
                                return;
                            } else {
                                //缓存
                                SharePerfenceHlper.saveObject("key_rank" + mActivityId, data);
                                List<RankBean.DataBean.ListBean> list = data.getList();
                                // An empty ranking keeps the rows already on screen and only
                                // prompts the user to be first.
                                if (list == null || list.isEmpty()) {
                                    toastShort("快来成为第一人吧");
                                } else {
                                    // Rows are replaced rather than appended, since only page 1 is
                                    // ever requested.
                                    dataList.clear();
                                    dataList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            toastShort(rankBean.getMsg());
                        }
                        // Reached for both 200 and non-200 replies, so the indicator stops in
                        // either case.
                        refreshComplete(isLoad, true, "1212");
                    }

                });
    }

}
