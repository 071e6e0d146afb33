/*
 * Shows whether the signed-in member can enter the live-host area, and lets them apply if not.
 * Each time the screen resumes, toLogin logs in to the live service and, going by the returned
 * group and status, shows either the enter button or the register button. A successful login
 * stores the token and user id in fields and in preferences. The enter button passes the fields to
 * HostPushListActivity, while toRegister reads the preferences, so applying relies on an earlier
 * login having saved them.
 */
package cn.com.jalralix.host;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.LoginHostCallback;
import cn.com.jalralix.bean.CallBack.RegisterHostCallback;
import cn.com.jalralix.explode.view.NewsExplodeActivity;
import cn.com.jalralix.host.bean.HostLoginBean;
import cn.com.jalralix.host.bean.RegisterHost;
import cn.com.jalralix.host.view.HostPushListActivity;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class BecomeHostActivity extends BaseActivity {
    @BindView(R.id.btn_bar_left)
    Button btnBarLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_host_please_register)
    TextView tvHostPleaseRegister;
    @BindView(R.id.img_host_avatar)
    SimpleDraweeView imgHostAvatar;
    @BindView(R.id.tv_host_please_enter)
    TextView tvHostPleaseEnter;
    @BindView(R.id.tv_submission)
    TextView tvSubmission;

    /**
     * Read once in onCreate and used by initView and toLogin, so it must be set before onResume
     * runs; the Android lifecycle ensures onCreate comes first.
     */
    private UserInfoBean mUserinfo;
    /**
     * Set only by a successful login response, so it stays null until the first toLogin reply with
     * ret 200.
     */
    private String token;
    private String userid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_host);
        ButterKnife.bind(this);
        mUserinfo = MemberManager.getInstance().getUserInfo();
        initView();
    }

    //更新用户的头像
    private void initView() {
        // A null or empty thumb URL skips loading, so the view keeps whatever image the layout
        // gives it.
        String pic = mUserinfo.getThumb();
        if (!TextUtils.isEmpty(pic)) {
            Uri uri = Uri.parse(pic);
            imgHostAvatar.setImageURI(uri);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checking on every resume refreshes the buttons when the user returns to this screen,
        // for example after applying.
        toLogin();
    }

    @OnClick({R.id.tv_host_please_register, R.id.tv_host_please_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_host_please_register:
                /**
                 * 申请注册主播
                 */
                toRegister();
                break;
            case R.id.tv_host_please_enter:
                Intent intent = new Intent(this, HostPushListActivity.class);
                // Passes the values from the last successful login, or null if none has come back
                // yet.
                intent.putExtra("token", token);
                intent.putExtra("userid", userid);
                startActivity(intent);
                break;
            default:
        }
    }

    /**
     * 判断用户是否开通直播
     */
    public void toLogin() {
        showProgressDialog(R.string.loading);
        // Logs in with the member id as both name and password and a fixed group of "1"; a ret of
        // 200 in the reply means success.
        OkHttpUtils.get().url("http://live-api.example:81/index.php?service=App.Login.Login")
                .addParams("name", String.valueOf(mUserinfo.getMemberid()))
                .addParams("password", String.valueOf(mUserinfo.getMemberid()))
                .addParams("group", "1")
                .build()
                .execute(new LoginHostCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(HostLoginBean response, int id) {
                        dismissProgressDialog();
                        if (response.getRet() == 200) {
                            // A group_id of "1" means the member already has a host account, and
                            // the status then picks the view; any other group shows the register
                            // prompt.
                            String group = response.getData().getInfo().getData().getGroup_id();
                            // 申请开通也要用登录得到的token
                            HostLoginBean.DataBeanX.InfoBean info = response.getData().getInfo();
                            token = info.getToken();
                            userid = info.getUser_id();
                            // Saved to preferences because toRegister reads token and uid from
                            // there rather than from the fields.
                            SharePerfenceHlper.writePreferences(BecomeHostActivity.this, "token", token);
                            SharePerfenceHlper.writePreferences(BecomeHostActivity.this, "uid", userid);
                            if (group.equals("1")) {
                                String statu = info.getData().getStatus();
                                // Status "1" (approved) shows only the enter button. "2" (pending)
                                // and "0" (rejected) show the register button, made unclickable
                                // with a status label. Any other status leaves the views
                                // unchanged.
                                switch (statu) {
                                    case "1":
                                        //审核通过
                                        tvHostPleaseEnter.setVisibility(View.VISIBLE);
                                        tvHostPleaseRegister.setVisibility(View.GONE);
                                        break;
                                    case "2":
                                        //审核中
                                        tvHostPleaseEnter.setVisibility(View.GONE);
                                        tvHostPleaseRegister.setVisibility(View.VISIBLE);
                                        tvHostPleaseRegister.setClickable(false);
                                        tvHostPleaseRegister.setText("审核中,请等待");
                                        break;
                                    case "0":
                                        //审核不通过
                                        tvHostPleaseEnter.setVisibility(View.GONE);
                                        tvHostPleaseRegister.setVisibility(View.VISIBLE);
                                        tvHostPleaseRegister.setText("审核不通过");
                                        tvHostPleaseRegister.setClickable(false);
                                        toastShort("审核不通过");
                                        break;
                                    default:
                                }
                            } else {
                                // Here the register button is made visible, but its clickable
                                // state is not changed.
                                tvHostPleaseEnter.setVisibility(View.GONE);
                                tvHostPleaseRegister.setVisibility(View.VISIBLE);
                                toastShort("请申请开通");
                            }
                        } else {
                            // A failed login shows two toasts in a row: the server message, then
                            // the apply prompt.
                            toastShort(response.getMsg());
                            tvHostPleaseEnter.setVisibility(View.GONE);
                            tvHostPleaseRegister.setVisibility(View.VISIBLE);
                            toastShort("请申请开通");
                        }
                    }
                });
    }

    /**
     * 申请用户开通直播
     */
    public void toRegister() {
        // Both values default to "" when no login has saved them, and the request is still sent
        // with the empty values.
        String token = SharePerfenceHlper.readPreferences(this, "token", "");
        String uid = SharePerfenceHlper.readPreferences(this, "uid", "");
        OkHttpUtils.get().url("http://live-api.example:81/index.php?service=App.User.Register")
                .addParams("token", token)
                .addParams("user_id", uid)
                .build()
                .execute(new RegisterHostCallback() {
                    @Override
                    public void onResponse(RegisterHost response, int id) {
                        if (response.getRet() == 200) {
                            // Only the label changes on success; the button's visibility and
                            // clickable state are updated by the next toLogin, which runs on the
                            // following resume.
                            tvHostPleaseRegister.setText("审核中,请等待");
                            toastShort("申请成功");
                        } else {
                            toastShort(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        // The title bar's back button simply closes this screen.
        finish();
    }

    @OnClick(R.id.tv_submission)
    public void onSubViewClicked() {
        // Opens the news submission screen without any extras.
        Intent intent = new Intent(this, NewsExplodeActivity.class);
        startActivity(intent);
    }
}
