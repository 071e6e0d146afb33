/*
 * Base fragment with toasts tied to the application context and one reusable progress dialog,
 * shown and dismissed around long work. The permission prompt is delegated to BaseActivity's
 * static dialog.
 */
package cn.com.jalralix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * 碎片基类
 */
public class BaseFragment extends Fragment {

    /**
     * Created on the first showProgressDialog call and reused after that, so later context
     * arguments only resolve the message string.
     */
    private ProgressDialog mProgressDialog;

    public void toastShort(CharSequence message) {
        // The application context lets the toast outlive the fragment, but it is null until
        // SuZhouApplication.onCreate has run.
        Toast.makeText(SuZhouApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void toastShort(int message) {
        Toast.makeText(SuZhouApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(int message, Context context) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }
        mProgressDialog.setMessage(context.getString(message));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showMissingPermissionDialog(Activity activity) {
        BaseActivity.showMissingPermissionDialog(activity);
    }
}
