/* Plain stand-in for the QQ SDK (com.tencent.tauth): a failed sign-in or share. */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
