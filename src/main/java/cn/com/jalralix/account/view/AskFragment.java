/*
 * Shows a paged list of FAQ entries for one account, filled from the server's "faq" module.
 * newInstance packs the arguments, onCreate reads them back, and onCreateView builds the list and
 * the adapter around the shared dataList. Each loadData call builds the query, sends it, and in
 * the callback either fills dataList through setBodyData or rolls the page counter back, and then
 * ends the refresh. The type value decides whether paging, member and flag parameters are sent at
 * all, and whether a load-more appends or replaces.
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
import cn.com.jalralix.account.bean.AskBean;
import cn.com.jalralix.account.util.AskAdapter;
import cn.com.jalralix.bean.CallBack.AskBeanCallback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AskFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {
    private RecyclerView recyclerView;
    private AskAdapter mAdapter;

    private String mAccountId;
    private String mMerberId;
    private int page = 1;
    /**
     * Shared with mAdapter, which holds this same list, so it is changed in place and never
     * reassigned.
     */
    List<AskBean.DataBeanX.FaqBean.DataBean> dataList = new ArrayList<AskBean.DataBeanX.FaqBean.DataBean>();
    private RefreshLayout mRefreshLayout;
    /**
     * Only the value 2 turns on paging: the query then carries member, page and flag parameters,
     * and load-more results are appended.
     */
    private int mType = 0;

    public static AskFragment newInstance(String accountId, String categoryId, int type) {
    	
        AskFragment fragment = new AskFragment();
        Bundle args = new Bundle();
        args.putString("accountid", accountId);
        // The categoryId argument is stored under the "merberid" key, which onCreate reads back
        // into mMerberId.
        args.putString("merberid", categoryId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay null and mType stays 0, so requests go out without
        // paging.
        if (getArguments() != null) {
            mAccountId = getArguments().getString("accountid");
            mMerberId = getArguments().getString("merberid");
            mType = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, manager);
        mAdapter = new AskAdapter(getActivity(), dataList,mMerberId);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);
        if (isLoadMore) {
            // The counter moves before the request is sent and is stepped back on failure. For
            // example, page 3 becomes 4, and if the request fails it returns to 3, so the next
            // attempt asks for page 4 again.
            page++;
        } else {
            page = 1;
        }
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "faq" + ":" + "1");
        hasmap.put("accountid", mAccountId);
        if (mType == 2) {
            hasmap.put("memberid", mMerberId);
            hasmap.put("page", String.valueOf(page));
            hasmap.put("pagesize", "10");
            hasmap.put("flag", "0");
        }
        ServerParams params = new ServerParams("http://api.example/v2/ctmedia", hasmap);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new AskBeanCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showError();
                if (isLoadMore) {
                    page--;
                }
                refreshComplete(isLoadMore, false, mAccountId);
            }

            @Override
            public void onResponse(AskBean response, int id) {
                // A response with a false state shows an error and ends the refresh as failed.
                if (response.isState()) {
                    AskBean.DataBeanX.FaqBean dataBody = response.getData().getFaq();
                    // A missing faq block ends the refresh before returning.
                    if (dataBody == null) {
                        toastShort(R.string.info_null);
                        refreshComplete(isLoadMore, true, mAccountId);
                        return;
                    }
                    // Outside type 2 no page is sent, so a load-more is treated like a refresh and
                    // replaces the list rather than duplicating rows.
                    setBodyData(dataBody.getData(), isLoadMore && mType == 2);
                    mAdapter.notifyDataSetChanged();
                    refreshComplete(isLoadMore, true, mAccountId);
                } else {
                    showError();
                    refreshComplete(isLoadMore, false, mAccountId);
                }
            }
        });
    }

    /**
     * Null or empty data leaves the current list untouched. A refresh replaces the whole list, and
     * a load-more appends to the end.
     */
    private void setBodyData(List<AskBean.DataBeanX.FaqBean.DataBean> data, boolean isLoadMore) {
        if (data == null || data.isEmpty()) {
            toastShort(R.string.info_null);
            return;
        }
        if (!isLoadMore) {
            if (data.isEmpty()) return;
            dataList.clear();
            dataList.addAll(data);
        } else {
            if (!data.isEmpty()) {
                dataList.addAll(data);
            } else {
                toastShort(R.string.no_more_info);
                page--;
            }
        }
    }

    @Override
    public void OnItemClickListener(View view, int position) {
    }
}
