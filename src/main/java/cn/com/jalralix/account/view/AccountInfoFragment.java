/*
 * Shows one media account's page: a header with the account's details and subscribe button, and
 * below it a paged list of the account's articles that opens an article on tap. The account id
 * comes from the fragment arguments, and the member is cached in onCreate. The fragment's base
 * class calls loadData, which requests one page from the ctmedia endpoint, fills dataBodyList and
 * rebuilds the header from each successful response. The subscribe button sends a subscribe or
 * unsubscribe request based on isSub, or opens login first when no member is cached.
 */
package cn.com.jalralix.account.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.AccountInfoBean;
import cn.com.jalralix.account.bean.SubAccountBean;
import cn.com.jalralix.account.bean.UnSubAccountBean;
import cn.com.jalralix.account.util.AccountInfoAdapter;
import cn.com.jalralix.account.util.CategoryAdapter;
import cn.com.jalralix.bean.CallBack.AccountInfoCallBack;
import cn.com.jalralix.bean.CallBack.SubAccountCallBack;
import cn.com.jalralix.bean.CallBack.UnSubAccountCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 自媒体账号信息
 */

public class AccountInfoFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {

    /**
     * List view found in onCreateView; onViewCreated gives it its adapter, and setHeaderView uses
     * it as the parent when inflating the header.
     */
    private RecyclerView recyclerView;
    /**
     * 下拉刷新上拉加载布局
     */
    private RefreshLayout mRefreshLayout;
    /**
     * 账号ID
     */
    private String mAccountId;
    /**
     * Created in onViewCreated over dataBodyList, so it must exist before any loadData response
     * calls setHeaderView or notifyDataSetChanged.
     */
    private AccountInfoAdapter mAdapter;
    /**
     * 列表内容
     */
    private List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> dataBodyList = new ArrayList<>();
    /**
     * 1-based page number sent to the server. It is moved forward before a load-more request and
     * moved back when that request fails, the server reports a false state, or the page comes back
     * empty, so it stays at the last page actually shown.
     */
    private int page = 1;
    /**
     * 订阅按钮
     */
    private TextView subBtn;
    /**
     * Member cached in onCreate and replaced only after a successful login result; when present,
     * its id is sent with list requests and both subscription calls.
     */
    private UserInfoBean mUserInfo;
    /**
     * Subscription flag, where "1" means subscribed and any other value means not. initHead sets
     * it (a null becomes "0"), setSub updates it, and the button click reads it to choose
     * subscribe or unsubscribe.
     */
    private String isSub;

    /**
     * fragment 接收返回Result
     *
     * @param requestCode 请求码
     * @param resultCode  Result
     * @param data        extar
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one the subscribe button uses to launch LoginActivity, so this
        // branch runs after a login from this screen.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            mUserInfo = MemberManager.getInstance().getUserInfo();
            // Redraws the list after the cached member changes; the header's subscribe label is
            // not rebuilt here.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the account id under "accountid", the key onCreate reads back.
     */
    public static AccountInfoFragment newInstance(String accountId) {
        AccountInfoFragment fragment = new AccountInfoFragment();
        Bundle args = new Bundle();
        args.putString("accountid", accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mAccountId stays null and is still put into every request map.
            mAccountId = getArguments().getString("accountid");
        }
        // Cached once here; later logins elsewhere are seen only through onActivityResult.
        mUserInfo = MemberManager.getInstance().getUserInfo();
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
        // Hands the list, refresh layout and manager to the base class before the adapter is
        // attached.
        initView(recyclerView, mRefreshLayout, manager);
        mAdapter = new AccountInfoAdapter(getActivity(), dataBodyList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Runs on every successful load that returns account data, inflating a fresh header each time.
     * As a result, subBtn and the counts always reflect the latest response.
     */
    private void setHeaderView(RecyclerView recyclerview, AccountInfoBean.DataBeanX.AccountBeanX.AccountBean accountBean, List<AccountInfoBean.DataBeanX.AccountBeanX.CategoryBean> classList) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_account_info_header_layout, recyclerview, false);
        initHead(header, accountBean, classList);
        mAdapter.setHeaderView(header);
    }

