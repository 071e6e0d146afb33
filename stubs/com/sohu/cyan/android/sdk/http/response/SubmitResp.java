/* Stand-in for the comment service SDK: the answer to a stored comment (the app reads nothing from it). */
package com.sohu.cyan.android.sdk.http.response;

public class SubmitResp {
}
