/* Plain stand-in for the Weibo SDK (com.sina.weibo.sdk): no Weibo client here, so a share answers the sending screen as cancelled. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public void registerApp() {
            }

            @Override
            public void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            }

            @Override
            public void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                    String token, WeiboAuthListener listener) {
                // The answer arrives synchronously, before sendRequest returns, and not later
                // through handleWeiboResponse as in the Weibo SDK; an activity without the
                // response handler gets no answer at all.
                if (activity instanceof IWeiboHandler.Response) {
                    BaseResponse response = new BaseResponse();
                    response.errCode = WBConstants.ErrorCode.ERR_CANCEL;
                    ((IWeiboHandler.Response) activity).onResponse(response);
                }
            }
        };
    }
}
