/*
 * Signs a user in either with an account and password or through a WeChat, Weibo or QQ
 * authorization, and turns the server's reply into a stored UserInfoBean. Both paths meet in
 * userLogin. onClick sends the account path there with type 0, and the Umeng auth listener sends
 * the social path with type 1. The matching callback saves the reply under "key_user_info", sets
 * the comment SDK account, starts a second sync request and posts a UserEvent before finishing
 * with RESULT_OK. The social path relies on handleSocialLogin setting mPlatform and mType first,
 * and on userLogin keeping openid in a field for its callback. UMShareAPI is given the activity's
 * results and saved state, and is released on destroy.
 */
package cn.com.jalralix.usercenter.view.Login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.bean.CallBack.CmsCallback;
import cn.com.jalralix.bean.CallBack.SocialCallBack;
import cn.com.jalralix.bean.CallBack.YunBeanCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.CmsBean;
import cn.com.jalralix.usercenter.bean.SocialBean;
import cn.com.jalralix.usercenter.bean.UserEvent;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.bean.YunLoginBean;
import cn.com.jalralix.usercenter.view.ForgotPassWord.ForgetPassWordActivity;
import cn.com.jalralix.usercenter.view.Register.RegisterActivity;
import cn.com.jalralix.util.EventUtil;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.m.permission.MPermissions;

