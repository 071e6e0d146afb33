/*
 * Lets a user set a new member password by phone: one button asks for an SMS code for the typed
 * number, another sends the number, code and new password, and the bar's back button closes the
 * screen. Both requests follow the same path. Each starts from the common parameter map in Utils,
 * adds a modules value that differs between the two, and issues a GET whose answer arrives as a
 * VerCodeBean in a callback. A progress dialog is shown before each request and dismissed in both
 * the error and the response branch, so it never stays up. The timer object is shared between
 * getVerCode and onDestroy.
 */
package cn.com.jalralix.usercenter.view.ForgotPassWord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.VerCodeCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.VerCodeBean;
import cn.com.jalralix.usercenter.util.TimeCountUtil;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * 找回／设置云会员密码：手机验证码 + 新密码
 */
public class ForgetPassWordActivity extends BaseActivity {

    @BindView(R.id.ed_forget_phone)
    EditText mPhoneEd;

    @BindView(R.id.ed_forget_code)
    EditText mVerCodeEd;

    @BindView(R.id.ed_forget_password)
    EditText mPassWordEd;

    @BindView(R.id.btn_forget_get_vercode)
    Button mVerCodeBtn;

    /**
     * Takes its text from the "title" extra in onCreate, and subclasses overwrite it after calling
     * super.onCreate.
     */
    @BindView(R.id.tv_bar_title)
    TextView tvTitle;

    /**
     * Created once in onCreate around mVerCodeBtn and reused, so the start() in getVerCode and the
     * cancel() in onDestroy act on the same instance.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must run after setContentView, because it looks the bound views up in that layout, and
        // the lines below use them.
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvTitle.setVisibility(View.VISIBLE);
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, mVerCodeBtn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so the timer does not outlive the screen.
        timeCountUtil.cancel();
    }

    @OnClick({R.id.btn_forget_get_vercode, R.id.btn_forget_ok, R.id.btn_bar_left})
    public void onViewClicked(View view) {
        // One handler serves the three views wired by @OnClick; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_forget_get_vercode:
                getVerCode();
                break;
            case R.id.btn_forget_ok:
                resetPassWord();
                break;
            case R.id.btn_bar_left:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerCode() {
        String mobile = mPhoneEd.getText().toString();
        // Only an empty field is rejected; the number is sent as typed, with no trimming or format
        // check.
        if (TextUtils.isEmpty(mobile)) {
            toastShort("手机号不能为空");
            return;
        }
        // The timer starts before the request is sent, so it runs whether or not the SMS goes out.
        timeCountUtil.start();
        showProgressDialog(R.string.send_sms);

        // The helper already puts device_id, so the put below only replaces it with the same
        // value.
        Map<String, String> map = Utils.getHasmap();
        map.put("mobile", mobile);
        map.put("device_id", Utils.getDevcieId());
        // This modules value asks for an SMS code; resetPassWord sends a different value to the
        // same endpoint.
        map.put("modules", "captcha:1");

        ServerParams params = new ServerParams("http://m.api.media-app.example/v2/member", map);
        // The callback touches the dialog and shows toasts, which works because this library
        // delivers its callbacks on the main thread.
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new VerCodeCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(VerCodeBean response, int id) {
                dismissProgressDialog();
                // A false state means the server refused, and its own error text is shown
                // unchanged.
                if (response.isState()) {
                    toastShort(R.string.msm_spend_success);
                } else {
                    toastShort(response.getError());
                }
            }
        });
    }

    /**
     * 提交新密码
     */
    private void resetPassWord() {
        String mobile = mPhoneEd.getText().toString();
        String code = mVerCodeEd.getText().toString();
        String password = mPassWordEd.getText().toString();
        // All three fields must be non-empty before the length rule below is checked.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            toastShort("请检查必要信息");
            return;
        }
        // Counts characters: "12345" is refused and "123456" passes.
        if (password.length() < 6) {
            toastShort("密码不能少于6位");
            return;
        }
        showProgressDialog(R.string.loading_bound);

        Map<String, String> map = Utils.getHasmap();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        map.put("device_id", Utils.getDevcieId());
        // Selects the password reset, which carries the code that the SMS request delivered.
        map.put("modules", "forgetpassword:1");

        ServerParams params = new ServerParams("http://m.api.media-app.example/v2/member", map);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new VerCodeCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(VerCodeBean response, int id) {
                dismissProgressDialog();
                if (response.isState()) {
                    toastShort(R.string.success);
                    // Only a successful reset closes the screen; on failure the user stays on it
                    // to correct the fields.
                    finish();
                } else {
                    toastShort(response.getError());
                }
            }
        });
    }
}
