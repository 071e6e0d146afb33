/*
 * Collects a feedback message and an email address, checks the address, and sends both with device
 * details to the feedback endpoint. Two text watchers copy the field contents into the email and
 * info fields, and the confirm button is enabled only while both hold text. Confrim reads those
 * same fields, checks the email format, builds a GET request and shows a toast with the server's
 * verdict. The back bar button just closes the screen.
 */
package cn.com.jalralix.usercenter.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.StringUtil;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    /**
     * Latest text of the email and message fields, written by the watchers below. Both are null
     * until the user first edits the matching field.
     */
    private String email;
    private String info;
    @BindView(R.id.ed_feedback_info)
    EditText mInfoEd;
    @BindView(R.id.ed_feedback_email)
    EditText mEmailEd;
    @BindView(R.id.btn_feedback_confirm)
    Button mConfrimBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // Starts disabled so nothing can be sent before both watchers have seen non-empty text.
        mConfrimBtn.setEnabled(false);
        mInfoEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when both values are non-empty. For example, typing
                // "a" here while email is still null hits the early return, so the button keeps
                // its disabled state.
                info = s.toString();
                if (TextUtils.isEmpty(info)) {
                    mConfrimBtn.setEnabled(false);
                } else if (TextUtils.isEmpty(email)) {
                    return;

                } else {
                    mConfrimBtn.setEnabled(true);
                }
            }
        });
        mEmailEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the message watcher. Clearing the email disables the button at once.
                // Text here with an empty message leaves the button as it was, which is disabled,
                // because the message watcher never enabled it.
                email = s.toString();
                if (TextUtils.isEmpty(email)) {
                    mConfrimBtn.setEnabled(false);
                } else if (TextUtils.isEmpty(info)) {
                    return;
                } else {
                    mConfrimBtn.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.btn_feedback_confirm)
    public void Confrim() {
        // The button only guarantees non-empty text, so the address format is checked here before
        // any request is built.
        if (!StringUtil.isEmail(email)) {
            toastShort(R.string.error_invalid_email);
            return;
        }
        Map<String, String> hasmp = Utils.getHasmap();
        hasmp.put("device_model", Utils.getDeviceBrand());
        hasmp.put("device_version", Utils.getSystemModel());
        hasmp.put("system_name", "Android");
        hasmp.put("system_version", Utils.getSystemVersion());
        hasmp.put("email", email);
        hasmp.put("content", info);
        hasmp.put("modules", "common:1");
        // The request goes as a GET to whatever URL ServerParams builds from the endpoint and the
        // map filled above.
        ServerParams serverParams = new ServerParams("http://api.example/v2/feedback", hasmp);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network or HTTP failure gives a generic network-error toast.
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // optBoolean yields false when "state" is missing or not a boolean, so such
                    // replies are reported as a failed submission.
                    boolean state = jo.optBoolean("state");
                    if (state) {
                        toastShort("成功");
                    } else {
                        toastShort("提交失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only printed, and the user gets no toast.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();
    }

}
