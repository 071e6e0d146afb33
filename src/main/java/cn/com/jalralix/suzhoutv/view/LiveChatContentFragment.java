/*
 * Shows the comments of one topic in a refreshable list and reloads them on a ScrollEvent. The
 * topic id and name come in through the fragment arguments, are read in onCreate and are passed to
 * the comment SDK on every load. Each result replaces dataList in place and the adapter is
 * notified; the outcome then goes to the base class's refreshComplete.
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
import cn.com.jalralix.suzhoutv.bean.ScrollEvent;
import cn.com.jalralix.suzhoutv.util.LiveChatContentAdapter;
import cn.com.jalralix.util.EventUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 边看边聊：话题（来源 id 为 contentId）的最新评论；发表成功（ScrollEvent）后重新加载并回到顶部
 */
public class LiveChatContentFragment extends BaseListFragment {

    private RecyclerView recyclerView;
    private RefreshLayout mRefreshLayout;
    private LiveChatContentAdapter mAdapter;
    /**
     * Handed to the adapter in onViewCreated and afterwards only cleared and refilled, never
     * reassigned, so the adapter keeps seeing the same list object.
     */
    private List<Comment> dataList = new ArrayList<>();
    private String contentId;
    private String contentName;

    public static LiveChatContentFragment newInstance(String contentId, String contentName, String contentKey) {
        LiveChatContentFragment fragment = new LiveChatContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentId", contentId);
        bundle.putString("contentName", contentName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentId = getArguments().getString("contentId");
        contentName = getArguments().getString("contentName");
        // Registered here and unregistered in onDestroy, so onScrollEvent can fire for the whole
        // fragment lifetime.
        EventUtil.register(this);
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
        // The base class receives the list and refresh views found in onCreateView, so those
        // lookups must come first.
        initView(recyclerView, mRefreshLayout, new LinearLayoutManager(getContext()));
        mAdapter = new LiveChatContentAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        CyanSdk.getInstance(getContext()).loadTopic(contentId, "", contentName, null, 30, 5, "indent", "8", 2, 3,
                new CyanRequestListener<TopicLoadResp>() {
                    @Override
                    public void onRequestSucceeded(TopicLoadResp response) {
                        // Clearing before adding makes every load a full replace; isLoadMore only
                        // changes what refreshComplete is told.
                        dataList.clear();
                        dataList.addAll(response.comments);
                        mAdapter.notifyDataSetChanged();
                        refreshComplete(isLoadMore, true, contentId);
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        // On failure dataList is left as it was; the refresh is ended with a false
                        // flag before showError is called.
                        refreshComplete(isLoadMore, false, contentId);
                        showError();
                    }
                });
    }

    @Subscribe
    public void onScrollEvent(ScrollEvent event) {
        // Only events whose flag is set trigger the reset: jump to the top first, then reload as a
        // fresh, non-load-more request.
        if (event.isScroll()) {
            scrollToTop();
            loadData(false);
        }
    }
}
