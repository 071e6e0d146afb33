/*
 * Shows a list of subscribable areas fetched from the server and swaps the content fragment beside
 * it to match the selected area, with a fixed host-show entry placed first. `dataList` is shared
 * with the adapter and filled in place. `mCurrentFragment` tracks the visible fragment so the next
 * switch can hide it. The enter button checks the user's bound phone first. If one is bound, it
 * fetches a start config and opens a web page built from its wap URL. If not, it routes to a
 * binding screen, and the result comes back through `onActivityResult`.
 */
package cn.com.jalralix.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.AreaListBean;
import cn.com.jalralix.account.util.SubAreaListAdapter;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.bean.CallBack.AearListCallBack;
import cn.com.jalralix.bean.CallBack.StartBeanCallBack;
import cn.com.jalralix.bean.StartBean;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.suzhoutv.view.HostShowFragment;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.ForgotPassWord.ForgetSendCodeActivity;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.usercenter.view.modify.ModifyActivity;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SubMoreActivity extends BaseActivity implements OnRecyclerViewOnClickListener {

    @BindView(R.id.rv_account_more_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.account_enter)
    TextView accountEnter;
    private SubAreaListAdapter mAdapter;
    /**
     * This is the same list instance given to the adapter in `initView`, so it is only cleared and
     * refilled before `notifyDataSetChanged`; assigning a new list would leave the adapter showing
     * the old one.
     */
    List<AreaListBean.DataBean.ArealistBean.ListBean> dataList = new ArrayList<>();
    /**
     * Stays null until the area-list response adds the first fragment; `ChangeFragment` hides it
     * before showing the next.
     */
    private Fragment mCurrentFragment;
    private String mMemberId;
    private String warurl;
    /**
     * Request code passed to `startActivityForResult` in `onEnterViewClicked` and matched again in
     * `onActivityResult`.
     */
    private static int SET_MY_PD = 0x63;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the binding screen continues, forwarding the phone it
        // returns to `ForgetSendCodeActivity`.
        if (resultCode == RESULT_OK) {
            if (requestCode == SET_MY_PD) {
                String phone = data.getStringExtra("phone");
                Intent intent = new Intent(SubMoreActivity.this, ForgetSendCodeActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_more);
        ButterKnife.bind(this);
        accountEnter.setVisibility(View.VISIBLE);
        tvBarTitle.setVisibility(View.VISIBLE);
        tvBarTitle.setText("订阅更多频道号");
        // `getIntExtra` falls back to 0 when the extra is missing, so the member id becomes the
        // text "0" rather than null.
        mMemberId = String.valueOf(getIntent().getIntExtra("memberid", 0));
        // Must run before `loadData`, because the response callback calls
        // `mAdapter.notifyDataSetChanged`.
        initView();
        loadData();
    }


    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "arealist:1");
        // Only this first page of up to 10 areas is ever requested here; no paging follows.
        hasmap.put("page", "1");
        hasmap.put("pagesize", "10");
        hasmap.put("memberid", String.valueOf(mMemberId));
        ServerParams params = new ServerParams("http://m.api.media-app.example/v2/ctmedia", hasmap);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new AearListCallBack() {
            @Override
            public void onResponse(AreaListBean response, int id) {
                if (response.isState()) {
                    AreaListBean.DataBean.ArealistBean arealist = response.getData().getArealist();
                    // The cache is written before the null check, so whatever value arrived,
                    // including null, is stored.
                    SharePerfenceHlper.saveObject("key_area_list_cache", arealist);
                    if (arealist == null) {
                        SubMoreActivity.this.toastShort(R.string.info_null);
                        return;
                    }
                    List<AreaListBean.DataBean.ArealistBean.ListBean> list = arealist.getList();

                    if (list != null) {
                        // Fixed host-show entry (area id 99) always comes first
                        AreaListBean.DataBean.ArealistBean.ListBean listBean = new AreaListBean.DataBean.ArealistBean.ListBean();
                        listBean.setArea_id(99);
                        listBean.setIsrecommend(0);
                        listBean.setName("主播");
                        listBean.setSiteid(1001);
                        // Index 0 is set before copying into `dataList`, so adapter position 0 is
                        // always the host entry, which `OnItemClickListener` recognises by its id
                        // 99.
                        list.add(0, listBean);
                        dataList.clear();
                        dataList.addAll(list);
                        // The initial content is the host fragment, matching the entry placed at
                        // position 0.
                        mCurrentFragment = HostShowFragment.newInstance();
                        if (mCurrentFragment != null) {
                            addFragment(R.id.fragment_account_more_content, mCurrentFragment);
                        }
                    }
                    // Runs whenever the state is true, even if the list was null and `dataList`
                    // was left unchanged.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SubAreaListAdapter(this, dataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Hides the current fragment and either adds the target to the container or shows it if
     * already added; skips only when the very same instance is passed.
     */
    private void ChangeFragment(Fragment targetFrag) {
        if (mCurrentFragment == targetFrag) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // `hide(mCurrentFragment)` relies on `loadData` having already set the current fragment.
        if (!targetFrag.isAdded()) {
            transaction.hide(mCurrentFragment).add(R.id.fragment_account_more_content, targetFrag).commit();
        } else {
            transaction.hide(mCurrentFragment).show(targetFrag).commit();
        }
        // Recorded so the next switch knows which fragment to hide.
        mCurrentFragment = targetFrag;
    }

    @Override
    public void OnItemClickListener(View view, int position) {
        // The id is compared as text: area 99 gives "99" and the host fragment, while area 12
        // gives a `SubListFragment` built from "12" and the member id.
        String area_id = String.valueOf(dataList.get(position).getArea_id());
        // Marks the clicked row before the content changes.
        mAdapter.setItemChecked(position);
        Fragment fragment;
        if (area_id.equals("99")) {
            fragment = HostShowFragment.newInstance();
        } else {
            fragment = SubListFragment.newInstance(area_id, mMemberId);
        }
        ChangeFragment(fragment);
    }


    @OnClick(R.id.account_enter)
    public void onEnterViewClicked() {
        UserInfoBean info = MemberManager.getInstance().getUserInfo();
        String socialtype = info.getSocialtype();
        String openid = info.getOpenid();
        String phone = info.getMobile();

        // With no phone there are three paths: a social login (type and openid) opens the binding
        // screen for a result, an email-only account opens it without a result, and any other
        // account gets a re-login toast and stops.
        if (TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(socialtype) && !TextUtils.isEmpty(openid)) {
                Intent intent = new Intent(SubMoreActivity.this, ModifyActivity.class);
                intent.putExtra("type", 1);
                toastShort("请绑定手机号");
                startActivityForResult(intent, SET_MY_PD);
                return;
            } else {
                String email = info.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    Intent intent = new Intent(SubMoreActivity.this, ModifyActivity.class);
                    intent.putExtra("type", 1);
                    toastShort("请绑定手机号");
                    startActivity(intent);
                    return;
                } else {
                    toastShort("授权失败，请重新登录");
                    return;
                }
            }
        }

        // Reached only with a non-empty phone; both callbacks below dismiss this dialog.
        showProgressDialog(R.string.loading);
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        // The screen size in pixels is sent as `system_width` and `system_height`.
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("device_id", Utils.getDevcieId());
        hasmap.put("device_model", "mi");
        hasmap.put("device_version", "Android" + "mi");
        hasmap.put("system_name", "1212");
        hasmap.put("system_version", "12321");
        hasmap.put("app_version", "4.4.5");
        hasmap.put("system_width", String.valueOf(width));
        hasmap.put("system_height", String.valueOf(height));
        hasmap.put("modules", "common:2");
        hasmap.put("cachetime", "0");

        ServerParams params = new ServerParams("http://m.api.media-app.example/v2/start", hasmap);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new StartBeanCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SubMoreActivity.this.dismissProgressDialog();
            }

            @Override
            public void onResponse(StartBean response, int id) {
                SubMoreActivity.this.dismissProgressDialog();
                if (response.isState()) {
                    // The wap URL is kept in `warurl` and handed to `toWeb`, which does nothing if
                    // it is empty.
                    warurl = response.getData().getCommon().getStart().getConfig().getDomain().getWapurl();
                    toWeb(warurl);
                } else {
                    toastShort(response.getError());
                }
            }
        });
    }

    /**
     * Builds, for example, `wapurl` + "/media/index?siteid=10001&device_id=<device id>&memberid=0"
     * for a member id of "0", and opens it in `WebDetailActivity`.
     */
    private void toWeb(String url) {
        if (TextUtils.isEmpty(url)) return;
        StringBuffer buffer = new StringBuffer(url);
        buffer.append("/media/index?siteid=");
        buffer.append("10001");
        buffer.append("&device_id=");
        buffer.append(Utils.getDevcieId());
        buffer.append("&memberid=");
        buffer.append(mMemberId);
        Intent intent = new Intent(SubMoreActivity.this, WebDetailActivity.class);
        intent.putExtra("key_h5_id", buffer.toString());
        // An empty share image is passed along with the page address.
        intent.putExtra("shareImg", "");
        startActivity(intent);
    }
}
