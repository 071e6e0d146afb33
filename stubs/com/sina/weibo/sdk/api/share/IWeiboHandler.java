/* Plain stand-in for the Weibo SDK (com.sina.weibo.sdk): the receiver of a share result. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
