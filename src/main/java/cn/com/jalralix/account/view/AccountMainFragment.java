/*
 * Shows the media home page: a horizontal strip of recommended accounts and a paged article list
 * below it. On view creation it shows the last cached server block first, then the base class's
 * loadData requests pages from the ctmedia endpoint. Each successful response is saved as the new
 * cache, refreshes the strip and adds to or replaces the list. The header's two links open the
 * member's subscriptions or more accounts, or open login when no member is stored.
 */
package cn.com.jalralix.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.AccountMainBean;
import cn.com.jalralix.account.util.AccountHeadGridAdpter;
import cn.com.jalralix.account.util.AccountMainAdapter;
import cn.com.jalralix.bean.CallBack.CtmediaCallback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 自媒体主页
 *
 */

public class AccountMainFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {


    private RecyclerView recyclerView;
    /**
     * 下拉刷新上拉加载布局
     */
    private RefreshLayout mRefreshLayout;

    private AccountMainAdapter mAdapter;
    private AccountHeadGridAdpter mHeadAdapter;
    /**
     * 1-based page counter: advanced before a load-more, reset on refresh, and stepped back on a
     * network error or an empty load-more page.
     */
    private int page = 1;
    private List<AccountMainBean.DataBeanX.CommonBean.ListBean.DataBean> dataBodyList = new ArrayList<>();
    /**
     * Backing list for mHeadAdapter; it is only replaced when a non-empty recommend list arrives,
     * from the cache or the server.
     */
    List<AccountMainBean.DataBeanX.CommonBean.RecommendBean> dataHeadList = new ArrayList<>();


