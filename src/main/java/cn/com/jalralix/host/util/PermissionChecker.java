/*
 * Checks the camera, microphone and external storage runtime permissions for one activity and
 * requests every missing one in a single batch. checkPermission returns true only when all three
 * are already granted; otherwise it starts a request and returns false at once, and the outcome
 * arrives later through the activity's result callback. The activity must forward
 * onRequestPermissionsResult to this class so a denial can be reported with a toast.
 * checkSelfPermission and requestPermissions are API 23 methods, which is why those callers carry
 * the TargetApi annotation.
 */
package cn.com.jalralix.host.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import cn.com.jalralix.SuZhouApplication;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {

    /**
     * The same code is passed to requestPermissions and matched in onRequestPermissionsResult;
     * results with any other code are ignored.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    private Activity mActivity;

    public PermissionChecker(Activity activity) {
        mActivity = activity;
    }

    /**
     * An empty result array counts as not granted, and a single non-granted entry fails the whole
     * batch.
     */
    private boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if(grantResults.length < 1){
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermission(){
        final List<String> permissionsList = new ArrayList<String>();
        List<String> permissionsNeeded = new ArrayList<String>();

        // addPermission appends the missing permission and returns false, so permissionsList and
        // permissionsNeeded grow in step, with the same order and the same length.
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("使用摄像头");
        if (!addPermission(permissionsList, Manifest.permission.RECORD_AUDIO))
            permissionsNeeded.add("使用麦克风");
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("读写权限");

        if (permissionsNeeded.size() > 0) {
            // For example, if only camera and microphone are missing, the loop joins their labels
            // with ", " after the prefix, giving one line that lists both.
            String message = "你需要同意 " + permissionsNeeded.get(0);
            for (int i = 1; i < permissionsNeeded.size(); i++)
                message = message + ", " + permissionsNeeded.get(i);
            // Only the first missing permission's rationale flag is checked; when it is false, the
            // request is sent only after OK is pressed in the dialog, and Cancel sends nothing.
            if(!mActivity.shouldShowRequestPermissionRationale(permissionsList.get(0))){
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mActivity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                            }
                        });
                // False here means the request is still pending, not that it was refused.
                return  false;
            }
            mActivity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return  false;
        }

        return true;
    }

    private void showMessageOKCancel(String message,
                                     DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        // Permissions already granted are skipped, so the batch holds only the ones still needed.
        if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return false;
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode){
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // Full success does nothing here; only a denial, or an empty result, shows the
                // toast.
                if (verifyPermissions(grantResults)) {
                } else {
                    // Permission Denied
                    Toast.makeText(SuZhouApplication.getAppContext(), "必要权限未通过，请开启", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }

    }
}
