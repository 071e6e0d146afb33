/* Plain stand-in for the UMeng share SDK (com.umeng.socialize): the platforms named. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
