/*
 * Offers a one-tap login for the member already known on this device. onCreate asks for the
 * phone-state permission if it is not granted and shows the known member's avatar. Tapping the
 * avatar sends a quicklogin request carrying the device id. A successful reply is stored as the
 * current user, the logged-in flag is set, the account is passed to the Cyan SDK, a UserEvent is
 * broadcast, and the screen closes. Any other reply sends the user to LoginActivity instead.
 */
package cn.com.jalralix.usercenter.view.Login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.QucikBeanCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.QuickLoginBean;
import cn.com.jalralix.usercenter.bean.UserEvent;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.EventUtil;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class QuickLoginActivity extends BaseActivity {
	@BindView(R.id.img_quick_avatar)
	SimpleDraweeView imgAvatar;
	@BindView(R.id.tv_quick_login)
	TextView tvLogin;
	private UserInfoBean mUserInfo;
	/**
	 * Request code that accompanies the READ_PHONE_STATE permission request.
	 */
	public static final int REQUEST_PHONE_STATE = 100;
	private static String[] PERMISSIONS_PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Holds the quicklogin part of the last successful reply and is written inside the network
     * callback.
     */
    private QuickLoginBean.DataBean.QuickloginBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login_layout);
        ButterKnife.bind(this);
        //动态申请读取权限
        verifyPermissions(this);
        getUserInfo();
    }

	private void getUserInfo() {
		// Only the avatar is filled in; getThumb() must be non-null here because Uri.parse needs a
		// string.
		mUserInfo = MemberManager.getInstance().getUserInfo();
		if (mUserInfo != null){
			Uri uri = Uri.parse(mUserInfo.getThumb());
			imgAvatar.setImageURI(uri);

		}

	}

	public void verifyPermissions(Activity activity) {
		// Check if we have phone state permission
		int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);

		// The request is asynchronous and its outcome is not awaited, so getUserInfo runs right
		// after it in onCreate.
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(
					activity,
					PERMISSIONS_PHONE_STATE,
					REQUEST_PHONE_STATE
			);
		}
	}

    private void quickLogin() {
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "quicklogin:1");
        hasmap.put("device_id", Utils.getDevcieId());
        ServerParams mServerParams = new ServerParams("http://m.api.portal.example/v2/member", hasmap);
        OkHttpUtils.get().url(mServerParams.getRequestUrl()).build().execute(new QucikBeanCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the Call's string form rather than a fixed message, and
                // no login state changes.
                toastShort(call.toString());
            }

            @Override
            public void onResponse(QuickLoginBean bean, int id) {
                if (bean.isState()) {
                    // The qualified field name is needed because the callback parameter is also
                    // called bean.
                    QuickLoginActivity.this.bean = bean.getData().getQuicklogin();
                    UserInfoBean userInfoBean = new UserInfoBean();
                    // Each getter's result has isEmpty() called on it, so the reply must supply
                    // non-null email, mobile, nickname and thumb.
                    userInfoBean.setEmail(QuickLoginActivity.this.bean.getEmail().isEmpty() ? "" : QuickLoginActivity.this.bean.getEmail());
                    userInfoBean.setMobile(QuickLoginActivity.this.bean.getMobile().isEmpty() ? "" : QuickLoginActivity.this.bean.getMobile());
                    userInfoBean.setNickname(QuickLoginActivity.this.bean.getNickname().isEmpty() ? "" : QuickLoginActivity.this.bean.getNickname());
                    if (QuickLoginActivity.this.bean.getThumb().isEmpty()) {

                        userInfoBean.setThumb("");
                    }else {
                        userInfoBean.setThumb(QuickLoginActivity.this.bean.getThumb());

                    }
                    userInfoBean.setMemberid(QuickLoginActivity.this.bean.getMemberid());
                    // The old entry is cleared before the new bean goes under the same key, and
                    // the logged-in flag is written after the profile.
                    SharePerfenceHlper.deletePrefernces(QuickLoginActivity.this, "key_user_info");
                    SharePerfenceHlper.saveObject("key_user_info", userInfoBean);
                    SharePerfenceHlper.writePreferences(getApplication(), "key_is_user_login", true);
                    initCyan(userInfoBean);
                    // Subscribers learn of the new user before the screen closes.
                    EventUtil.post(new UserEvent(userInfoBean));
                    finish();

                } else {//无账号信息,去登陆
                    // A false state means the device has no account to log in with, so the full
                    // login screen replaces this one.
                    toastShort(R.string.please_login);
                    startActivity(new Intent(QuickLoginActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }

	private void initCyan(UserInfoBean bean) {
		AccountInfo accountInfo = new AccountInfo();
		// Cyan receives the member id as a string. The SDK's reply is only logged, so a failure
		// there does not undo the local login.
		accountInfo.isv_refer_id = String.valueOf(bean.getMemberid());
		accountInfo.nickname = bean.getNickname();
		accountInfo.img_url = bean.getThumb();
		CyanSdk.getInstance(this).setAccountInfo(accountInfo, new CallBack() {

			@Override
			public void error(CyanException e) {

				LogUtils.d(e.toString());

			}

			@Override
			public void success() {
				LogUtils.d("chang_yan ok");

			}
		});

	}

	/**
	 * Despite its name, this handler is bound to the avatar image, and a tap on it starts the
	 * quick login.
	 */
	@OnClick(R.id.img_quick_avatar)
	public void onLeftClicked() {
		quickLogin();

	}
}
