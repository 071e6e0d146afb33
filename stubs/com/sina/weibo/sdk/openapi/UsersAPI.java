/* Plain stand-in for the Weibo SDK (com.sina.weibo.sdk): no Weibo service here, so a profile call fails. */
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {
    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void show(long uid, RequestListener listener) {
        // Fails at once, without any network request.
        listener.onWeiboException(new WeiboException("未授权"));
    }
}
