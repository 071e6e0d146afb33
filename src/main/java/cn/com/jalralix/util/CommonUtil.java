/*
 * Builds a ProgressDialog for a message and returns it typed as Dialog; nothing here shows it.
 */
package cn.com.jalralix.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class CommonUtil {

    /** A spinner dialog showing msg; the caller shows and dismisses it. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        return dialog;
    }
}
