/* Stand-in for the comment service SDK: the author shown with a comment. */
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;

public class Passport implements Serializable {
    public String nickname;
    public String img_url;
}
