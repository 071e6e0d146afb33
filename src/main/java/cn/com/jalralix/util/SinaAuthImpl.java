/*
 * Handles the result of Weibo OAuth authorization. A valid token is saved through
 * AccessTokenKeeper, and then the user's profile is fetched with UsersAPI. The nickname and large
 * avatar from that profile go to the registered ThirdLoginListener, together with the uid and the
 * platform tag "sina". Cancellation and failure only show toasts.
 */
package cn.com.jalralix.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.listener.ThirdLoginListener;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;
import com.sina.weibo.sdk.utils.LogUtil;

public class SinaAuthImpl implements WeiboAuthListener {
	private static final String TAG = "SinaAuthImpl";

	private Context mContext;
	private String mThirdId;
	private String mNickName;
	private String mAvatarUrl;

	private Oauth2AccessToken mAccessToken;
	private ThirdLoginListener mListener;

	/**
	 * The listener is optional. If none is set when the profile arrives, the result is dropped
	 * because of the null check.
	 */
	public void setOnThirdLoginListener(ThirdLoginListener listener) {
		mListener = listener;
	}

	public SinaAuthImpl(Context context) {
		mContext = context;
	}

	@Override
	public void onCancel() {
		ToastUtils.displayCenterToast(mContext, "授权取消");
	}

	/**
	 * A missing or expired token takes the failure branch. There the toast appends the returned
	 * "code" when one is present.
	 */
	@Override
	public void onComplete(Bundle values) {
		mAccessToken = Oauth2AccessToken.parseAccessToken(values);
		if (mAccessToken != null && mAccessToken.isSessionValid()) {
			AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
			mThirdId = mAccessToken.getUid();
			LogUtils.i(TAG, "mThirdId->" + mThirdId);

			UsersAPI usersAPI = new UsersAPI(mContext, "YOUR_SINA_APP_KEY",
					mAccessToken);
			// The uid must be numeric text, otherwise parseLong throws NumberFormatException.
			long uid = Long.parseLong(mAccessToken.getUid());
			usersAPI.show(uid, mUserListener);

			Toast.makeText(
					mContext,
					R.string.weibosdk_toast_auth_success,
					Toast.LENGTH_SHORT).show();
		} else {
			String code = values.getString("code");
			String message = mContext
					.getString(R.string.weibosdk_toast_auth_failed);
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
	}

	/**
	 * An empty response is ignored. If the response cannot be parsed into a User, the raw response
	 * text is shown in a long toast.
	 */
	private RequestListener mUserListener = new RequestListener() {
		@Override
		public void onComplete(String response) {
			if (!TextUtils.isEmpty(response)) {
				LogUtil.i(TAG, response);
				User user = User.parse(response);
				if (user != null) {
					mNickName = user.screen_name;
					mAvatarUrl = user.avatar_large;

					if (mListener != null) {
						mListener.onComplete(mThirdId, "sina", mNickName,
								mAvatarUrl);
					}
				} else {
					Toast.makeText(mContext, response, Toast.LENGTH_LONG).show();
				}
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			LogUtil.e(TAG, e.getMessage());
			ErrorInfo info = ErrorInfo.parse(e.getMessage());
			Toast.makeText(mContext, info.toString(), Toast.LENGTH_LONG).show();
		}
	};
}
