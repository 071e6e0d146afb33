/*
 * Registers a new member account by phone number and binds it to the third-party identity passed
 * in through the starting Intent extras "socialType" and "openid". Three text watchers copy the
 * phone, password and code fields into string fields, and the code button is enabled only while
 * the phone field is non-empty. Tapping the code button starts a 60-second countdown and sends a
 * captcha request. Tapping register checks the identity and the inputs, sends a bind-and-register
 * request, and on success saves the returned profile to preferences and closes the screen. The
 * link under the form passes the same identity to LoginBoundActivity instead.
 */
package cn.com.jalralix.usercenter.view.Register;

import android.content.Intent;
import android.os.Bundle;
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
import cn.com.jalralix.bean.CallBack.BoundRegisterCallBack;
import cn.com.jalralix.bean.CallBack.VerCodeCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.BoundRegisterBean;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.bean.VerCodeBean;
import cn.com.jalralix.usercenter.util.TimeCountUtil;
import cn.com.jalralix.usercenter.view.Login.LoginBoundActivity;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * 注册新账号并绑定第三方登录
 */
public class BoundRegisterActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Phone number input; its text is copied into mInfo and sent as the "mobile" parameter of both
     * requests.
     */
    @BindView(R.id.ed_register_name)
    EditText mInfoEd;

    /**
     * Latest phone text, set by the watcher after every edit; it stays null until the first edit,
     * and the TextUtils.isEmpty checks treat null the same as an empty string.
     */
    private String mInfo;
    @BindView(R.id.ed_register_password)
    EditText mPassWordEd;

    /**
     * Latest password text, copied by its watcher; null until the field is first edited.
     */
    private String mPd;

    @BindView(R.id.ed_register_code)
    EditText mVerCodeEd;

    /**
     * Latest SMS code text, copied by its watcher and sent as "code" when registering.
     */
    private String mVerCode;

    /**
     * Starts disabled and is re-enabled by the phone watcher; it is also handed to TimeCountUtil
     * for the countdown.
     */
    @BindView(R.id.btn_get_vercode)
    Button mVerCodeBtn;

    @BindView(R.id.btn_register)
    Button mReigisterBtn;

    @BindView(R.id.btn_bar_left)
    Button btnLeft;

    @BindView(R.id.btn_bar_right)
    Button btnRight;

    @BindView(R.id.tv_bar_title)
    TextView tvTitle;

    /**
     * Link to LoginBoundActivity, which receives the same socialType and openid extras.
     */
    @BindView(R.id.tv_yun_member)
    TextView tvLoginBound;

    /**
     * Created in initView with a 60000 ms total and a 1000 ms step, and started by comitCode
     * before each captcha request.
     */
    private TimeCountUtil timeCountUtil;

    /**
     * Both come from Intent extras and are null if the starter omitted them; toRegister closes the
     * screen in that case.
     */
    private String mType;//第三方平台
    private String mOpenid;//第三方openid

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_register);
        // Binding must happen before initView, because initView dereferences the bound views and
        // would throw on null fields otherwise.
        ButterKnife.bind(this);


        initView();

    }

    private void initView() {
        // getStringExtra returns null when an extra is absent; nothing here checks for that until
        // registration.
        mType = getIntent().getStringExtra("socialType");
        mOpenid = getIntent().getStringExtra("openid");
        tvTitle.setText("注册并绑定宿州云账号");
        tvTitle.setVisibility(View.VISIBLE);

        // Kept disabled until the phone watcher sees a non-empty value, so an empty number cannot
        // be submitted from the start.
        mVerCodeBtn.setEnabled(false);
        // These clicks go through onClick below, while the left bar button is wired separately
        // through @OnClick.
        mVerCodeBtn.setOnClickListener(this);
        mReigisterBtn.setOnClickListener(this);
        tvLoginBound.setOnClickListener(this);

        // 60 s total duration with a 1 s tick.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, mVerCodeBtn);

        mInfoEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mInfo = s.toString();
                // Runs on every edit, so clearing the phone field disables the code button again.
                mVerCodeBtn.setEnabled(!TextUtils.isEmpty(mInfo));
            }
        });

        mPassWordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPd = s.toString();
            }
        });

        mVerCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mVerCode = s.toString();
            }
        });

    }

    /**
     * Checks the phone again as well as relying on the disabled button, then starts the countdown
     * before the request is sent.
     */
    private void comitCode() {
        if (!TextUtils.isEmpty(mInfo)) {
            timeCountUtil.start();
            getVerCode();
        }
    }


    @Override
    public void onClick(View v) {
        // Routes the three views registered in initView by their id.
        switch (v.getId()) {
            //注册
            case R.id.btn_register:
                toRegister();
                break;
            //验证码
            case R.id.btn_get_vercode:
                comitCode();
                break;
            // Passes the identity on and finishes this screen, so Back does not return to it.
            case R.id.tv_yun_member:
                Intent registerYunIntent = new Intent(this, LoginBoundActivity.class);
                registerYunIntent.putExtra("socialType", mType);
                registerYunIntent.putExtra("openid", mOpenid);
                startActivity(registerYunIntent);
                finish();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getVerCode() {

        // The dialog is dismissed in both onError and onResponse, so every outcome closes it.
        showProgressDialog(R.string.send_sms);


        // Starts from the shared base parameters; "modules" set to "captcha:1" selects the captcha
        // action on the member endpoint.
        Map<String, String> map = Utils.getHasmap();
        map.put("mobile", mInfo);
        map.put("device_id", Utils.getDevcieId());
        map.put("modules", "captcha:1");


        ServerParams params = new ServerParams("http://m.api.media-app.example/v2/member", map);
        // Asynchronous GET; getRequestUrl puts the parameter map into the URL, and the result is
        // parsed into a VerCodeBean by the callback.
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(
                new VerCodeCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        dismissProgressDialog();

                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(VerCodeBean response, int id) {

                        dismissProgressDialog();

                        // When isState is false, the server's own error text is shown instead of
                        // the success message.
                        if (response.isState()) {

                            toastShort(R.string.msm_spend_success);
                        } else {
                            toastShort(response.getError());
                        }
                    }
                }
        );
    }

    /**
     * 立即注册
     */
    private void toRegister() {


        // Without both identity values the account cannot be bound, so the screen closes rather
        // than asking for input.
        if (TextUtils.isEmpty(mType)
                || TextUtils.isEmpty(mOpenid)
                ) {
            toastShort("请重新登出并登录");
            finish();
            return;
        }

        // All three inputs must be non-empty; unlike the plain register screen, no minimum
        // password length is checked here.
        if (TextUtils.isEmpty(mPd) || TextUtils.isEmpty(mInfo) || TextUtils.isEmpty(mVerCode)) {
            toastShort("缺少必要信息");

        } else {

            showProgressDialog(R.string.loading);

            Map<String, String> map = Utils.getHasmap();
            map.put("platform", mType);
            map.put("openid", mOpenid);
            map.put("mobile", mInfo);
            map.put("password", mPd);
            map.put("code", mVerCode);

            // "bindregist:1" selects the combined register-and-bind action; platform and openid
            // carry the third-party identity.
            map.put("modules", "bindregist:1");

            map.put("device_id", Utils.getDevcieId());


            // The password and code travel as query parameters of this GET URL, the same as the
            // captcha request.
            ServerParams params = new ServerParams("http://m.api.media-app.example/v2/member", map);

            OkHttpUtils.get().url(params.getRequestUrl()).build().execute(
                    new BoundRegisterCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            dismissProgressDialog();
                            toastShort(R.string.net_error);

                        }

                        @Override
                        public void onResponse(BoundRegisterBean response, int id) {

                            dismissProgressDialog();

                            if (response.isState()) {

                                // Walks data, then bindregist, then info; only info is checked,
                                // and a null info returns silently, leaving the screen open after
                                // the dialog closes.
                                BoundRegisterBean.DataBean data = response.getData();
                                BoundRegisterBean.DataBean.BindregistBean bindregist = data.getBindregist();
                                BoundRegisterBean.DataBean.BindregistBean.InfoBean info = bindregist.getInfo();
                                if (info == null) return;
                                //保存用户信息
                                UserInfoBean infoBean = new UserInfoBean();
                                infoBean.setEmail(info.getEmail());
                                infoBean.setMobile(info.getMobile());
                                // Integer.valueOf needs memberid to be a decimal string such as
                                // "1024"; a non-numeric value throws NumberFormatException here.
                                infoBean.setMemberid(Integer.valueOf(info.getMemberid()));
                                infoBean.setNickname(info.getNickname());
                                infoBean.setThumb(info.getThumb());


                                //删除本地数据 保存数据
                                SharePerfenceHlper.deletePrefernces(SuZhouApplication.getAppContext(), "key_user_info");
                                //保存登录信息
                                SharePerfenceHlper.saveObject("key_user_info", infoBean);

                                toastShort(getString(R.string.become_yun_member));
                                // Closing happens only after the profile is saved, so the next
                                // screen can read the new user.
                                finish();
                            } else {
                                toastShort(response.getError());
                            }
                        }
                    }
            );
        }
    }


    /**
     * Reached through the debounced listener that the view binding attaches to the left bar
     * button.
     */
    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();
    }
}
