/*
 * Lists stations of one type, shows the last cached response as soon as the view exists, then
 * replaces it with fresh network data. onCreate reads the type from the arguments. onViewCreated
 * builds the adapter over dataList and fills it from the cache. loadData fetches by type, stores
 * the new body under the same cache key and refills dataList. A tap reads the tapped row and
 * starts a player screen picked by type, passing the row's details as intent extras.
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

public class FtFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {
    /**
     * Shared with the adapter, and only cleared and refilled in place, never reassigned.
     */
    List<TvStationBean.DataBean.ListBean> dataList = new ArrayList<>();
    FtListAdapter mAdapter;
    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;
    private int mType;

    /**
     * The type travels in the arguments bundle, so it is restored when the system re-creates the
     * fragment.
     */
    public static FtFragment newInstance(int type) {
        FtFragment fragment = new FtFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave mType at 0, which requests type 0 from the server and matches no
        // branch on tap.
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

    /*
    * 拉取数据
    */
    @Override
    public void loadData(final boolean isLoadMore) {
        String requestUrl = "http://api.station-data.example:81/index.php?service=App.TvStation.Index";

        // The type goes to the server as a string, e.g. mType 2 sends type=2.
        OkHttpUtils.get().url(requestUrl).addParams("type", String.valueOf(mType)).build().execute(new TvStationCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures pass false, while every onResponse path passes true;
                // showError then runs after the refresh ends.
                refreshComplete(isLoadMore, false, "");
                showError();
            }


            @Override
            public void onResponse(TvStationBean response, int id) {
                // Any ret other than 200 shows the server's message and leaves the current rows as
                // they are.
                if(response.getRet() == 200){
                    TvStationBean.DataBean dataBean = response.getData();
                    // A null body finishes the refresh indicator before returning.
                    if(dataBean == null){
                        toastShort(R.string.info_null);
                        refreshComplete(isLoadMore, true, "");
                        return;
                    }

                    // Written before the list is checked, so the next setCacheData reads this body
                    // even when its list is empty.
                    SharePerfenceHlper.saveObject("key_tv_cache"+mType, dataBean);
                    List<TvStationBean.DataBean.ListBean> list = dataBean.getList();
                    // Keeps the cached or earlier rows when the new list is null or empty.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        // initView comes from the base list fragment and receives the views found in onCreateView.
        initView(recyclerView,mRefreshLayout, layout);
        mAdapter = new FtListAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
        // Must run after mAdapter is assigned, because setCacheData calls notifyDataSetChanged on
        // it.
        setCacheData();
        mAdapter.setOnItemClickListener(this);
    }

    private void setCacheData() {
        // The key adds the type, e.g. type 1 reads key_tv_cache1, so each type keeps its own
        // cached body.
        TvStationBean.DataBean dataBean = (TvStationBean.DataBean) SharePerfenceHlper.getObject("key_tv_cache"+mType);

        // With nothing cached yet, the list stays empty until loadData answers.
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
        String shareUrl = dataList.get(position).getShare_url();

        // Type 1 opens the select screen with the title, path, image, click count and share link.
        if(mType == 1){
            Intent radioIntent = new Intent(getActivity(), TvSelectActivity.class);
            radioIntent.putExtra("title", title);
            radioIntent.putExtra("path", path);
            radioIntent.putExtra("shareImg", shareImg);
            radioIntent.putExtra("count", count);
            radioIntent.putExtra("shareImg", shareImg);
            radioIntent.putExtra("shareUrl", shareUrl);
            startActivity(radioIntent);
        }

        // Type 2 opens the audio screen; source and sourceImg both carry the source value. Other
        // types start nothing.
        if(mType == 2){
            Intent radioIntent = new Intent(getActivity(), TvAudioActivity.class);
            radioIntent.putExtra("title", title);
            radioIntent.putExtra("path", path);
            radioIntent.putExtra("id", channelId);
            radioIntent.putExtra("source", author);
            radioIntent.putExtra("sourceImg", shareTitle);
            radioIntent.putExtra("shareImg", shareImg);
            radioIntent.putExtra("like", like);
            radioIntent.putExtra("shareUrl", shareUrl);
            startActivity(radioIntent);
        }

    }

}
