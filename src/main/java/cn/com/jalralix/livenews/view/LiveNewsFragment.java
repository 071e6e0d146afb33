/*
 * Shows a live feed as a two-line list, time above content, for one content id taken from the
 * fragment arguments. BaseListFragment supplies the list plumbing: initView wires the RecyclerView
 * and refresh layout, and loadData runs for both refresh and load more. Each load fetches the feed
 * with a GET request. A good answer replaces the whole list and refreshes the adapter, a bad one
 * shows its error, and both end with refreshComplete.
 */
package cn.com.jalralix.livenews.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.livelink.bean.LiveCallBack;
import cn.com.jalralix.livenews.bean.LiveBean;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 图文直播：直播新闻 contentId 的动态（时间与内容）
 */
public class LiveNewsFragment extends BaseListFragment {

    private RecyclerView recyclerView;
    private RefreshLayout mRefreshLayout;
    /**
     * Owned by this fragment and shared with mAdapter; only the response callback changes it, and
     * it always clears the list first.
     */
    private List<LiveBean.DataBean.ListBean> dataList = new ArrayList<>();
    private int contentId;

    /**
     * Uses the platform's simple_list_item_2 layout, so rows need no custom view holder; text1
     * gets the time and text2 the content.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(dataList.get(position).getTime());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(dataList.get(position).getContent());
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    };

    /**
     * contentId is stored in the arguments so it survives the fragment being recreated; onCreate
     * reads it back.
     */
    public static LiveNewsFragment newInstance(int contentId) {
        LiveNewsFragment fragment = new LiveNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("contentId", contentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; without them getArguments() returns null.
        contentId = getArguments().getInt("contentId");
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
        // initView runs after onCreateView has found both views, so neither is null here.
        initView(recyclerView, mRefreshLayout, new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        // contentid and modules are added to the map from Utils.getHasmap(); ServerParams then
        // url-encodes them onto the endpoint.
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("contentid", String.valueOf(contentId));
        hasmap.put("modules", "list:1");
        ServerParams params = new ServerParams("http://m.api.livenews.example/v2/live", hasmap);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new LiveCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure is reported with an empty key before the error view is shown.
                refreshComplete(isLoadMore, false, "");
                showError();
            }

            @Override
            public void onResponse(LiveBean response, int id) {
                if (response.isState()) {
                    // Clearing before addAll means refresh and load more both end with exactly the
                    // server's list, never duplicates.
                    dataList.clear();
                    dataList.addAll(response.getData().getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    toastShort(response.getError());
                }
                // Success is reported even when state is false, with a key built from the id; for
                // example, contentId 42 gives "live42".
                refreshComplete(isLoadMore, true, "live" + contentId);
            }
        });
    }
}