import java.util.Map;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.btn_sign_in_wechat)
    Button wechatButton;
    @BindView(R.id.btn_sign_in_sina_weibo)
    Button sinaWeiboButton;
    @BindView(R.id.btn_sign_in_qq)
    Button qqButton;
    @BindView(R.id.btn_login_register)
    Button mRegisterBan;
    @BindView(R.id.btn_login_forgot)
    Button mForgotBtn;
    @BindView(R.id.btn_login_login)
    Button mSignInBtn;
    @BindView(R.id.ed_login_name)
    EditText mNameEdt;
    @BindView(R.id.ed_login_password)
    EditText mPassEdt;
    @BindView(R.id.btn_bar_left)
    Button btnLeft;
    @BindView(R.id.btn_bar_right)
    Button btnRight;
    @BindView(R.id.tv_bar_title)
    TextView tvTitle;


    /**
     * Set by handleSocialLogin and null until a social button is tapped; it picks the platform
     * UMShareAPI authorizes against.
     */
    private SHARE_MEDIA mPlatform = null;
    /**
     * Shown only while a third-party authorization runs; the network requests use
     * showProgressDialog and dismissProgressDialog instead.
     */
    private ProgressDialog dialog;
    /**
     * Request code given to MPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_PHONE_STATE = 100;
    /**
     * Platform key ("wechat", "sina" or "qq") sent as "platform" and later stored as the user's
     * social type.
     */
    private String mType;
    /**
     * Written by userLogin before the social request is sent, so the response callback can copy it
     * into the stored user.
     */
    private String openid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Binding must happen before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets UMShareAPI drop what it holds for this activity.
        UMShareAPI.get(this).release();
    }

    private void initView() {
        dialog = new ProgressDialog(this);
        tvTitle.setText(R.string.login_title);
        tvTitle.setVisibility(View.VISIBLE);

        // Starts disabled; the text watchers enable it only when both fields have text.
        mSignInBtn.setEnabled(false);
        mSignInBtn.setOnClickListener(this);
        mRegisterBan.setOnClickListener(this);
        mForgotBtn.setOnClickListener(this);
        sinaWeiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        addEidTextListener();
        // Asks for phone-state permission only when it is currently denied; the answer arrives in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            MPermissions.requestPermissions(this, REQUEST_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);   //- 11 申请权限
        }
    }


    /**
     * Two mirrored watchers keep the sign-in button enabled exactly when both fields are
     * non-empty. Typing "a" as the name with no password leaves it disabled. Typing "b" as the
     * password then enables it, and clearing the name disables it again.
     */
    private void addEidTextListener() {
        mNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mSignInBtn.setEnabled(false);
                } else {
                    String password = mPassEdt.getEditableText().toString();
                    if (TextUtils.isEmpty(password)) {
                        // Returning here leaves the button as it is, which is already disabled
                        // because clearing the other field disabled it.
                        return;
                    } else {
                        mSignInBtn.setEnabled(true);
                    }
                }
            }
        });
        mPassEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mSignInBtn.setEnabled(false);
                } else {
                    String name = mNameEdt.getEditableText().toString();
                    if (TextUtils.isEmpty(name)) {
                        return;
                    } else {
                        mSignInBtn.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Builds the member request. Type 0 reads the two text fields. Type 1 reads the Umeng data
     * map's "name", "iconurl", "uid" and "access_token" entries, so map may be null only for type
     * 0. Both add a device id and a "modules" value that names the login kind.
     */
    private void userLogin(int type, Map<String, String> map) {
        String accont = mNameEdt.getEditableText().toString();
        String password = mPassEdt.getEditableText().toString();
        Map<String, String> params = Utils.getHasmap();
        if (type == 0) {
            params.put("account", accont);
            params.put("password", password);
            params.put("modules", "cloudlogin:1");
            params.put("device_id", Utils.getDevcieId());
        } else if (type == 1) {
            params.put("platform", mType);
            String nickname = map.get("name");
            // An empty platform nickname is replaced by a fixed default nickname.
            params.put("nickname", TextUtils.isEmpty(nickname) ? "游客" : nickname);
            params.put("figureurl", map.get("iconurl"));
            // Kept in the field and not only in params, because the social response callback reads
            // it back.
            openid = map.get("uid");
            params.put("openid", openid);
            params.put("access_token", map.get("access_token"));
            params.put("modules", "sociallogin:1");
            params.put("device_id", Utils.getDevcieId());
        }

        // Every callback below dismisses this dialog first, whatever the outcome.
        showProgressDialog(R.string.loading);
        ServerParams serverParams = new ServerParams("http://m.api.newsapp.example/v2/member", params);

        // Both paths send the same kind of GET, but the type picks the callback: YunBeanCallBack
        // parses a YunLoginBean and SocialCallBack parses a SocialBean.
        if (type == 0) {
            OkHttpUtils.get()
                    .url(serverParams.getRequestUrl())
                    .build()
                    .execute(new YunBeanCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            // A network failure only closes the dialog; no message is shown and
                            // the user stays on this screen.
                            dismissProgressDialog();

                        }

                        @Override
                        public void onResponse(YunLoginBean yunLoginBean, int id) {

                            dismissProgressDialog();

                            UserInfoBean userInfo = new UserInfoBean();
                            if (yunLoginBean.isState()) {
                                YunLoginBean.DataBean.CloudloginBean cloudloginBean = yunLoginBean.getData().getCloudlogin();

                                // With no cloudlogin data, the callback returns without a message
                                // and the activity stays open.
                                if (cloudloginBean == null) return;

                                // Empty fields are stored as "", and an empty nickname gets the
                                // same default as the social path.
                                userInfo.setEmail(TextUtils.isEmpty(cloudloginBean.getEmail()) ? "" : cloudloginBean.getEmail());
                                userInfo.setMobile(TextUtils.isEmpty(cloudloginBean.getMobile()) ? "" : cloudloginBean.getMobile());
                                userInfo.setNickname(TextUtils.isEmpty(cloudloginBean.getNickname()) ? "游客" : cloudloginBean.getNickname());
                                userInfo.setThumb(TextUtils.isEmpty(cloudloginBean.getThumb()) ? "" : cloudloginBean.getThumb());
                                userInfo.setMemberid(Integer.valueOf(cloudloginBean.getMemberid()));


                                // Account logins carry no openid or social type, so both are
                                // stored empty, which tells them apart from social logins.
                                final String openid = "";

                                userInfo.setOpenid(openid);
                                userInfo.setSocialtype("");

                                // 接口凭证信息
                                userInfo.setSign(cloudloginBean.getEncodeInfo().getSign());
                                userInfo.setSecretConfirm(cloudloginBean.getEncodeInfo().getSecretConfirm());
                                userInfo.setNonce(cloudloginBean.getEncodeInfo().getNonce());
                                userInfo.setUserid(Integer.valueOf(cloudloginBean.getEncodeInfo().getUserid()));
                                userInfo.setTimestamp(cloudloginBean.getEncodeInfo().getTimestamp());

                                // The old record is deleted before the new one is saved, so a
                                // previous user's data is replaced.
                                SharePerfenceHlper.deletePrefernces(getApplication(), "key_user_info");
                                SharePerfenceHlper.saveObject("key_user_info", userInfo);     //- 11 登陆信息保存 到SP

                                // 初始化畅言
                                initCyan(userInfo);

                                //同步信息 到 线上
                                sycUser(userInfo);

                                //发送登陆成功事件
                                EventUtil.post(new UserEvent(userInfo));

                                // The result is set only after the record is saved and the event
                                // is posted, so a caller waiting for a result sees RESULT_OK only
                                // when login completed.
                                setResult(RESULT_OK);
                                finish();
                            }else {
                                // Shows the server's own error text for a rejected account login.
                                toastShort(yunLoginBean.getError());
                            }
                        }
                    });
        } else {
            OkHttpUtils.get()
                    .url(serverParams.getRequestUrl())
                    .build()
                    .execute(new SocialCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(SocialBean socialBean, int id) {

                            dismissProgressDialog();

                            UserInfoBean userInfo = new UserInfoBean();
                            if (socialBean.isState()) {
                                // Only the innermost info object is checked; when it is missing, a
                                // retry message is shown and the screen stays open.
                                SocialBean.DataBean.SocialloginBean.InfoBean socialloginBean = socialBean.getData().getSociallogin().getInfo();
                                if (socialloginBean == null) {
                                    toastShort("资料同步失败请重新登录");
                                    return;
                                }
                                // Values are copied as returned, without the empty-string and
                                // default-nickname handling of the account path.
                                userInfo.setEmail(socialloginBean.getEmail());
                                userInfo.setMobile(socialloginBean.getMobile());
                                userInfo.setMemberid(socialloginBean.getMemberid());
                                userInfo.setNickname(socialloginBean.getNickname());
                                userInfo.setThumb(socialloginBean.getThumb());

                                // Reads the openid that userLogin stored just before sending this
                                // request.
                                final String openid = LoginActivity.this.openid;

                                userInfo.setOpenid(openid);
                                userInfo.setSocialtype(mType);

                                // 接口凭证信息
                                userInfo.setSign(socialloginBean.getEncodeInfo().getSign());
                                userInfo.setSecretConfirm(socialloginBean.getEncodeInfo().getSecretConfirm());
                                userInfo.setNonce(socialloginBean.getEncodeInfo().getNonce());
                                userInfo.setUserid(Integer.valueOf(socialloginBean.getEncodeInfo().getUserid()));
                                userInfo.setTimestamp(socialloginBean.getEncodeInfo().getTimestamp());

                                // Same replace-then-save step as the account path, using the
                                // application context.
                                SharePerfenceHlper.deletePrefernces(SuZhouApplication.getAppContext(), "key_user_info");
                                SharePerfenceHlper.saveObject("key_user_info", userInfo);     //- 11 登陆信息保存 到SP

                                // 初始化畅言
                                initCyan(userInfo);

                                //同步信息 到 线上
                                sycUser(userInfo);

                                //发送登陆成功事件
                                EventUtil.post(new UserEvent(userInfo));

                                setResult(RESULT_OK);
                                finish();
                            }else {
                                // A rejected social login shows a fixed error string instead of
                                // any server text.
                                toastShort(R.string.login_error);
                            }
                        }
                    });
        }
    }

    /**
     * Sends the user to the CMS endpoint with the member id as name, password and cms_top_user_id.
     * On ret 200 it stores the returned token and user_id under the "token" and "uid" preferences.
     * It runs after the user record is saved, and login has already succeeded whatever this call
     * returns.
     */
    private void sycUser(UserInfoBean userInfo) {
        String uid = String.valueOf(userInfo.getMemberid());
        String UrlPhoto = userInfo.getThumb();

        OkHttpUtils.get()
                .url("http://cms.newsapp.example:81/index.php?service=App.Login.CmsTopUser")
                .addParams("name", uid)
                .addParams("password", uid)
                .addParams("group_id", "2")
                .addParams("avatar", UrlPhoto)
                .addParams("mobile", userInfo.getMobile())
                .addParams("email", userInfo.getEmail())
                .addParams("nickname", userInfo.getNickname())
                .addParams("cms_top_user_id", uid)
                .build()
                .execute(new CmsCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the old "token" and "uid" values stay in place; only
                        // a message is shown.
                        toastShort("信息同步失败，请重新退出登录");
                    }

                    @Override
                    public void onResponse(CmsBean response, int id) {

                        // Only ret 200 counts as success; any other code shows the server's msg
                        // and stores nothing.
                        if (response.getRet() == 200) {


                            CmsBean.DataBean.InfoBean infoBean = response.getData().getInfo();
                            String token = infoBean.getToken();
                            String user_id = infoBean.getUser_id();

                            // Both keys are deleted and then rewritten together, so the token and
                            // uid stored always come from the same reply.
                            SharePerfenceHlper.deletePrefernces(SuZhouApplication.getAppContext(), "token");
                            SharePerfenceHlper.deletePrefernces(SuZhouApplication.getAppContext(), "uid");

                            SharePerfenceHlper.writePreferences(SuZhouApplication.getAppContext(), "token", token);
                            SharePerfenceHlper.writePreferences(SuZhouApplication.getAppContext(), "uid", user_id);
                        } else {
                            toastShort(response.getMsg());
                        }

                    }
                });

    }


    /**
     * Passes member id, nickname and avatar to the Cyan comment SDK as the account. The outcome is
     * only logged, so a failure here never stops the login.
     */
    private void initCyan(UserInfoBean userInfo) {      //- 畅言登录
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.isv_refer_id = String.valueOf(userInfo.getMemberid());
        accountInfo.nickname = userInfo.getNickname();
        accountInfo.img_url = userInfo.getThumb();
        CyanSdk.getInstance(this).setAccountInfo(accountInfo, new CallBack() {
            @Override
            public void success() {
                LogUtils.d("评论登录成功");
            }

            @Override
            public void error(CyanException e) {
                LogUtils.d("评论登录失败");
            }
        });
    }

    /**
     * The login button reaches userLogin only while enabled, so both fields are non-empty by then;
     * the social buttons pass their id on to handleSocialLogin.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_forgot:
                Intent intent = new Intent(this, ForgetPassWordActivity.class);
                // The title extra is the text the password-recovery screen receives.
                intent.putExtra("title", "找回云会员密码");
                startActivity(intent);
                break;
            case R.id.btn_login_register:
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.btn_login_login:
                userLogin(0, null);
                break;
            case R.id.btn_sign_in_wechat:
                handleSocialLogin(v.getId());
                break;
            case R.id.btn_sign_in_sina_weibo:
                handleSocialLogin(v.getId());
                break;
            case R.id.btn_sign_in_qq:
                handleSocialLogin(v.getId());
                break;
        }
    }


    //- 11  6.0权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns quietly only for this request code with every permission granted. Any other
        // result, including a different request code, shows the missing-permission dialog.
        if (requestCode == REQUEST_PHONE_STATE && hasAllPermissionsGranted(grantResults)) {
            return;
        }
        showMissingPermissionDialog();
    }


    // 微信 qq sina 第三方登录
    private void handleSocialLogin(int id) {
        // Maps the tapped button to a Umeng platform and the platform key. An id outside these
        // three would leave the previous values, including a null mPlatform.
        switch (id) {
            case R.id.btn_sign_in_wechat:
                mPlatform = SHARE_MEDIA.WEIXIN;
                mType = "wechat";
                break;
            case R.id.btn_sign_in_sina_weibo:
                mPlatform = SHARE_MEDIA.SINA;
                mType = "sina";
                break;
            case R.id.btn_sign_in_qq:
                mPlatform = SHARE_MEDIA.QQ;
                mType = "qq";
                break;
        }
        // Starts authorization; the outcome arrives later on authListener.
        UMShareAPI.get(this).getPlatformInfo(this, mPlatform, authListener);
    }


    /**
     * onStart shows the dialog. onComplete hands Umeng's data map to userLogin as a type 1 login.
     * Error and cancel close the dialog and show a message.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }


        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            // The success message is shown as soon as the request starts, before the server has
            // answered.
            userLogin(1, data);
            toastShort("授权成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            toastShort("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
            toastShort("取消了");
        }
    };




    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Passes saved state to UMShareAPI so it can keep its own state for this activity.
        UMShareAPI.get(this).onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the platform's activity result to finish the authorization and call
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }




    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        finish();
    }

    /**
     * Bound to the right bar button but intentionally does nothing.
     */
    @OnClick(R.id.btn_bar_right)
    public void onRightClicked() {
    }
}
