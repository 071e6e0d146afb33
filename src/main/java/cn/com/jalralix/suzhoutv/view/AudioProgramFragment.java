/*
 * Fetches a station list over HTTP, shows it in a vertical list and, on a tap, opens a player
 * screen chosen by the type argument. The type arrives through newInstance as a bundle argument
 * and is read back in onCreate. It is also part of the cache key under which each successful
 * response body is saved, the same key pattern FtFragment uses, so both write to one slot for a
 * given type. Network results replace the whole contents of dataList, and then the adapter is
 * notified.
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
import cn.com.jalralix.bean.CallBack.TvStationCallback;
import cn.com.jalralix.suzhoutv.bean.TvStationBean;
import cn.com.jalralix.suzhoutv.util.FtListAdapter;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AudioProgramFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {
    /**
     * Passed to the adapter in onViewCreated and only ever cleared and refilled in place, never
     * reassigned.
     */
    List<TvStationBean.DataBean.ListBean> dataList = new ArrayList<>();
    FtListAdapter mAdapter;
    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;
    private int mType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays 0, which matches neither branch in OnItemClickListener, so
        // taps open nothing.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = view.findViewById(R.id.xr_news_channel);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView comes from the base list fragment and receives the views found in onCreateView
        // together with this layout manager.
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        initView(recyclerView,mRefreshLayout, layout);
        mAdapter = new FtListAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
        // mAdapter is null until it is assigned above, and onResponse calls notifyDataSetChanged
        // on it.
        mAdapter.setOnItemClickListener(this);
    }

    private void setCacheData() {
        TvStationBean.DataBean dataBean = (TvStationBean.DataBean) SharePerfenceHlper.getObject("key_tv_cache"+mType);
        if(dataBean == null){
            return;
        }
        List<TvStationBean.DataBean.ListBean> list = dataBean.getList();
        if (list != null && !list.isEmpty()) {
            dataList.clear();
            dataList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The type travels in the arguments bundle rather than a constructor, so it is restored when
     * the system re-creates the fragment.
     */
    public static AudioProgramFragment newInstance(int type) {
        AudioProgramFragment fragment = new AudioProgramFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*
     * 拉取数据
     */
    @Override
    public void loadData(final boolean isLoadMore) {
        String requestUrl = "http://m.api.tv-portal.example/v2/video/player/playbill";
        OkHttpUtils.get().url(requestUrl).addParams("stream_id","").addParams("site_id","10001").build().execute(new TvStationCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures pass false here, while every onResponse path passes true;
                // showError runs after the refresh has ended.
                refreshComplete(isLoadMore, false, "");
                showError();
            }

            @Override
            public void onResponse(TvStationBean response, int id) {
                // Only a ret of 200 counts as success; any other value shows the server's message
                // as a toast.
                if(response.getRet() == 200){
                    TvStationBean.DataBean dataBean = response.getData();
                    // A null body finishes the refresh indicator before returning.
                    if(dataBean == null){
                        toastShort(R.string.info_null);
                        refreshComplete(isLoadMore, true, "");
                        return;
                    }

                    // Saved before the list check, so a body with an empty list still overwrites
                    // the cached body for this type.
                    SharePerfenceHlper.saveObject("key_tv_cache"+mType, dataBean);

                    List<TvStationBean.DataBean.ListBean> list = dataBean.getList();
                    // A null or empty list leaves the current rows untouched.
                    if (list != null && !list.isEmpty()) {
                        dataList.clear();
                        dataList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }else{
                    toastShort(response.getMsg());
                }

                // Reached for both success and a non-200 code; the null-data path calls it itself.
                refreshComplete(isLoadMore, true, "");
            }
        });

    }

    @Override
    public void OnItemClickListener(View view, int position) {

        String title = dataList.get(position).getTitle();
        String path = dataList.get(position).getLive_url();
        String count = dataList.get(position).getOnclick();
        String channelId = dataList.get(position).getId();
        String author = dataList.get(position).getSource();
        String shareTitle = dataList.get(position).getSource();
        String like= dataList.get(position).getVotes();
        String shareImg = dataList.get(position).getThumb();

        // Type 1 opens the select screen with the title, stream path, image and click count.
        if(mType == 1){
            Intent radioIntent = new Intent(getActivity(), TvSelectActivity.class);
            radioIntent.putExtra("title", title);
            radioIntent.putExtra("path", path);
            radioIntent.putExtra("shareImg", shareImg);
            radioIntent.putExtra("count", count);
            startActivity(radioIntent);
        }

        // Type 2 opens the audio screen; the source string goes into both the source and sourceImg
        // extras.
        if(mType == 2){
            Intent radioIntent = new Intent(getActivity(), TvAudioActivity.class);
            radioIntent.putExtra("title", title);
            radioIntent.putExtra("path", path);
            radioIntent.putExtra("id", channelId);
            radioIntent.putExtra("source", author);
            radioIntent.putExtra("sourceImg", shareTitle);
            radioIntent.putExtra("shareImg", shareImg);
            radioIntent.putExtra("like", like);
            startActivity(radioIntent);
        }

    }
}
