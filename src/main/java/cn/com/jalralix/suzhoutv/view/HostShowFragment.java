/*
 * Shows all anchors in a two-column grid. onViewCreated attaches the adapter over dataList and
 * fills it from the single "key_host_cache" entry. loadData requests the anchor list without
 * parameters and refreshes dataList and that cache when the reply has code 200 and a body. Every
 * callback path ends with refreshComplete. Tapping a cell opens HostContentListActivity with the
 * anchor's id, avatar and nickname, which that screen passes to HostHomeFrament.
 */
package cn.com.jalralix.suzhoutv.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.HostShowCallback;
import cn.com.jalralix.suzhoutv.bean.HostShowBean;
import cn.com.jalralix.suzhoutv.util.HostShowAdapter;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HostShowFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {

    HostShowAdapter mAdapter;

    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;
    /**
     * This is the list the adapter is built over, and updates clear and refill it in place before
     * notifyDataSetChanged.
     */
    List<HostShowBean.DataBean.ListBean> dataList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // With a span count of 2 and no span lookup set, each cell takes one span. Five anchors
        // therefore fill three rows, the last holding one cell.
        GridLayoutManager mlp = new GridLayoutManager(getContext(), 2);
        initView(recyclerView, mRefreshLayout, mlp);
        mAdapter = new HostShowAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);

        // Cached anchors appear right after the adapter is attached, before the network reply.
        setCacheData();
        mAdapter.setOnItemClickListener(this);
    }


    private void setCacheData() {
        HostShowBean.DataBean hostShowBean =
                (HostShowBean.DataBean) SharePerfenceHlper.getObject("key_host_cache");
        if (null == hostShowBean) {
            return;
        }
        List<HostShowBean.DataBean.ListBean> tempList = hostShowBean.getList();
        // A null or empty cached list leaves the grid as it is.
        if (tempList != null && !tempList.isEmpty()) {
            dataList.clear();
            dataList.addAll(tempList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public static HostShowFragment newInstance() {
        HostShowFragment fragment = new HostShowFragment();
        Bundle args = new Bundle();
        // The Bundle is empty, so getArguments is non-null but holds nothing, and onCreate reads
        // nothing from it.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void loadData(final boolean isLoadMore) {
        OkHttpUtils.get()
                .url("http://api.example:81/index.php?service=App.Active.Anchor")
                .build()
                .execute(new HostShowCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshComplete(isLoadMore, false, "");
                        showError();
                    }

                    @Override
                    public void onResponse(final HostShowBean response, int id) {
                        // Any ret other than 200 skips to a toast with the server's message, and
                        // the grid keeps its rows.
                        if (response.getRet() == 200) {
                            HostShowBean.DataBean hostShowBean = response.getData();
                            // A null body ends the refresh indicator before returning.
                            if (hostShowBean == null) {
                                toastShort(R.string.info_null);
                                refreshComplete(isLoadMore, true, "1212");
                                return;
                            }
                            // 缓存数据
                            SharePerfenceHlper.saveObject("key_host_cache", hostShowBean);
                            List<HostShowBean.DataBean.ListBean> tempList = hostShowBean.getList();
                            // An empty list gives no toast here and keeps the current cells.
                            if (tempList != null && !tempList.isEmpty()) {
                                dataList.clear();
                                dataList.addAll(tempList);
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            toastShort(response.getMsg());
                        }
                        // Reached after both the success and the other-code branches, so the
                        // indicator always stops.
                        refreshComplete(isLoadMore, true, "1212");
                    }
                });
    }


    @Override
    public void OnItemClickListener(View view, int postion) {
        // These three extra keys must match what HostContentListActivity reads from its intent.
        String hostId = dataList.get(postion).getId();
        String avatar = dataList.get(postion).getAvatar();
        String nickname = dataList.get(postion).getNickname();
        Intent intent = new Intent(getActivity(), HostContentListActivity.class);
        intent.putExtra("id", hostId);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        startActivity(intent);
    }
}
