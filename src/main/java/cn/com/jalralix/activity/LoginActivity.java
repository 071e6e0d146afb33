/*
 * Shows either a login form or the signed-in user's name, and signs the user in by account and
 * password or through QQ, WeChat or Weibo. Login state is kept in the private "loginInfo"
 * preferences (login_state, uid, username, avatar). Every successful path writes those keys, calls
 * refreshUser to swap the two layouts, then finishes the activity, and logout clears them.
 * Password login goes through HttpUtil with MyCallBack. Third-party SDK results arrive through the
 * ThirdLoginListener methods, which call thirdLogin, and the server reply comes back through
 * onRequestCompleteListener to loginBack.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.listener.RequestCompleteListener;
import cn.com.jalralix.listener.ThirdLoginListener;
import cn.com.jalralix.model.BaseEntity;
import cn.com.jalralix.model.LoginEntity;
import cn.com.jalralix.model.LoginResponse;
import cn.com.jalralix.model.Response;
import cn.com.jalralix.net.RequestUtils;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.CommonUtils;
import cn.com.jalralix.util.HttpUtil;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.SinaAuthImpl;
import cn.com.jalralix.util.TencentAuthImpl;
import cn.com.jalralix.wxapi.WXEntryImpl;

import com.zenroro.http.AjaxParams;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Acts as its own click listener, third-party auth listener and request listener, so every result
 * lands back on this instance.
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		ThirdLoginListener, RequestCompleteListener<BaseEntity> {

	public static final String TAG = "LoginActivity";

	private ImageView mBackImg;
	private LinearLayout mUnloginLayout;
	private EditText mAccountEdit;
	private EditText mPasswordEdit;
	private Button mLoginBtn;
	private Button mRegisterBtn;
	private ImageView mQQImg;
	private ImageView mWeiXinImg;
	private ImageView mSinaImg;
	private LinearLayout mLoginLayout;
	private TextView mNameTv;
	private TextView mLogoutBtn;

	/**
	 * Static, so one Tencent instance is created lazily by qqLogin and then shared by every
	 * LoginActivity instance.
	 */
	private static Tencent mTencent;
	private TencentAuthImpl mTencentAuthImpl;// 腾讯认证
	private AuthInfo mAuthInfo;
	private SsoHandler mSsoHandler;
	/** 微博认证回调 */
	private SinaAuthImpl mSinaAuthListener;
	private SharedPreferences prefs;
	private String uid;
	private String uname;
	/**
	 * Boxed, but refreshUser fills it from getBoolean with a false default, so it is never null
	 * when it is unboxed there.
	 */
	private Boolean login_state;
	private String avatar;
    /**
     * validate fills these with the trimmed input and loginService reads them, so validate must
     * run before any password request.
     */
    private String mAccount;
	private String mPassword;

	// 微信API
	private IWXAPI mWXApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a change to the stored login state is shown
		// whenever the screen comes back.
		refreshUser();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Looks up all views first, because refreshUser in onResume uses them. It then registers this
	 * activity as listener on the QQ and Weibo auth helpers and on the shared WXEntryImpl
	 * instance, so third-party results can call back here.
	 */
	private void init() {
		mBackImg = (ImageView) findViewById(R.id.back_img);
		mUnloginLayout = (LinearLayout) findViewById(R.id.unlogin_layout);
		mAccountEdit = (EditText) findViewById(R.id.accout_edit);
		mPasswordEdit = (EditText) findViewById(R.id.password_edit);
		mLoginBtn = (Button) findViewById(R.id.login_btn);
		mRegisterBtn = (Button) findViewById(R.id.register_btn);
		mQQImg = (ImageView) findViewById(R.id.qq_img);
		mWeiXinImg = (ImageView) findViewById(R.id.weixin_img);
		mSinaImg = (ImageView) findViewById(R.id.sina_img);

		mLoginLayout = (LinearLayout) findViewById(R.id.login_layout);
		mNameTv = (TextView) findViewById(R.id.name_tv);
		mLogoutBtn = (Button) findViewById(R.id.logout_btn);
		
		mTencentAuthImpl = new TencentAuthImpl(LoginActivity.this);
		mTencentAuthImpl.setOnThirdLoginListener(this);
		// The Weibo auth info combines the app key, redirect URL and comma-separated scope list,
		// and the SsoHandler below is built from it.
		mAuthInfo = new AuthInfo(this, "YOUR_SINA_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mSsoHandler = new SsoHandler(LoginActivity.this, mAuthInfo);
        mSinaAuthListener = new SinaAuthImpl(LoginActivity.this);
        mSinaAuthListener.setOnThirdLoginListener(this);
		WXEntryImpl.getInstance().setThridLoginListener(this);
		initEvents();
	}

	private void initEvents() {
		mBackImg.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		mRegisterBtn.setOnClickListener(this);
		mLogoutBtn.setOnClickListener(this);
		mQQImg.setOnClickListener(this);
		mWeiXinImg.setOnClickListener(this);
		mSinaImg.setOnClickListener(this);
	}

	/**
	 * Returns true only when both trimmed fields are non-empty. The account is checked first, so
	 * when both are blank only the username toast appears.
	 */
	private boolean validate() {
		boolean flag = false;
		mAccount = mAccountEdit.getText().toString().trim();
		mPassword = mPasswordEdit.getText().toString().trim();

		if ("".equals(mAccount)) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if ("".equals(mPassword)) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.logout_btn:
			// Logout overwrites the keys with empty strings and false rather than removing them.
			// commit writes synchronously, so refreshUser reads the cleared values right away.
			prefs = getSharedPreferences("loginInfo", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("login_state", false);
			editor.putString("uid", "");
			editor.putString("username", "");
			editor.putString("avatar",  "");
			editor.commit();
			refreshUser();
			break;
		case R.id.login_btn:
			// The keyboard is hidden and the request sent only after validation passes. On failure
			// only the toast is shown.
			if (validate()) {
				CommonUtils.hideSoftKeybord(LoginActivity.this);
				loginService();
			}
			break;
		case R.id.register_btn:
			startActivity(new Intent(LoginActivity.this, RegActivity.class));
			break;
		case R.id.qq_img:
			qqLogin();
			break;
		case R.id.weixin_img:
			onWeiXinLogin();
			break;
		case R.id.sina_img:
			sinaLogin();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the validated account and password as GET parameters. The reply is parsed into a
	 * string-keyed map and handed to MyCallBack.
	 */
	void loginService() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("username", mAccount);
		param.put("password", mPassword);
		HttpUtil.getInstance().execute("http://login.example:2211/app/phone_login.php", param, "GET",
				new TypeReference<HashMap<String, Object>>() {
				}, new MyCallBack());

	}

	public void refreshUser() {
		prefs = this.getSharedPreferences("loginInfo", MODE_PRIVATE);
		uid = prefs.getString("uid", "");
		uname = prefs.getString("username", "");
		login_state = prefs.getBoolean("login_state", false);
		avatar = prefs.getString("avatar", "");
		// login_state alone picks which layout shows. When CommonUtils.isNull reports the name as
		// null, a single space is shown instead.
		if (login_state) {
			mUnloginLayout.setVisibility(View.GONE);
			mLoginLayout.setVisibility(View.VISIBLE);
			mNameTv.setText(CommonUtils.isNull(uname) ? " " : uname);
		} else {
			mUnloginLayout.setVisibility(View.VISIBLE);
			mLoginLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Forwards every activity result to the Weibo SSO handler, which needs it to finish an
	 * authorization started in sinaLogin. super is not called here.
	 */
	@Override
	public void onActivityResult(int requestCode,int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
	}

	private void sinaLogin() {
		// The outcome reaches mSinaAuthListener through onActivityResult, and that listener then
		// calls onComplete.
		mSsoHandler.authorize(mSinaAuthListener);
	}

	/**
	 * QQ登录
	 */
	private void qqLogin() {
		// Created on the first QQ tap only. Later taps reuse it, even from a new activity
		// instance.
		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", LoginActivity.this);
		}
		mTencent.login(LoginActivity.this, "all",mTencentAuthImpl);
	}

	@Override
	public void onComplete(String thirdId,String thirdName, String name, String url) {
		LogUtils.i(TAG, "回调的thirdId,thirdName,name,url->"+thirdId+","+thirdName+","+name+","+url);
		thirdLogin(thirdId,name,url,thirdName);
	}

	@Override
	public void onCompleteWX(String thirdId,String openid, String thirdName, String name, String url) {
		LogUtils.i(TAG, "thirdId,openid,thirdName,name,url->"+thirdId+","+openid+","+thirdName+","+name+","+url);
		thirdLogin(openid,name,url,thirdName);
	}

	public void onWeiXinLogin() {
		// 判断手机是否安装微信
		boolean hasInstallWei = CommonUtils.isInstalledApp(LoginActivity.this,
				"com.tencent.mm");
		// When the WeChat package is missing, nothing happens and no message is shown.
		if (hasInstallWei) {
			wxLogin();
		}
	}

	private void wxLogin() {
		// A new API object is created and registered on every tap. The auth reply does not come
		// back here but through WXEntryImpl's listener.
		mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		mWXApi.registerApp("YOUR_WX_APP_ID");
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "cangjia";
		mWXApi.sendReq(req);
	}

	/**
	 * Sends the third-party identity to the server. Results come back to onRequestCompleteListener
	 * or onRequestFailListener, because this activity is passed as the listener.
	 */
	private void thirdLogin(String thirdId, String userName, String photo, String platType){
		AjaxParams param=new AjaxParams();
		param.put("openId", thirdId);
		param.put("nick_name", userName);
		param.put("photo", photo);
		param.put("platType", platType);
		RequestUtils requestUtils = new RequestUtils(this, this,
				1, param, 2);
		requestUtils.getData();
	}

	@Override
	public void onRequestCompleteListener(BaseEntity entity, int whichRequest) {
		// Only Response entities for request 1 are handled. A null entity, another entity type or
		// another request number is dropped without feedback.
		if (entity != null && entity instanceof Response) {
	        Response response = (Response) entity;
	        switch (whichRequest) {
	        case 1:
	        	loginBack(response);
	        	break;
	        default:
	            break;
	        }
	    }
		
	}

	@Override
	public void onRequestFailListener(Throwable t, int errorNo, String strMsg,
			int whichRequest) {
		// Request 1 failures show only a generic toast; the error number and message are not
		// shown.
		switch (whichRequest) {
		case 1:
			Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        	break;
        default:
            break;
        }
	}
	
	/**
	 * Status "0" means the server refused, and its message is shown. Any other status, null
	 * included, counts as success, but only when a LoginEntity is present; otherwise nothing
	 * happens. This path always stores an empty avatar.
	 */
	private void loginBack(Response response){
		if(response == null) {
			Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
		} else {
			LoginResponse loginResponse = (LoginResponse)response.getResult();
			if(loginResponse!=null){
				String status = loginResponse.getStatus();
				String message = loginResponse.getMessage();
				if ("0".equals(status)) {
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				} else {
					LoginEntity loginEntity = loginResponse.getResult();
					if (loginEntity != null) {
						String uid = loginEntity.getId();
						String username = loginEntity.getUsername();
						loginEntity.getSessionid();
						avatar="";
						// 保存登录信息
						prefs = this.getSharedPreferences("loginInfo", MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("login_state", true);
						editor.putString("uid", uid);
						editor.putString("username", username);
						editor.putString("avatar", avatar);
						editor.commit();
						refreshUser();
						Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
						// The fields are cleared before finish, after the state has been saved and
						// the layout refreshed.
						mAccountEdit.setText("");
						mPasswordEdit.setText("");
						finish();
					}
				}
			}
		}
	}

	// 账号密码登录接口的回调
	class MyCallBack implements Callback<HashMap<String, Object>> {
		/**
		 * String.valueOf turns a missing status into the text "null", which is not "0", so it
		 * takes the success branch. A missing uid is likewise stored as "null".
		 */
		@Override
		public void execute(HashMap<String, Object> o) {
			if (o == null) {
				Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT)
						.show();
			} else {
				String status = String.valueOf(o.get("status"));
				String message = (String) o.get("message");
				if ("0".equals(status)) {
					Toast.makeText(LoginActivity.this, message,
							Toast.LENGTH_SHORT).show();
				} else {
					String uid = String.valueOf(o.get("uid"));
					String username = (String) o.get("username");
					// Unlike the third-party path, the avatar here comes from the server's uhead
					// field and is kept in the shared avatar field as well.
					avatar=(String) o.get("uhead");
					// 保存登录信息
					prefs = LoginActivity.this.getSharedPreferences(
							"loginInfo", MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("login_state", true);
					editor.putString("uid", uid);
					editor.putString("username", username);
					editor.putString("avatar", avatar);
					editor.commit();
					refreshUser();
					Toast.makeText(LoginActivity.this, "登录成功",
							Toast.LENGTH_SHORT).show();
					mAccountEdit.setText("");
					mPasswordEdit.setText("");
					finish();
				}
			}
		}
	}

	/**
	 * 登录接口的回调
	 */
	class MyCallBack2 implements Callback<LoginResponse> {
		/**
		 * Follows the same rules as loginBack for a LoginResponse delivered through a Callback:
		 * status "0" shows the server message. Otherwise a non-null LoginEntity is saved with an
		 * empty avatar, the form is cleared and the screen closes.
		 */
		@Override
		public void execute(LoginResponse o) {
			if (o == null) {
				Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT)
						.show();
			} else {
				String status = o.getStatus();
				String message = o.getMessage();
				if ("0".equals(status)) {
					Toast.makeText(LoginActivity.this, message,
							Toast.LENGTH_SHORT).show();
				} else {
					LoginEntity loginEntity = o.getResult();
					if (loginEntity != null) {
						String uid = loginEntity.getId();
						String username = loginEntity.getUsername();
						loginEntity.getSessionid();
						avatar="";
						// 保存登录信息
						prefs = LoginActivity.this.getSharedPreferences(
								"loginInfo", MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("login_state", true);
						editor.putString("uid", uid);
						editor.putString("username", username);
						editor.putString("avatar", avatar);
						editor.commit();
						refreshUser();
						Toast.makeText(LoginActivity.this, "登录成功",
								Toast.LENGTH_SHORT).show();
						mAccountEdit.setText("");
						mPasswordEdit.setText("");
						finish();
					}
				}
			}
		}
	}

}
