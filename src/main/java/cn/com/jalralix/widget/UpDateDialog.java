/*
 * A dialog offering a newer app version. The download address and version name go into the
 * arguments bundle, so they survive recreation. "Later" just closes the dialog, and "update now"
 * opens the download address with an ACTION_VIEW intent.
 */
package cn.com.jalralix.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 新版本提示：立即更新打开下载地址
 */
public class UpDateDialog extends DialogFragment {

    public static UpDateDialog newInstance(String downloadUrl, String version) {
        UpDateDialog dialog = new UpDateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("download", downloadUrl);
        bundle.putString("version", version);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read into a final local so the anonymous click listener can use it.
        final String download = getArguments().getString("download");
        return new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage("最新版本：" + getArguments().getString("version") + "，是否立即更新？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW on the parsed address hands the download to whichever app
                        // handles that scheme, usually a browser.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download)));
                    }
                })
                .create();
    }
}
