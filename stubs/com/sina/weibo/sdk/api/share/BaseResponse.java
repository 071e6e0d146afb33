/* Plain stand-in for the Weibo SDK (com.sina.weibo.sdk): the result of a share. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
