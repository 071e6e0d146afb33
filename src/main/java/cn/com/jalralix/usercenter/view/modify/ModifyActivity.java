/*
 * Edits one field of the signed-in member's profile, chosen by the integer "type" extra: phone,
 * email, nickname, gender or birthday. onCreate reads the type, and initView sets up the layout
 * for it. The listeners it attaches copy the user's input into the shared info field and, for
 * phone, the SMS code into code. The confirm button dispatches on the same type to a submit
 * method, which puts memberid, the value and a "modules" selector into a map, builds the request
 * URL through ServerParams and sends a GET with OkHttpUtils. A successful response toasts the
 * server message, and for phone and the basic fields it also returns RESULT_OK and closes the
 * screen; a failed response toasts the server's error text.
 */
package cn.com.jalralix.usercenter.view.modify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.BoundsmsCallBack;
import cn.com.jalralix.bean.CallBack.ModifyEmailCallBack;
import cn.com.jalralix.bean.CallBack.ModifyInfoCallback;
import cn.com.jalralix.bean.CallBack.ModifyPhoneCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.BounsmsBean;
import cn.com.jalralix.usercenter.bean.ModifyEmailBean;
import cn.com.jalralix.usercenter.bean.ModifyInfoBean;
import cn.com.jalralix.usercenter.bean.ModifyPhoneBean;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.util.TimeCountUtil;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import okhttp3.Call;

public class ModifyActivity extends BaseActivity {

    @BindView(R.id.btn_modify_ok)
    Button mConfirmBan;
    @BindView(R.id.ed_modify_code)
    EditText mVerCodeEd;
    @BindView(R.id.btn_modify_get_vercode)
    Button mVerCodeBtn;
    @BindView(R.id.btn_bar_left)
    Button mLeftBtn;
    @BindView(R.id.tv_bar_title)
    TextView tvTitle;
    @BindView(R.id.ed_modify_name)
    EditText mInfoEd;
    @BindView(R.id.ly_modify_code)
    LinearLayout mLinearLayout;
    @BindView(R.id.ly_modify_top)
    LinearLayout mTopLinearLayout;
    @BindView(R.id.rp_modify_gender)
    RadioGroup mGenderGroup;
    @BindView(R.id.radio_man)
    RadioButton manRbtn;
    @BindView(R.id.radio_woman)
    RadioButton womanRbtn;
    @BindView(R.id.date_picker_modify)
    DatePicker mDatePicker;
    /**
     * SMS verification code, copied from mVerCodeEd on every edit; only the phone flow sets it or
     * sends it.
     */
    private String code;
    /**
     * Value to submit for the active type, written only by the listener that initView attached; it
     * stays null until the user types, picks a gender or changes the date.
     */
    private String info;
    /**
     * Created only in modifyPhone, so it is null for every other type.
     */
    private TimeCountUtil timeCountUtil;
    /**
     * One of the *_TYPE constants below, or 0 when the intent has no "type" extra; with 0 no flow
     * is set up and confirm does nothing.
     */
    private int type;
    /**
     * Member read once in initView; every request takes its memberid from here.
     */
    private UserInfoBean infoBean;
    /**
     * c tracks the picked birthday, and sdf renders it as yyyy-MM-dd into info; both are set only
     * in the birthday flow.
     */
    private Calendar c;
    private SimpleDateFormat sdf;

