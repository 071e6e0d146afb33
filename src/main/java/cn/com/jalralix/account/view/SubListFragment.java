/*
 * Shows a paged, pull-to-refresh list of accounts for one area and member, and toggles a
 * subscription when a row is tapped. When the view is created, the last page cached for the area
 * is shown at once. `loadData` then fetches pages of 10, caches each page it receives and merges
 * it into `dataList` through `setBodyData`. The `page` counter is shared: `loadData` moves it up
 * or resets it, and the failure paths and an empty load-more move it back. A tap flips the row's
 * checked state right away and sends a subscribe or unsubscribe request.
 */
package cn.com.jalralix.account.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.SubAccountBean;
import cn.com.jalralix.account.bean.SubMoreSubListBean;
import cn.com.jalralix.account.bean.UnSubAccountBean;
import cn.com.jalralix.account.util.SubListAdapter;
import cn.com.jalralix.bean.CallBack.SubAccountCallBack;
import cn.com.jalralix.bean.CallBack.SubMoreCallback;
import cn.com.jalralix.bean.CallBack.UnSubAccountCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SubListFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {

    private String mAreaId;
    private RecyclerView recyclerView;
    private SubListAdapter mAdapter;
    private RefreshLayout mRefreshLayout;
    private String mMerberId;
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Rows backing the adapter: a refresh replaces them and a load-more appends to them.
     */
    List<SubMoreSubListBean.DataBeanX.SubscribelistBean.DataBean> dataList = new ArrayList<>();

    /**
     * The argument keys must match the ones read in `onCreate`, including "merberid".
     */
    public static SubListFragment newInstance(String areaId, String memberId) {
        SubListFragment fragment = new SubListFragment();
        Bundle args = new Bundle();
        args.putString("areaid", areaId);
        args.putString("merberid", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null.
        if (getArguments() != null) {
            mAreaId = getArguments().getString("areaid");
            mMerberId = getArguments().getString("merberid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, mLayoutManager);
        // The adapter gets `dataList` and the member id.
        mAdapter = new SubListAdapter(getActivity(), dataList, mMerberId);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Cached rows are shown before any network load, so the list is not blank while the first
        // request runs.
        setCacheData();
        return view;
    }

    private void setCacheData() {//设置缓存，若取不到，继续刚进来时的逻辑
        // The cache key includes the area id, so each area keeps its own cached page.
        Object object = SharePerfenceHlper.getObject("key_sub_list_cache" + mAreaId);
        if (object == null) return;
        // Replace mode: an empty or null cached list leaves `dataList` unchanged.
        setBodyData(((SubMoreSubListBean.DataBeanX.SubscribelistBean) object).getData(), false);
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);
        if (isLoadMore) {
            // Raised before the request is sent; a load-more that fails moves it back again.
            page++;
        } else {
            // A refresh always starts again from the first page.
            page = 1;
        }
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "subscribelist:1");
        hasmap.put("page", String.valueOf(page));
        hasmap.put("pagesize", "10");
        hasmap.put("memberid", mMerberId);
        hasmap.put("areaid", mAreaId);
        ServerParams serverParams = new ServerParams("http://api.example/v2/ctmedia", hasmap);
        OkHttpUtils
                .get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new SubMoreCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError();
                        if (isLoadMore) page--;
                        refreshComplete(isLoadMore, false, mAreaId);
                    }

                    @Override
                    public void onResponse(SubMoreSubListBean response, int id) {
                        // When the state is false, a message is shown and the refresh indicator
                        // is completed as failed.
                        if (response.isState()) {
                            SubMoreSubListBean.DataBeanX.SubscribelistBean dataBeanX = response.getData().getSubscribelist();
                            // A null subscribelist counts as a finished load: a toast is shown,
                            // nothing is cached and the indicator completes as successful.
                            if (dataBeanX == null) {
                                toastShort(R.string.info_null);
                                refreshComplete(isLoadMore, true, mAreaId);
                                return;
                            }
                            // Load-more pages are cached too, so the cache holds whichever page
                            // was fetched last. After loading page 2, the next start shows page
                            // 2's rows.
                            SharePerfenceHlper.saveObject("key_sub_list_cache" + mAreaId, dataBeanX);
                            setBodyData(dataBeanX.getData(), isLoadMore);
                            // Notified even when `setBodyData` returned early; the adapter is
                            // simply redrawn with unchanged data.
                            mAdapter.notifyDataSetChanged();
                            refreshComplete(isLoadMore, true, mAreaId);
                        } else {
                            showError();
                            if (isLoadMore) page--;
                            refreshComplete(isLoadMore, false, mAreaId);
                        }
                    }
                });
    }

    /**
     * On refresh, a non-empty list replaces all rows and an empty one keeps the old rows. On
     * load-more, rows are appended. An empty load-more page undoes the increment, for example from
     * 3 back to 2, and shows "no more" so the same page is asked for next time.
     */
    private void setBodyData(List<SubMoreSubListBean.DataBeanX.SubscribelistBean.DataBean> list, boolean isLoadMore) {
        if (list != null) {
            if (!isLoadMore) {
                if (list.isEmpty()) return;
                dataList.clear();
                dataList.addAll(list);
            } else {
                if (!list.isEmpty()) {
                    dataList.addAll(list);
                } else {
                    page--;
                    toastShort(R.string.no_more_info);
                    return;
                }
            }
        } else {
            // A null list only shows a toast and leaves the rows and the page alone.
            toastShort(R.string.info_null);
        }
    }

    @Override
    public void OnItemClickListener(View view, int position) {
        // `issubscribed` equal to 1 leads to an unsubscribe; any other value leads to a subscribe.
        // The checked state is set before the server replies.
        int issubscribed = dataList.get(position).getIssubscribed();
        String accountid = dataList.get(position).getAccountId();
        if (issubscribed == 1) {
            unSubAccount(accountid);
            mAdapter.setItemChecked(position, 0);
        } else {
            onSubAccount(accountid);
            mAdapter.setItemChecked(position, 1);
        }
    }

    /**
     * Reports only by toast: a true state with a data value of 1 is success. Any other value, a
     * false state or a network error each show a failure message.
     */
    private void unSubAccount(String accountid) {
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "unsubscribe:1");
        hasmap.put("memberid", mMerberId);
        hasmap.put("accountid", accountid);
        ServerParams params = new ServerParams("http://api.example/v2/ctmedia", hasmap);
        OkHttpUtils
                .get()
                .url(params.getRequestUrl())
                .build()
                .execute(new UnSubAccountCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(UnSubAccountBean response, int id) {
                        boolean unsub = response.isState();
                        if (unsub) {
                            int data = response.getData().getUnsubscribe().getData();
                            if (data == 1) {
                                toastShort("取消订阅成功");
                            } else {
                                toastShort("取消订阅失败");
                            }
                        } else {
                            toastShort(response.getError());
                        }
                    }
                });
    }

    /**
     * Same flow as `unSubAccount`, with the "subscribe:1" module.
     */
    private void onSubAccount(String accountid) {
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "subscribe:1");
        hasmap.put("memberid", mMerberId);
        hasmap.put("accountid", accountid);
        ServerParams params = new ServerParams("http://api.example/v2/ctmedia", hasmap);
        OkHttpUtils
                .get()
                .url(params.getRequestUrl())
                .build()
                .execute(new SubAccountCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(SubAccountBean response, int id) {
                        boolean sub = response.isState();
                        if (sub) {
                            int data = response.getData().getSubscribe().getData();
                            if (data == 1) {
                                toastShort("订阅成功");
                            } else {
                                toastShort("订阅失败");
                            }
                        } else {
                            toastShort(response.getError());
                        }
                    }
                });
    }
}