    public static AccountMainFragment newInstance() {
        return new AccountMainFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_main, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, manager);
        mAdapter = new AccountMainAdapter(getActivity(), dataBodyList);
        // Needs mAdapter already created, since it calls mAdapter.setHeaderView; it also creates
        // mHeadAdapter, which setCacheData relies on.
        setHeaderView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        // Runs after the header is built, so mHeadAdapter exists when cached recommendations are
        // loaded.
        setCacheData();
        mAdapter.setOnItemClickListener(this);
    }

    private void setCacheData() {
        // 看看有没有缓存
        AccountMainBean.DataBeanX.CommonBean common = (AccountMainBean.DataBeanX.CommonBean) SharePerfenceHlper.getObject("key_account_cache");
        if (common == null) {
            return;
        }
        List<AccountMainBean.DataBeanX.CommonBean.RecommendBean> headData = common.getRecommend();
        List<AccountMainBean.DataBeanX.CommonBean.ListBean.DataBean> bodyList = common.getList().getData();
        // Unlike setHeadData, an empty cached recommend list still clears the strip.
        if (headData != null) {
            this.dataHeadList.clear();
            this.dataHeadList.addAll(headData);
            mHeadAdapter.notifyDataSetChanged();
        }
        // An empty cached list leaves dataBodyList as it is.
        if (bodyList != null && !bodyList.isEmpty()) {
            this.dataBodyList.clear();
            this.dataBodyList.addAll(bodyList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the header once, against the list as parent, and registers it with the main
     * adapter.
     */
    private void setHeaderView(RecyclerView recyclerview) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_account_header_layout, recyclerview, false);
        initHead(header);
        mAdapter.setHeaderView(header);
    }

    private void initHead(View view) {

        TextView subMyMySub = (TextView) view.findViewById(R.id.tv_account_head_sub_my);
        subMyMySub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the member on each tap, so a login made after this screen opened is picked
                // up without a result callback.
                UserInfoBean userInfo = MemberManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    Intent intent = new Intent(getContext(), MySubActivity.class);
                    intent.putExtra("memberid", userInfo.getMemberid());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
        TextView subMyMoreSub = (TextView) view.findViewById(R.id.tv_account_head_sub_more);
        subMyMoreSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoBean userInfo = MemberManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    Intent intent = new Intent(getContext(), SubMoreActivity.class);
                    intent.putExtra("memberid", userInfo.getMemberid());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        RecyclerView headRecycler = (RecyclerView) view.findViewById(R.id.gv_account_head_rec);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecycler.setLayoutManager(manager);
        // Shares dataHeadList with this adapter; the setters change that list in place and then
        // notify.
        mHeadAdapter = new AccountHeadGridAdpter(getActivity(), dataHeadList);
        headRecycler.setAdapter(mHeadAdapter);
    }

    /**
     * 加载数据
     *
     * @param isLoadMore 是否加载更多
     */
    @Override
    public void loadData(final boolean isLoadMore) {
        // For example, after pages 1 and 2 a pull-to-refresh requests page 1 again and drops the
        // appended items when it succeeds.
        if (isLoadMore) {
            page += 1;
        } else {
            page = 1;
        }
        Map<String, String> params = Utils.getHasmap();
        params.put("modules", "common:1");
        params.put("page", String.valueOf(page));
        params.put("pagesize", "10");
        MemberManager memberManager = MemberManager.getInstance();
        // The member id is only added when a member is stored, so the request also works for
        // guests.
        if (memberManager.getUserInfo() != null) {
            params.put("memberid", String.valueOf(memberManager.getUserInfo().getMemberid()));
        }
        ServerParams serverParams = new ServerParams("http://m.api.news.example/v2/ctmedia", params);
        OkHttpUtils.get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new CtmediaCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the advance so a failed load-more can be retried for the same
                        // page.
                        if (isLoadMore) {
                            page--;
                        }
                        refreshComplete(isLoadMore, false, "");
                        showError();
                    }

                    @Override
                    public void onResponse(AccountMainBean response, int id) {
                        if (response.isState()) {
                            AccountMainBean.DataBeanX.CommonBean data = response.getData().getCommon();
                            if (data == null) {
                                toastShort(R.string.info_null);
                                refreshComplete(isLoadMore, true, "1212");
                                return;
                            }
                            // Saves the common block of every successful response, including
                            // load-more pages, so the next setCacheData shows whichever page
                            // arrived last.
                            SharePerfenceHlper.saveObject("key_account_cache",data);
                            List<AccountMainBean.DataBeanX.CommonBean.ListBean.DataBean> bodyList = data.getList().getData();
                            List<AccountMainBean.DataBeanX.CommonBean.RecommendBean> headList = data.getRecommend();
                            // Recommendations are applied from every page's response, not only
                            // page 1.
                            setHeadData(headList);
                            setBodyData(bodyList, isLoadMore);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On a false state only the server message is shown; the list and
                            // cache stay as they were.
                            toastShort(response.getError());
                        }
                        refreshComplete(isLoadMore, true, "1212");
                    }

                });
    }

    /**
     * 设置顶部数据
     *
     * @param headList 推荐账号列表
     */
    private void setHeadData(List<AccountMainBean.DataBeanX.CommonBean.RecommendBean> headList) {
        // A null or empty recommend list keeps the current strip instead of clearing it.
        if (headList != null && !headList.isEmpty()) {
            this.dataHeadList.clear();
            this.dataHeadList.addAll(headList);
            mHeadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置新闻列表数据
     *
     * @param bodyList   新数据
     * @param isLoadMore 是否加载更多
     */
    private void setBodyData(List<AccountMainBean.DataBeanX.CommonBean.ListBean.DataBean> bodyList, boolean isLoadMore) {
        if (bodyList != null) {
            if (!isLoadMore) {
                // An empty refresh result keeps the old list and shows the empty-info toast.
                if (bodyList.isEmpty()) {
                    toastShort(R.string.info_null);
                    return;
                }
                // Clears only on a non-empty refresh, then falls through to the shared addAll
                // below.
                this.dataBodyList.clear();
            } else {
                if (bodyList.isEmpty()) {
                    // No more items: the counter goes back so a later load-more asks for this page
                    // again.
                    page--;
                    toastShort(R.string.no_more_info);
                    return;
                }
            }
            this.dataBodyList.addAll(bodyList);
        } else {
            toastShort(R.string.info_null);
        }
    }

    @Override
    public void OnItemClickListener(View v, int position) {
        Intent intent = new Intent(getActivity(), AccountArticleActivity.class);
        // The clicked position indexes dataBodyList directly to get the content id passed to the
        // article screen.
        intent.putExtra("key_article_id", dataBodyList.get(position).getContentId());
        startActivity(intent);
    }

}
