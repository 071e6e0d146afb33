/* Stand-in for MPermissions (com.zhy.m.permission, not served here): asks the platform; the answer comes back in the activity's onRequestPermissionsResult. */
package com.zhy.m.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class MPermissions {
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // This always asks the platform, even when every permission is already granted, whereas
        // MPermissions calls the annotated grant method directly in that case.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
