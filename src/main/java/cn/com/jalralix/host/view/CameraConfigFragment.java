/*
 * Supplies one setting for streaming: getIntent reports the front-camera box as the
 * CAMERA_FACING_FRONT extra.
 */
package cn.com.jalralix.host.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.com.jalralix.R;

/**
 * 摄像头设置：前置或后置
 */
public class CameraConfigFragment extends ConfigFragment {
    private CheckBox mFront;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_config, container, false);
        mFront = (CheckBox) view.findViewById(R.id.cb_camera_front);
        return view;
    }

    @Override
    public Intent getIntent() {
        // mFront is set only in onCreateView, so calling this before the view exists throws a
        // NullPointerException.
        return new Intent().putExtra("CAMERA_FACING_FRONT", mFront.isChecked());
    }
}
