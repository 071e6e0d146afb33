/*
 * Shows a paged list of the member's subscriptions. `loadData` sets the page number and requests a
 * page of 10 items. `setBodyData` replaces the list on refresh or appends to it on load-more, and
 * `refreshComplete` is called on every outcome. The page counter is stepped back when a load-more
 * fails or returns nothing.
 */
package cn.com.jalralix.account.view;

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
import cn.com.jalralix.account.bean.MySubBean;
import cn.com.jalralix.account.util.MySubAdapter;
import cn.com.jalralix.bean.CallBack.MySubCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SubMoreFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {


    private RecyclerView recyclerView;
    private RefreshLayout mRefreshLayout;
    private MySubAdapter mAdapter;
    /**
     * One-based page number. After a failed or empty load-more it is stepped back, so it matches
     * the last page actually shown.
     */
    private int page = 1;
    private String mMemberId;
    /**
     * Shared with the adapter, so it is changed in place and then followed by
     * `notifyDataSetChanged`.
     */
    List<MySubBean.DataBeanX.MysubscribeBean.DataBean> dataList = new ArrayList<>();


    /**
     * The member id travels in the fragment arguments, which are restored when the fragment is
     * recreated.
     */
    public static SubMoreFragment newInstance(String memberid) {
        SubMoreFragment fragment = new SubMoreFragment();
        Bundle args = new Bundle();
        args.putString("memberid", memberid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the member id stays null and is sent as such.
            mMemberId = getArguments().getString("memberid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, manager);
        mAdapter = new MySubAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        return view;
    }

    /**
     * Clicks on subscription rows are ignored.
     */
    @Override
    public void OnItemClickListener(View view, int position) {

    }

    @Override
    public void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);
        // For example, a load-more from page 3 requests page 4, while a refresh always requests
        // page 1.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "mysubscribe:1");
        hasmap.put("page", String.valueOf(page));
        hasmap.put("pagesize", "10");
        hasmap.put("memberid", mMemberId);
        ServerParams params = new ServerParams("http://m.api.media-app.example/v2/ctmedia", hasmap);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new MySubCallBack() {
            @Override
            public void onResponse(MySubBean response, int id) {
                if (response.isState()) {
                    MySubBean.DataBeanX.MysubscribeBean dataBeanX = response.getData().getMysubscribe();
                    if (dataBeanX == null) {
                        SubMoreFragment.this.toastShort(R.string.info_null);
                        // Reported as successful even though there is no data.
                        refreshComplete(isLoadMore, true, mMemberId);
                        return;
                    }
                    List<MySubBean.DataBeanX.MysubscribeBean.DataBean> list = dataBeanX.getData();
                    setBodyData(list, isLoadMore);
                    mAdapter.notifyDataSetChanged();
                    refreshComplete(isLoadMore, true, mMemberId);
                } else {
                    SubMoreFragment.this.showError();
                    refreshComplete(isLoadMore, false, mMemberId);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                SubMoreFragment.this.showError();
                if (isLoadMore) {
                    // Stepping back means a failed request for page 4 leaves the counter at 3, so
                    // the next load-more asks for page 4 again.
                    page--;
                }
                refreshComplete(isLoadMore, false, mMemberId);
            }
        });
    }

    /**
     * A null list only shows a toast and leaves both `dataList` and the page number as they were.
     */
    private void setBodyData(List<MySubBean.DataBeanX.MysubscribeBean.DataBean> list, boolean isLoadMore) {
        if (list == null) {
            toastShort(R.string.info_null);
            return;
        }
        if (!isLoadMore) {
            // An empty refresh keeps the items already shown instead of clearing them.
            if (list.isEmpty()) return;
            dataList.clear();
            dataList.addAll(list);
        } else {
            if (list.isEmpty()) {
                // An empty load-more undoes the increment made in `loadData` and tells the user
                // there is nothing more.
                page--;
                toastShort(R.string.no_more_info);
                return;
            } else {
                dataList.addAll(list);
            }
        }
    }
}
