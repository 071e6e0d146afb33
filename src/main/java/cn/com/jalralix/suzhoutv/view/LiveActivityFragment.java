/*
 * Shows a paged list of live events in a RecyclerView with pull-to-refresh and load-more, fetched
 * over HTTP with OkHttpUtils. When the view is created, the list is first filled from the last
 * saved response, so rows can appear before the network answers. loadData then fetches page by
 * page, saves each response that has data under one cache key, and merges the rows through
 * setBodyData. dataList is the adapter's own backing list, so changes to it are followed by
 * notifyDataSetChanged. Tapping a row copies that row's fields into an Intent and opens
 * LiveContentActivity.
 */
package cn.com.jalralix.suzhoutv.view;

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
import cn.com.jalralix.bean.CallBack.LiveHostCallback;
import cn.com.jalralix.suzhoutv.bean.LiveHostBean;
import cn.com.jalralix.suzhoutv.util.LiveHostAdapter;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 直播列表
 */

public class LiveActivityFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {

    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;
    LiveHostAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place and never replaced, so the
     * adapter keeps reading the same instance.
     */
    List<LiveHostBean.DataBean.ListBean> dataList = new ArrayList<>();

    public static LiveActivityFragment newInstance() {
        return new LiveActivityFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }

    /**
     * Page last requested, starting at 1; it is stepped back after a failed or empty load-more so
     * the next attempt asks for the same page again.
     */
    private int page = 1;

    /**
     * isLoadMore picks between restarting at page 1 and asking for the next page; e.g. after pages
     * 1 and 2 have loaded, a load-more requests page 3 with up to 10 rows.
     */
    @Override
    public void loadData(final boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        OkHttpUtils
                .get()
                .url("http://live-api.example:81/index.php?service=App.Active.Index")
                .addParams("page", String.valueOf(page))
                .addParams("limit", "10")
                .addParams("status", "-1")
                .build()
                .execute(new LiveHostCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more undoes the increment, so after a failure on page 3
                        // the retry asks for page 3 again rather than skipping to 4.
                        if (isLoadMore) {
                            page--;
                        }
                        // Stops the refresh or load-more indicator with the failure flag, then
                        // switches to the error state; the rows already shown are left as they
                        // were.
                        refreshComplete(isLoadMore, false, "");
                        showError();
                    }

                    @Override
                    public void onResponse(LiveHostBean liveHostBean, int id) {
                        // Only ret 200 counts as success; any other code shows the server's
                        // message and leaves the list unchanged.
                        if (liveHostBean.getRet() == 200) {
                            LiveHostBean.DataBean data = liveHostBean.getData();
                            if (data == null) {
                                toastShort(R.string.info_null);
                                // Ends the spinner before returning.
                                refreshComplete(isLoadMore, true, "");
                                return;
                            } else {
                                //缓存直播列表数据
                                SharePerfenceHlper.saveObject("key_live_cache", data);
                                List<LiveHostBean.DataBean.ListBean> list = data.getList();
                                setBodyData(list, isLoadMore);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toastShort(liveHostBean.getMsg());
                        }
                        // Reached for both 200 and non-200 replies, so the indicator stops either
                        // way.
                        refreshComplete(isLoadMore, true, "");
                    }

                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, layoutManager);
        // The adapter must exist before setCacheData runs, because that method calls
        // notifyDataSetChanged on it.
        mAdapter = new LiveHostAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
        // Cached rows are only a first display; the next non-load-more response replaces them,
        // because setBodyData clears the list on refresh.
        setCacheData();
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 缓存
     */
    private void setCacheData() {
        // The result is cast to the same DataBean type that loadData saves under this key.
        LiveHostBean.DataBean dataBean = (LiveHostBean.DataBean) SharePerfenceHlper.getObject("key_live_cache");
        if (dataBean == null) {
            return;
        }
        List<LiveHostBean.DataBean.ListBean> list = dataBean.getList();
        // An absent or empty cache leaves the list untouched rather than clearing it.
        if (list == null || list.isEmpty()) {
            return;
        }
        dataList.clear();
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 刷新或加载更多
     *
     * @param list
     * @param isDown true加载
     */
    private void setBodyData(List<LiveHostBean.DataBean.ListBean> list, boolean isDown) {
        // A null list only shows a toast and keeps the current rows. On refresh, the list replaces
        // all rows, even when it is empty. On load-more, a non-empty list is appended; an empty
        // one means there is no further page, so page steps back, e.g. from 4 to 3, and the next
        // load-more asks for 4 again.
        int hint;
        if (list == null) {
            hint = R.string.info_null;
        } else {
            if (!isDown) {
                dataList.clear();
                dataList.addAll(list);
                return;
            }
            if (!list.isEmpty()) {
                dataList.addAll(list);
                return;
            } else {
                hint = R.string.no_more_info;
                page--;
            }
        }
        toastShort(hint);
    }

    @Override
    public void OnItemClickListener(View v, int pos) {
        // pos indexes dataList directly, so it must come from the adapter built on this same list.
        String stream = dataList.get(pos).getStream();
        String title = dataList.get(pos).getTitle();
        String save_url = dataList.get(pos).getSave_url();
        String logo = dataList.get(pos).getThumb();
        String online_count = dataList.get(pos).getOnline_count();
        String type = dataList.get(pos).getStatus();
        String aId = dataList.get(pos).getId();
        String source = dataList.get(pos).getSource();
        // sourceImg is filled from getSource and the later save_url put stores getSave_url again,
        // so both keys carry values that are also sent under other names.
        String naturalId2 = dataList.get(pos).getSource();
        String naturalId3 = dataList.get(pos).getSave_url();
        String uid = dataList.get(pos).getUid();
        String like = dataList.get(pos).getVotes();
        String vodUrl = dataList.get(pos).getShare_url();
        // LiveContentActivity reads these keys; the row's stream goes under name, its thumb under
        // shareImg and its status under status.
        Intent videoIntent = new Intent(getActivity(), LiveContentActivity.class);
        videoIntent.putExtra("name", stream);
        videoIntent.putExtra("title", title);
        videoIntent.putExtra("save_url", save_url);
        videoIntent.putExtra("status", type);
        videoIntent.putExtra("shareImg", logo);
        videoIntent.putExtra("count", online_count);
        videoIntent.putExtra("source", source);
        videoIntent.putExtra("sourceImg", naturalId2);
        videoIntent.putExtra("save_url", naturalId3);
        videoIntent.putExtra("share_url", vodUrl);
        videoIntent.putExtra("uid", uid);
        videoIntent.putExtra("id", aId);
        videoIntent.putExtra("like", like);
        startActivity(videoIntent);
    }
}
