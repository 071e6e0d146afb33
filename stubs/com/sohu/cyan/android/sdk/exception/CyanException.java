/* Stand-in for the comment service SDK: a failed call to the comment service. */
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {
    public CyanException(String message) {
        super(message);
    }
}
