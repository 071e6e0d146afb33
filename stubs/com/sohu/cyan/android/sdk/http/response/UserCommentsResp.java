/* Stand-in for the comment service SDK: the comments of the signed-in user, newest first. */
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

public class UserCommentsResp {
    public List<Comment> comments;
}
