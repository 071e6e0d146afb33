/* Stand-in for the comment service SDK: the site's user that the SDK signs in as. */
package com.sohu.cyan.android.sdk.entity;

public class AccountInfo {
    public String isv_refer_id;
    public String nickname;
    public String img_url;
}
