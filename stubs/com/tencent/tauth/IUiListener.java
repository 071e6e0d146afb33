/* Plain stand-in for the QQ SDK (com.tencent.tauth): the answer to a sign-in or share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
