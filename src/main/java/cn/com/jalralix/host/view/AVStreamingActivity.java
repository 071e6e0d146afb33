/*
 * Reads everything from its launching Intent. The stream name becomes the title, and the info text
 * is built from the input type, the input text and one line for each flag set to true. Back only
 * finishes, while the stop button sets RESULT_OK first, so the caller can tell a stopped stream
 * from a back press.
 */
package cn.com.jalralix.host.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;

/**
 * 推流页：显示要推往的地址和准备页带来的设置，结束直播时告诉准备页
 */
public class AVStreamingActivity extends BaseActivity {
    /**
     * Each row pairs an Intent extra key with its display label. Most keys match the ones the
     * config fragments put, such as CAMERA_FACING_FRONT and WATERMARK.
     */
    private static final String[][] FLAGS = {{"AUDIO_ONLY", "纯音频"}, {"CUSTOM_ENCODING_SIZE", "自定义编码尺寸"},
            {"WATERMARK", "水印"}, {"PICTURE_STREAMING", "图片推流"}, {"CAMERA_FACING_FRONT", "前置摄像头"},
            {"AUDIO_CHANNEL_STEREO", "立体声"}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av_streaming);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_bar_title)).setText(intent.getStringExtra("stream"));
        // INPUT_TYPE 1 picks the info label; any other value, including a missing extra, picks the
        // address label.
        StringBuilder info = new StringBuilder(intent.getIntExtra("INPUT_TYPE", 0) == 1 ? "推流信息：" : "推流地址：")
                .append(intent.getStringExtra("INPUT_TEXT"));
        for (String[] flag : FLAGS) {
            if (intent.getBooleanExtra(flag[0], false)) {
                info.append('\n').append(flag[1]);
            }
        }
        ((TextView) findViewById(R.id.tv_streaming_info)).setText(info);
        findViewById(R.id.btn_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_stop_streaming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
