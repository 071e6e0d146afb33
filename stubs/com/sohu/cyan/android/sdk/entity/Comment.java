/* Stand-in for the comment service SDK: one comment (create time in milliseconds). */
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;

public class Comment implements Serializable {
    public String content;
    public Passport passport;
    private long create_time;

    public long getCreate_time() {
        return create_time;
    }
}
