/*
 * Lets a user who arrived through a social sign-in link that identity to an existing account using
 * an account name and password. onCreate reads the openid and socialType extras. Text watchers
 * copy both fields into mInfo and mPd and enable the bind button once both hold text. A click on
 * the button sends the credentials and the social identity in one GET request. On a successful
 * reply the returned profile replaces the stored user info and the screen closes.
 */
package cn.com.jalralix.usercenter.view.Login;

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
import cn.com.jalralix.bean.CallBack.LoginBoundCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.LoginBoundBean;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class LoginBoundActivity extends BaseActivity {
	@BindView(R.id.ed_login_bound_name)
	EditText mInfoEd;
	@BindView(R.id.ed_login_bound_password)
	EditText mPassWordEd;
	@BindView(R.id.btn_login_bound)
	Button mBoundBtn;
	@BindView(R.id.tv_bar_title)
	TextView tvTitle;
	private String mInfo;
	private String mPd;
	/**
	 * Both come from the launching Intent and are null when the extras are absent; they are sent
	 * unchanged as openid and platform.
	 */
	private String mOpenid;
	private String mType;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_bond);
		ButterKnife.bind(this);
		mOpenid = getIntent().getStringExtra("openid");
		mType=getIntent().getStringExtra("socialType");
		initView();
	}

	private void initView() {

		tvTitle.setText("绑定宿州云账号");
		tvTitle.setVisibility(View.VISIBLE);
		// Starts disabled so no request can go out before both fields have text.
		mBoundBtn.setEnabled(false);
		mInfoEd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only records the account text; the enable check runs in the password watcher
				// below.
				mInfo = s.toString();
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
				// Example: typing account "a" and then password "1" makes both values non-empty,
				// so the button turns on.
				if ((!TextUtils.isEmpty(mPd)) && (!TextUtils.isEmpty(mInfo))){
					mBoundBtn.setEnabled(true);
				}
			}
		});
	}
	private void toRegister() {
		// Both callbacks dismiss this dialog, so every way out of the request clears it.
		showProgressDialog(R.string.loading);
		Map<String, String> hasmap = Utils.getHasmap();
		hasmap.put("account", mInfo);
		hasmap.put("password", mPd);
		hasmap.put("platform", mType);
		hasmap.put("openid",mOpenid);
		hasmap.put("device_id", Utils.getDevcieId());
		// modules selects the bindlogin operation, and the reply carries its result under
		// data.bindlogin.
		hasmap.put("modules", "bindlogin:1");
		ServerParams mServerParams = new ServerParams("http://m.api.portal.example/v2/member", hasmap);
		OkHttpUtils.get().url(mServerParams.getRequestUrl()).build().execute(new LoginBoundCallBack() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dismissProgressDialog();
				toastShort(R.string.net_error);
			}

			@Override
			public void onResponse(LoginBoundBean bean, int id) {
				dismissProgressDialog();
				// A true state with a null info object ends with no toast and no save, and the
				// screen stays open.
				if (bean.isState()) {
					LoginBoundBean.DataBean.BindloginBean.InfoBean info;
					info = bean.getData().getBindlogin().getInfo();
					if (info!=null){
						UserInfoBean userInfoBean = new UserInfoBean();
						userInfoBean.setEmail(info.getEmail());
						userInfoBean.setMobile(info.getMobile());
						// memberid arrives as a string and is parsed into the integer the stored
						// bean holds.
						userInfoBean.setMemberid(Integer.valueOf(info.getMemberid()));
						userInfoBean.setNickname(info.getNickname());
						userInfoBean.setThumb(info.getThumb());
						// The old user-info entry is removed before the new bean is saved under
						// the same key.
						SharePerfenceHlper.deletePrefernces(SuZhouApplication.getAppContext(),"key_user_info");
						SharePerfenceHlper.saveObject("key_user_info",userInfoBean);
						toastShort(getString(R.string.success));
						finish();
					}
				}else {
					toastShort(bean.getError());
				}
			}
		});


	}




	@OnClick(R.id.btn_login_bound)
	public void onViewClicked() {
		toRegister();
	}

	@OnClick(R.id.btn_bar_left)
	public void onLeftClicked() {
		finish();
	}
}
