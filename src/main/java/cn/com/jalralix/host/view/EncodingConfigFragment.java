/*
 * Collects encoding options into an Intent whose extras AVStreamingActivity reads under the same
 * key names. Two options are plain booleans that callers set. Watermark and picture streaming come
 * from checkboxes that callers may disable.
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
 * 编码设置：水印、图片推流；纯音频和自定义编码尺寸由推流类型决定
 */
public class EncodingConfigFragment extends ConfigFragment {
    private CheckBox mWatermark;
    private CheckBox mPictureStreaming;
    private boolean mAudioOnly;
    private boolean mCustomSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_encoding_config, container, false);
        mWatermark = (CheckBox) view.findViewById(R.id.cb_watermark);
        mPictureStreaming = (CheckBox) view.findViewById(R.id.cb_picture_streaming);
        return view;
    }

    public void enableAudioOnly(boolean enable) {
        mAudioOnly = enable;
    }

    /**
     * Needs the view to exist, because mWatermark is assigned only in onCreateView; the same holds
     * for enablePictureStreaming.
     */
    public void enableWatermark(boolean enable) {
        mWatermark.setEnabled(enable);
    }

    public void enablePictureStreaming(boolean enable) {
        mPictureStreaming.setEnabled(enable);
    }

    public void forceCustomVideoEncodingSize(boolean force) {
        mCustomSize = force;
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent();
        intent.putExtra("AUDIO_ONLY", mAudioOnly);
        intent.putExtra("CUSTOM_ENCODING_SIZE", mCustomSize);
        // A disabled box counts as off even while it is checked; a watermark box that is checked
        // but disabled yields false.
        intent.putExtra("WATERMARK", mWatermark.isEnabled() && mWatermark.isChecked());
        intent.putExtra("PICTURE_STREAMING", mPictureStreaming.isEnabled() && mPictureStreaming.isChecked());
        return intent;
    }
}
