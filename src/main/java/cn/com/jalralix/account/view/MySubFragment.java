/*
 * Shows the member's subscribed accounts as a paged list and opens an account page when a row is
 * tapped. newInstance and onCreate carry the member id, and onCreateView builds the list and the
 * adapter around the shared dataList. loadData requests the "mysubscribe" module ten rows at a
 * time, fills dataList through setBodyData, and always ends by calling refreshComplete with the
 * result. The page counter rises before each load-more and falls back when the request fails or an
 * appended page comes back empty.
 */
package cn.com.jalralix.account.view;

import android.content.Intent;
import android.os.Bundle;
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

public class MySubFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {
    private RecyclerView recyclerView;
    private MySubAdapter mAdapter;
    private String mMemberId;
    private int page = 1;
    /**
     * The adapter holds this same list, so it is changed in place, followed by
     * notifyDataSetChanged.
     */
    List<MySubBean.DataBeanX.MysubscribeBean.DataBean> dataList = new ArrayList<>();
    private RefreshLayout mRefreshLayout;

    public static MySubFragment newInstance(String memberId) {
        MySubFragment fragment = new MySubFragment();
        Bundle args = new Bundle();
        args.putString("memberid", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMemberId = getArguments().getString("memberid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, manager);
        mAdapter = new MySubAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);
        // For example, page 1 becomes 2 before the request, and if the call fails it is set back
        // to 1.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "mysubscribe" + ":" + "1");
        hasmap.put("page", String.valueOf(page));
        hasmap.put("pagesize", "10");
        hasmap.put("memberid", mMemberId);
        ServerParams params = new ServerParams("http://api.example/v2/ctmedia", hasmap);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new MySubCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showError();
                if (isLoadMore) {
                    page--;
                }
                refreshComplete(isLoadMore, false, mMemberId);
            }

            @Override
            public void onResponse(MySubBean response, int id) {
                // A null mysubscribe block ends the refresh with nothing added; a false state
                // ends it as failed.
                if (response.isState()) {
                    MySubBean.DataBeanX.MysubscribeBean dataBody = response.getData().getMysubscribe();
                    if (dataBody == null) {
                        toastShort(R.string.info_null);
                        refreshComplete(isLoadMore, true, mMemberId);
                        return;
                    }

                    setBodyData(dataBody.getData(), isLoadMore);
                    mAdapter.notifyDataSetChanged();
                    refreshComplete(isLoadMore, true, mMemberId);
                } else {
                    showError();
                    refreshComplete(isLoadMore, false, mMemberId);
                }
            }
        });
    }

    /**
     * A refresh with an empty list keeps the rows already shown. A load-more with an empty list
     * keeps them too, steps the page back, and tells the user there is nothing more.
     */
    private void setBodyData(List<MySubBean.DataBeanX.MysubscribeBean.DataBean> data, boolean isLoadMore) {
        if (data == null) {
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
        // The tapped position indexes dataList, the same list the adapter shows, and the row's
        // account id is passed on under "accountid".
        String accountId = dataList.get(position).getAccountId();
        Intent intent = new Intent(getActivity(), AccountInfoActivity.class);
        intent.putExtra("accountid", accountId);
        startActivity(intent);
    }
}