    private void initHead(View view, AccountInfoBean.DataBeanX.AccountBeanX.AccountBean accountBean, final List<AccountInfoBean.DataBeanX.AccountBeanX.CategoryBean> classList) {
        /**
         * 顶部栏
         */
        Button btnBack = (Button) view.findViewById(R.id.btn_bar_left);
        /**
         * 账号头像
         */
        SimpleDraweeView headImg = (SimpleDraweeView) view.findViewById(R.id.iv_account_info_cove);
        // Parses the avatar string as the image URI for the Fresco view.
        headImg.setImageURI(Uri.parse(accountBean.getAvatar()));
        /**
         * VIP图标
         */
        ImageView vipImg = (ImageView) view.findViewById(R.id.iv_account_info_vip);
        // Only the string "1" makes the icon visible; any other value leaves the layout's own
        // visibility.
        if (accountBean.getIs_verify().equals("1")) {
            vipImg.setVisibility(View.VISIBLE);
        }
        /**
         * 订阅按钮
         */
        subBtn = (TextView) view.findViewById(R.id.btn_account_head_sub);
        /**
         * 账号名称
         */
        TextView titleTv = (TextView) view.findViewById(R.id.tv_account_head_title);
        /**
         * 已订阅人数
         */
        TextView textView = (TextView) view.findViewById(R.id.tv_account_head_sub);
        /**
         * 总文章数
         */
        TextView articleCount = (TextView) view.findViewById(R.id.tv_account_article_count);
        // Counts the articles already in dataBodyList, which loadData fills before it builds the
        // header. For example, after a refresh of 10 and one load-more of 10, this shows 20.
        articleCount.setText("文章总数：" + dataBodyList.size());
        titleTv.setText(accountBean.getAccountName());
        isSub = accountBean.getIssubscribed();
        if (isSub == null) {
            // Treats a missing flag as not subscribed, so the click handler's equals call has a
            // non-null value.
            isSub = "0";
        }
        setSub(isSub);
        // Subscriber count from the response, followed by the "订阅" suffix; the count is not
        // changed locally after a subscribe or unsubscribe.
        textView.setText(accountBean.getSubscribeNum() + "订阅");

        //订阅点击
        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached mUserInfo. When it is null the user is sent to login for result
                // 0, so onActivityResult refreshes the cache.
                if (mUserInfo != null) {
                    // Reads the field isSub, so the choice follows the latest successful call and
                    // not the value at header build.
                    if (isSub.equals("1")) {
                        unSubAccount(mUserInfo.getMemberid());
                    } else {
                        onSubAccount(mUserInfo.getMemberid());
                    }
                } else {
                    // The result arrives in onActivityResult with request code 0, which refreshes
                    // mUserInfo; the user must then tap again.
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
                }
            }
        });

        /**
         * 账号分类
         */
        RecyclerView categoryRecycler = (RecyclerView) view.findViewById(R.id.ry_account_info_category);
        // Hides the category strip when the response has no categories.
        if (classList == null || classList.isEmpty()) {
            categoryRecycler.setVisibility(View.GONE);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            categoryRecycler.setLayoutManager(manager);
            // The category adapter gets the account id from the response, not mAccountId.
            CategoryAdapter headAdapter = new CategoryAdapter(getActivity(), classList, accountBean.getAccountId());
            categoryRecycler.setAdapter(headAdapter);
        }
        //返回按钮点击
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * Keeps the field and the button label together; it relies on subBtn, so it must run after
     * initHead has found the button.
     */
    private void setSub(String isSub) {
        this.isSub = isSub;
        if (isSub.equals("1")) {
            subBtn.setText("已订阅");
        } else {
            subBtn.setText("+订阅");
        }
    }

    /**
     * 取消订阅自媒体
     */
    private void unSubAccount(int memberId) {
        // Sends an unsubscribe request for this member and account; the label switches only when
        // the nested result data equals 1.
        Map<String, String> params = Utils.getHasmap();
        params.put("modules", "unsubscribe:1");
        params.put("memberid", String.valueOf(memberId));
        params.put("accountid", mAccountId);
        ServerParams serverParams = new ServerParams("http://m.api.news.example/v2/ctmedia", params);
        OkHttpUtils.get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new UnSubAccountCallBack() {
                    @Override
                    public void onError(Call call, java.lang.Exception e, int id) {
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(UnSubAccountBean response, int id) {
                        if (response.isState()) {
                            int data = response.getData().getUnsubscribe().getData();
                            // A true state with a data value other than 1 is still reported as a
                            // failure and leaves isSub unchanged.
                            if (data == 1) {
                                toastShort("取消成功");
                                setSub("0");
                            } else {
                                toastShort("取消失败");
                            }
                        } else {
                            toastShort(response.getError());
                        }
                    }
                });
    }

    /**
     * 订阅自媒体
     */
    private void onSubAccount(int memberId) {
        // Sends a subscribe request for this member and account to the same endpoint as
        // unSubAccount, differing only in the modules value.
        Map<String, String> params = Utils.getHasmap();
        params.put("modules", "subscribe:1");
        params.put("memberid", String.valueOf(memberId));
        params.put("accountid", mAccountId);
        ServerParams serverParams = new ServerParams("http://m.api.news.example/v2/ctmedia", params);
        OkHttpUtils.get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new SubAccountCallBack() {
                    @Override
                    public void onError(Call call, java.lang.Exception e, int id) {
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(SubAccountBean response, int id) {
                        if (response.isState()) {
                            int data = response.getData().getSubscribe().getData();
                            // Only a nested data value of 1 counts as subscribed; the button then
                            // shows "已订阅", so the next tap unsubscribes.
                            if (data == 1) {
                                toastShort("订阅成功");
                                setSub("1");
                            } else {
                                toastShort("订阅失败");
                            }
                        } else {
                            toastShort(response.getError());
                        }

                    }
                });
    }


    /**
     * 加载数据
     *
     * @param isLoadMore 是否加载更多
     */
    @Override
    public void loadData(final boolean isLoadMore) {

        // Refresh resets to page 1, and load-more advances first. For example, from page 3 a
        // load-more requests page 4, and an error puts page back to 3.
        if (isLoadMore) {
            page += 1;
        } else {
            page = 1;
        }
        Map<String, String> params = Utils.getHasmap();
        params.put("modules", "account:1");
        params.put("page", String.valueOf(page));
        params.put("pagesize", "10");
        params.put("accountid", mAccountId);
        // The member id is optional here, unlike the subscription calls, which run only with a
        // cached member.
        if (mUserInfo != null) {
            params.put("memberid", String.valueOf(mUserInfo.getMemberid()));
        }
        ServerParams serverParams = new ServerParams("http://m.api.news.example/v2/ctmedia", params);
        OkHttpUtils.get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new AccountInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the advance made before the request, so the next load-more asks
                        // for the same page again.
                        if (isLoadMore) {
                            page--;
                        }
                        showError();
                        refreshComplete(isLoadMore, false, "");
                    }

                    @Override
                    public void onResponse(AccountInfoBean response, int id) {

                        // A true state with no account block shows an empty-info toast and ends
                        // the refresh without touching the list or header.
                        if (response.isState()) {
                            AccountInfoBean.DataBeanX.AccountBeanX data = response.getData().getAccount();
                            if (data == null) {
                                toastShort(R.string.info_null);
                                // The refresh or load-more indicator is finished before returning.
                                refreshComplete(isLoadMore, true, mAccountId);
                                return;
                            }
                            List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> bodyList = data.getContent().getData();
                            AccountInfoBean.DataBeanX.AccountBeanX.AccountBean headData = data.getAccount();
                            List<AccountInfoBean.DataBeanX.AccountBeanX.CategoryBean> classList = data.getCategory();
                            // The list must be filled before setHeaderView, because initHead reads
                            // dataBodyList.size() for the article count.
                            setBodyData(bodyList, isLoadMore);
                            if (headData != null) {
                                setHeaderView(recyclerView, headData, classList);
                            }
                            // Redraws the list even when setBodyData kept the old data.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A false state also rolls the page back, so only pages that loaded
                            // successfully count.
                            if (isLoadMore) {
                                page--;
                            }
                            toastShort(response.getError());
                        }
                        // Runs for both a true and a false server state; the null-data return
                        // above calls it itself.
                        refreshComplete(isLoadMore, true, mAccountId);
                    }
                });
    }

    /**
     * 设置文章列表数据
     *
     * @param bodyList   新数据
     * @param isLoadMore 是否加载更多
     */
    private void setBodyData(List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> bodyList, boolean isLoadMore) {
        // Replaces the list on refresh and appends on load-more; a null list shows an empty-info
        // toast and leaves the data unchanged.
        if (bodyList != null) {
            if (!isLoadMore) {
                // An empty refresh result keeps the old articles on screen and shows no message.
                if (bodyList.isEmpty()) {
                    return;
                }
                this.dataBodyList.clear();
                this.dataBodyList.addAll(bodyList);
            } else {
                if (bodyList.isEmpty()) {
                    // An empty load-more page means there are no more items, so the counter steps
                    // back to the last page that had items.
                    page--;
                    toastShort(R.string.no_more_info);
                    return;
                }
                this.dataBodyList.addAll(bodyList);
            }
        } else {
            toastShort(R.string.info_null);
        }
    }

    @Override
    public void OnItemClickListener(View v, int position) {
        Intent intent = new Intent(getActivity(), AccountArticleActivity.class);
        // Uses the clicked position directly as an index into dataBodyList to get the content id
        // for the article screen.
        intent.putExtra("key_article_id", dataBodyList.get(position).getContentId());
        startActivity(intent);
    }

}