    /**
     * Values callers put in the "type" extra; each one selects both the setup in initView and the
     * submit path in onModifyOk.
     */
    public static final int PHONE_TYPE=1;
    public static final int EMAIL_TYPE=2;
    public static final int NICKNAME_TYPE=3;
    public static final int SEX_TYPE=4;
    public static final int BRITHDAY_TYPE=5;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, which matches none of the type constants.
        type = getIntent().getIntExtra("type",0);
        tvTitle.setText("修改／绑定");
        tvTitle.setVisibility(View.VISIBLE);
        // Must run after ButterKnife.bind, because every setup method touches bound views.
        initView(type);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the phone flow creates the countdown, so this null check covers the other four
        // types.
        if (timeCountUtil!=null){
            timeCountUtil.cancel();
        }
    }

    private void initView(int type) {
        infoBean = MemberManager.getInstance().getUserInfo();
        // These are independent ifs, but at most one can match because the constants are distinct.
        if (type==PHONE_TYPE){
            modifyPhone();
        }
        if (type==EMAIL_TYPE){
            modifyEmail();
        }
        if (type==NICKNAME_TYPE){
            modifyNickName();
        }
        if (type == SEX_TYPE){
             modifyGender();
        }

        if (type == BRITHDAY_TYPE){
            modifyBirthday();
        }
    }

    private void modifyBirthday() {
        // Birthday and gender hide the top text input and use the picker or the radio group
        // instead.
        mTopLinearLayout.setVisibility(View.GONE);
        mDatePicker.setVisibility(View.VISIBLE);
       c = Calendar.getInstance();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Starts the picker at today's date; info is filled only by the listener, so confirming
        // without changing the date leaves info unset.
        mDatePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Month is zero-based in both DatePicker and Calendar, so it passes
                        // straight through; picking 5 March 1990 gives monthOfYear 2, and info
                        // becomes "1990-03-05".
                        c.set(year,monthOfYear,dayOfMonth);
                        info = sdf.format(c.getTime());
                    }
                }) ;
    }

    private void modifyGender() {
        mTopLinearLayout.setVisibility(View.GONE);
        mGenderGroup.setVisibility(View.VISIBLE);
        mGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Reads the group's checked id rather than the checkedId argument; the label text
                // of the chosen button becomes the submitted gender value.
                switch (group.getCheckedRadioButtonId()) {

                    case R.id.radio_man:
                        info = (String) manRbtn.getText();
                        break;

                    case R.id.radio_woman:
                        info = (String) womanRbtn.getText();
                        break;
                }
            }
        });

    }

    /**
     * Mirrors initView's dispatch; nickname, gender and birthday all go through commitInfo and
     * differ only in the key sent.
     */
    @OnClick(R.id.btn_modify_ok)
    public void onModifyOk() {
        if (type == PHONE_TYPE){
            commitPhone();
        }
        if (type == EMAIL_TYPE){
            commitEmail();
        }
        if (type == NICKNAME_TYPE){
            commitInfo("nickname",info);
        }
        if (type == SEX_TYPE){
            commitInfo("gender",info);
        }
        if (type == BRITHDAY_TYPE){
           commitInfo("birthday",info);
        }

    }

    /**
     * Sends memberid, the field key and the value with modules "editbasic:1"; on success the
     * message shown comes from data.editbasic.
     */
    private void commitInfo(String key,String value) {
        Map<String, String> map = Utils.getHasmap();
        map.put("memberid", String.valueOf(infoBean.getMemberid()));
        map.put("key", key);
        map.put("value", value);
        map.put("modules", "editbasic:1");
        ServerParams serverParams = new ServerParams("http://m.api.citynews.example/v2/member", map);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new ModifyInfoCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(ModifyInfoBean response, int id) {
                if (response.isState()) {
                    toastShort(response.getData().getEditbasic().getMessage());
                    // RESULT_OK here carries no Intent data, unlike the phone flow, which returns
                    // the new number.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    toastShort(response.getError());
                }
            }
        });
    }

    /**
     * Reuses mInfoEd; every edit copies the full text into info, so the text on screen at confirm
     * time is what commitInfo sends.
     */
    private void modifyNickName() {

        mInfoEd.setHint("新昵称");
        mInfoEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ModifyActivity.this.info = s.toString();
            }
        });

    }
    /**
     * Same text mirroring as the nickname flow, but no hint is set here.
     */
    private void modifyEmail() {

        mInfoEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ModifyActivity.this.info = s.toString();
            }
        });

    }

    /**
     * Sends the typed address as "account" with modules "bindemail:1"; on success it neither sets
     * a result nor finishes, so the screen stays open.
     */
    private void commitEmail() {
        Map<String, String> map = Utils.getHasmap();
        map.put("memberid", String.valueOf(infoBean.getMemberid()));
        map.put("account", info);
        map.put("modules", "bindemail:1");

        ServerParams serverParams = new ServerParams("http://m.api.citynews.example/v2/member", map);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new ModifyEmailCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(ModifyEmailBean response, int id) {
                if (response.isState()) {
                    toastShort(R.string.success);
                }else {
                    toastShort(response.getError());
                }
            }
        });
    }

    /**
     * Requests an SMS code for the number in info; the countdown starts before the request is
     * sent, whatever the outcome.
     */
    @OnClick(R.id.btn_modify_get_vercode)
    public void onGetCode() {

        // Only an empty or null number is rejected; no format check is made here.
        if (TextUtils.isEmpty(info)) {
            toastShort("手机号不能为空");
            return;
        }
        timeCountUtil.start();
        showProgressDialog(R.string.send_sms);

        Map<String, String> map = Utils.getHasmap();
        map.put("memberid", String.valueOf(infoBean.getMemberid()));
        map.put("account", info);
        map.put("modules", "bindsms:1");
        // device_id is sent both with this SMS request and with the bind request in commitPhone.
        map.put("device_id", Utils.getDevcieId());

        ServerParams serverParams = new ServerParams("http://m.api.citynews.example/v2/member", map);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new BoundsmsCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(BounsmsBean response, int id) {
                    // The dialog is dismissed on both branches, so any response clears it.
                    dismissProgressDialog();
                    if (response.isState()) {
                    toastShort(response.getData().getBindsms().getMessage());
                } else {
                    toastShort(response.getError());
                }
            }
        });
    }

    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();
    }

    /**
     * Sends info as "account" and code together with modules "bindmobile:1"; neither value is
     * checked locally before sending.
     */
    private void commitPhone() {
        showProgressDialog(R.string.loading_bound);
        Map<String, String> map = Utils.getHasmap();
        map.put("memberid", String.valueOf(infoBean.getMemberid()));
        map.put("account", info);
        map.put("code", code);
        map.put("modules", "bindmobile:1");
        map.put("device_id", Utils.getDevcieId());

        ServerParams serverParams = new ServerParams("http://m.api.citynews.example/v2/member", map);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new ModifyPhoneCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(ModifyPhoneBean response, int id) {

                dismissProgressDialog();
                if (response.isState()) {
                    toastShort(response.getData().getBindmobile().getMessage());
                    // The cached member gets the new mobile, then the stored "key_user_info" entry
                    // is deleted and saved again from that object, so later reads see the new
                    // number.
                    UserInfoBean userInfo = MemberManager.getInstance().getUserInfo();
                    userInfo.setMobile(info);
                    SharePerfenceHlper.deletePrefernces(getApplication(),"key_user_info");
                    SharePerfenceHlper.saveObject("key_user_info",userInfo);
                    // The new number goes back to the caller in the "phone" extra.
                    Intent intent = new Intent();
                    intent.putExtra("phone",info);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    toastShort(response.getError());
                }
            }
        });

    }


    /**
     * Only this flow shows the verification-code row and creates the countdown.
     */
    private void modifyPhone() {
        mLinearLayout.setVisibility(View.VISIBLE);
        // Countdown of 60000 ms in 1000 ms steps, driving mVerCodeBtn.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, mVerCodeBtn);

        mInfoEd.setHint("绑定手机号");

        mInfoEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ModifyActivity.this.info = s.toString();
            }
        });

        // The code is kept apart from info so that commitPhone can send both.
        mVerCodeEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ModifyActivity.this.code = s.toString();
            }
        });

    }
}
