/* Plain stand-in for the Weibo SDK (com.sina.weibo.sdk): the error of a failed call. */
package com.sina.weibo.sdk.openapi.models;

public class ErrorInfo {
    private String error;

    public static ErrorInfo parse(String message) {
        ErrorInfo info = new ErrorInfo();
        // Keeps the raw message unparsed, unlike the Weibo SDK.
        info.error = message;
        return info;
    }

    @Override
    public String toString() {
        return error;
    }
}
