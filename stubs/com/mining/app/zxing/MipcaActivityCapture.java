/* Plain stand-in for the bundled QR scanner screen (com.mining.app.zxing, needs a camera): says that no camera is available and closes. */
package com.mining.app.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class MipcaActivityCapture extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        finish();
    }
}
