/*
 * Shows a paged list of an account's content in one category and opens an article when a row is
 * tapped. onViewCreated builds the list and the adapter around dataBodyList, and loadData requests
 * the "account" module with page, account, category and, when someone is logged in, member ids.
 * The response fills the list through setBodyData, which also rolls back the page counter when a
 * load-more comes back empty. onActivityResult reloads the member info so that later requests
 * carry the current member.
 */
package cn.com.jalralix.account.view;

import android.app.Activity;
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
import cn.com.jalralix.account.bean.AccountInfoBean;
import cn.com.jalralix.account.util.CategoryInfoAdapter;
import cn.com.jalralix.bean.CallBack.AccountInfoCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CategoryFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {


    /**
     * Shared with mAdapter, so it is only cleared and refilled, never replaced.
     */
    private List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> dataBodyList = new ArrayList<>();
    private CategoryInfoAdapter mAdapter;
    private String mAccountId;
    private String mCategoryid;
    private int page = 1;
    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Read when the fragment is created and again after a successful result. When it is null,
     * requests go out without a member id.
     */
    private UserInfoBean mUserInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses mAdapter, so it depends on onViewCreated having already run.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            mUserInfo = MemberManager.getInstance().getUserInfo();
            mAdapter.notifyDataSetChanged();
        }
    }

    public static CategoryFragment newInstance(String accountId, String categoryId) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString("accountid", accountId);
        args.putString("categoryid", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAccountId = getArguments().getString("accountid");
            mCategoryid = getArguments().getString("categoryid");
        }
        mUserInfo = MemberManager.getInstance().getUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_main, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up here rather than in onCreateView, so mAdapter exists only after the
        // view is created.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, manager);
        mAdapter = new CategoryInfoAdapter(getActivity(), dataBodyList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        // For example, a load-more from page 2 asks for page 3, and any failure sets the counter
        // back to 2.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "account" + ":" + "1");
        hasmap.put("page", String.valueOf(page));
        hasmap.put("pagesize", "10");
        hasmap.put("accountid", mAccountId);
        hasmap.put("categoryid", mCategoryid);
        // The member id is added only for a logged-in member.
        if(mUserInfo != null){
            hasmap.put("memberid", String.valueOf(mUserInfo.getMemberid()));
        }
        ServerParams params = new ServerParams("http://api.example/v2/ctmedia", hasmap);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new AccountInfoCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showError();
                if (isLoadMore) {
                    page--;
                }
                // The error path passes a different third argument from the other refreshComplete
                // calls in this method.
                refreshComplete(isLoadMore, false, "");
            }

            @Override
            public void onResponse(AccountInfoBean response, int id) {
                // A false state shows the server error text; either way refreshComplete runs,
                // also when the account block is null.
                if (response.isState()) {
                    AccountInfoBean.DataBeanX.AccountBeanX dataBody = response.getData().getAccount();
                    if (dataBody == null) {
                        toastShort(R.string.info_null);
                        refreshComplete(isLoadMore, true, mAccountId);
                        return;
                    }
                    AccountInfoBean.DataBeanX.AccountBeanX.ContentBean content = dataBody.getContent();
                    List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> data = content.getData();
                    setBodyData(data, isLoadMore);
                    mAdapter.notifyDataSetChanged();
                }else {
                    toastShort(response.getError());
                }
                refreshComplete(isLoadMore, true, mAccountId);
            }
        });
    }

    /**
     * Null data shows a toast and leaves the list as it is. A refresh with an empty page also
     * keeps the old rows. An empty load-more steps the page back, so the next pull asks for the
     * same page again.
     */
    private void setBodyData(List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> data, boolean isLoadMore) {
        if (data == null) {
            toastShort(R.string.info_null);
            return;
        }
        if (!isLoadMore) {
            if (data.isEmpty()) return;
            dataBodyList.clear();
            dataBodyList.addAll(data);
        } else {
            if (!data.isEmpty()) {
                dataBodyList.addAll(data);
            } else {
                toastShort(R.string.no_more_info);
                page--;
            }
        }
    }

    @Override
    public void OnItemClickListener(View view, int position) {
        Intent intent = new Intent(getActivity(), AccountArticleActivity.class);
        // The position indexes dataBodyList directly, which is the same list the adapter shows.
        intent.putExtra("key_article_id", dataBodyList.get(position).getContentId());
        startActivity(intent);
    }

}
