/*
 * Receives the result of QQ authorisation and passes the user's identity to a ThirdLoginListener
 * that is set after construction. Failures and cancels only show a centred toast, so the listener
 * hears about success alone.
 */
package cn.com.jalralix.util;

import android.content.Context;

import cn.com.jalralix.listener.ThirdLoginListener;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in callback: reports the openid, "qq", nickname and avatar of the answer to the listener.
 */
public class TencentAuthImpl implements IUiListener {
    private Context mContext;
    private ThirdLoginListener mListener;

    public TencentAuthImpl(Context context) {
        mContext = context;
    }

    public void setOnThirdLoginListener(ThirdLoginListener listener) {
        mListener = listener;
    }

    @Override
    public void onComplete(Object response) {
        // The answer is cast to JSONObject; optString gives "" for any missing key.
        JSONObject json = (JSONObject) response;
        // If no listener is set, a successful login is dropped.
        if (mListener != null) {
            mListener.onComplete(json.optString("openid"), "qq", json.optString("nickname"),
                    json.optString("figureurl_qq_2"));
        }
    }

    @Override
    public void onError(UiError e) {
        ToastUtils.displayCenterToast(mContext, "授权失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.displayCenterToast(mContext, "授权取消");
    }
}
