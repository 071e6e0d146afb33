/*
 * Registers a new member account from a phone number, password and SMS code, without any
 * third-party binding. Field copying, the rule that enables the code button, and the 60-second
 * countdown before each captcha request work the same way as on the bound-register screen. Clicks
 * on the code, register and back buttons all arrive at onViewClicked through ButterKnife.
 * Registration requires non-empty inputs and a password of at least 6 characters. On success the
 * server's message is shown and the screen closes; no user data is stored locally.
 */
package cn.com.jalralix.usercenter.view.Register;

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
import cn.com.jalralix.bean.CallBack.RegisterCallBack;
import cn.com.jalralix.bean.CallBack.VerCodeCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.RegisterYunBean;
import cn.com.jalralix.usercenter.bean.VerCodeBean;
import cn.com.jalralix.usercenter.util.TimeCountUtil;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {



    @BindView(R.id.ed_register_name)
    EditText mInfoEd;

    /**
     * Latest phone text, copied by its watcher; null until the first edit.
     */
    private String mInfo;

    @BindView(R.id.ed_register_password)
    EditText mPassWordEd;

    private String mPd;

    @BindView(R.id.ed_register_code)
    EditText mVerCodeEd;

    private String mVerCode;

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
     * Cancelled in onDestroy so the countdown stops along with the screen.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must precede initView, which uses the bound views.
        ButterKnife.bind(this);


        initView();

    }

    private void initView() {

        tvTitle.setText(R.string.register);
        tvTitle.setVisibility(View.VISIBLE);

        // Disabled until the phone watcher sees text, so the captcha request always has a number.
        mVerCodeBtn.setEnabled(false);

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
                // Runs after every edit, so deleting the number disables the button again.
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
     * One handler serves three ids; the binding attaches a listener to each view and forwards the
     * clicked view here.
     */
    @OnClick({R.id.btn_get_vercode, R.id.btn_register, R.id.btn_bar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_vercode:
                comitCode();
                break;
            case R.id.btn_register:
                toRegister();
                break;
            case R.id.btn_bar_left:
                finish();
                break;
        }
    }

    /**
     * Checks for an empty phone even though the button is disabled in that case, then starts the
     * countdown before sending.
     */
    private void comitCode() {
        if (!TextUtils.isEmpty(mInfo)) {
            timeCountUtil.start();
            getVerCode();
        }
    }


    @Override
    protected void onDestroy() {
        // After the superclass teardown, the countdown is cancelled so it does not keep running
        // for a closed screen.
        super.onDestroy();

        //取消计时器
        timeCountUtil.cancel();
    }


    /**
     * 获取验证码
     */
    private void getVerCode() {

        // Both callbacks dismiss this dialog before showing a toast.
        showProgressDialog(R.string.send_sms);


        // "captcha:1" in "modules" selects the SMS code action; the phone number is the
        // destination.
        Map<String, String> map = Utils.getHasmap();
        map.put("mobile", mInfo);
        map.put("device_id", Utils.getDevcieId());
        map.put("modules", "captcha:1");


        ServerParams params = new ServerParams("http://m.api.media-app.example/v2/member", map);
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

                        // isState decides between the fixed success text and the server's error
                        // string.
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

        // The isEmpty checks come first, so mPd is known to be non-null before its length is read
        // below.
        if (TextUtils.isEmpty(mPd) || TextUtils.isEmpty(mInfo) || TextUtils.isEmpty(mVerCode)) {
            toastShort("请检查必要必要信息");

        } else if (mPd.length() < 6) {
            // Length counts characters: "12345" is rejected and "123456" passes.
            toastShort("密码不能少于6位");

        } else {


            // "regist:1" selects plain registration on the same member endpoint used for captcha
            // requests.
            Map<String, String> map = Utils.getHasmap();
            map.put("modules", "regist:1");
            map.put("device_id", Utils.getDevcieId());

            map.put("mobile", mInfo);
            map.put("password", mPd);
            map.put("code", mVerCode);
            map.put("device_id", Utils.getDevcieId());


            ServerParams params = new ServerParams("http://m.api.media-app.example/v2/member", map);

            // No progress dialog is shown for this request, so the callbacks only show toasts.
            OkHttpUtils.get().url(params.getRequestUrl()).build().execute(
                    new RegisterCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {


                            toastShort(R.string.net_error);

                        }

                        @Override
                        public void onResponse(RegisterYunBean response, int id) {

                            if (response.isState()) {

                                // A successful response with no data returns silently and keeps
                                // the screen open.
                                if (response.getData() == null) return;

                                // Shows the registration message from the server, then closes the
                                // screen.
                                toastShort(response.getData().getRegist().getMessage());
                                finish();
                            } else {
                                toastShort(response.getError());
                            }
                        }
                    }
            );
        }

    }
}
