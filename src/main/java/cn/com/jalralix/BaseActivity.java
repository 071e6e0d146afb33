/*
 * Gives screens a shared permission flow and a fragment helper. Subclasses request the permissions
 * in mPermissions and pass the grant array they get back to hasAllPermissionsGranted. On any
 * denial they show the dialog, whose positive button opens this app's page in system settings. The
 * static dialog method lets code that holds any Activity, such as BaseFragment, reuse the same
 * prompt.
 */
package cn.com.jalralix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * 页面基类：网页基类之上加权限检查和碎片添加
 */
public class BaseActivity extends WebBaseActivity {

    /** 启动时检查的权限 */
    protected String[] mPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * add stacks rather than replaces, so two calls with one container show two fragments. commit
     * is asynchronous and throws if the activity state has already been saved.
     */
    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * An empty array yields true, because the loop never meets a denial. For example, {0, -1}
     * returns false at the second entry.
     */
    public boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void showMissingPermissionDialog() {
        showMissingPermissionDialog(this);
    }

    /** 缺少权限时提示，可去应用设置里打开 */
    public static void showMissingPermissionDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请在设置-应用-权限中打开所需权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI selects this app's details page. 取消 only closes the
                        // dialog, since its listener is null.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
