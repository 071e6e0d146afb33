/*
 * Lists the activities of the anchor named by the "id" argument as a plain list with no header.
 * onViewCreated attaches the adapter over dataList and fills it from a cache keyed by that id.
 * loadData requests the anchor's list, replaces dataList and the cache on a 200 reply with a body,
 * and ends every callback path with refreshComplete. Tapping a row opens LiveContentActivity with
 * the row's fields and closes the hosting activity.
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
import cn.com.jalralix.suzhoutv.util.LiveAboutHostAdapter;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveAboutHostFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {
    LiveAboutHostAdapter mAdapter;

    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;
    /**
     * The adapter receives this same list, and every update clears and refills it in place before
     * notifying.
     */
    List<LiveHostBean.DataBean.ListBean> dataList = new ArrayList<>();
    private String mId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mId stays null. The request then sends a null anchor_id and the cache
        // key ends in "null".
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // INFLATE LAYOUT
        View rootView = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager manage = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, manage);
        // The adapter is created before setCacheData, which calls notifyDataSetChanged on it.
        mAdapter = new LiveAboutHostAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);

        setCacheData();
        mAdapter.setOnItemClickListener(this);
    }


    private void setCacheData() {
        LiveHostBean.DataBean liveHostBean =
                (LiveHostBean.DataBean) SharePerfenceHlper.getObject("key_live_cache" + mId);
        if (liveHostBean == null) {
            return;
        }
        List<LiveHostBean.DataBean.ListBean> tempList = liveHostBean.getList();
        // A null or empty cached list leaves the current rows in place.
        if (tempList != null && !tempList.isEmpty()) {
            dataList.clear();
            dataList.addAll(tempList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public static LiveAboutHostFragment newInstance(int type, String id) {
        LiveAboutHostFragment fragment = new LiveAboutHostFragment();
        Bundle args = new Bundle();
        // Only the id is written to the arguments, and onCreate reads it back.
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void loadData(final boolean isLoadMore) {
        OkHttpUtils.get()
                .url("http://api.example:81/index.php?service=App.Active.Index")
                .addParams("anchor_id", mId)
                .build()
                .execute(new LiveHostCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshComplete(isLoadMore, false, "");
                        showError();
                    }

                    @Override
                    public void onResponse(LiveHostBean response, int id) {
                        // A ret of 200 means success. Other codes show the server's message and
                        // keep the rows.
                        if (response.getRet() == 200) {
                            LiveHostBean.DataBean liveHostBean = response.getData();
                            if (liveHostBean == null) {
                                toastShort(R.string.info_null);
                                // The loading state is cleared before returning.
                                refreshComplete(isLoadMore, true, "1212");
                                return;
                            }
                            // 缓存数据
                            SharePerfenceHlper.saveObject("key_live_cache" + mId, liveHostBean);

                            List<LiveHostBean.DataBean.ListBean> tempList = liveHostBean.getList();
                            // When the reply has no rows, the old rows stay and a "no data" toast
                            // appears.
                            if (tempList != null && !tempList.isEmpty()) {
                                dataList.clear();
                                dataList.addAll(tempList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                toastShort(R.string.info_null);
                            }

                        } else {
                            toastShort(response.getMsg());
                        }
                        // Both branches reach this call, so the loading state ends either way.
                        refreshComplete(isLoadMore, true, "1212");
                    }
                });
    }


    @Override
    public void OnItemClickListener(View view, int postion) {
        // Each extra comes from the row at postion in dataList, under the keys LiveContentActivity
        // reads.
        String liveUel = dataList.get(postion).getStream();
        String liveTitle = dataList.get(postion).getTitle();
        String saveUrl = dataList.get(postion).getSave_url();
        String liveImgUrl = dataList.get(postion).getThumb();
        String onlineCount = dataList.get(postion).getOnline_count();
        String liveStatus = dataList.get(postion).getStatus();
        String liveId = dataList.get(postion).getId();
        String source = dataList.get(postion).getSource();
        String sourceImg = dataList.get(postion).getSource();
        String Url = dataList.get(postion).getSave_url();
        String uid = dataList.get(postion).getUid();
        String votes = dataList.get(postion).getVotes();

        Intent intent = new Intent(getActivity(), LiveContentActivity.class);
        intent.putExtra("name", liveUel);
        intent.putExtra("title", liveTitle);
        intent.putExtra("save_url", saveUrl);
        intent.putExtra("status", liveStatus);
        intent.putExtra("shareImg", liveImgUrl);
        intent.putExtra("count", onlineCount);
        intent.putExtra("source", source);
        intent.putExtra("sourceImg", sourceImg);
        intent.putExtra("save_url", Url);
        intent.putExtra("uid", uid);
        intent.putExtra("id", liveId);
        intent.putExtra("like", votes);
        startActivity(intent);
        // The hosting activity is finished after starting the live screen, so Back from that
        // screen does not return here.
        getActivity().finish();
    }
}
