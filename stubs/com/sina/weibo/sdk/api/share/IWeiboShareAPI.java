/* Plain stand-in for the Weibo SDK (com.sina.weibo.sdk): the link to the Weibo client. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    void registerApp();

    void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo, String token,
            WeiboAuthListener listener);
}
