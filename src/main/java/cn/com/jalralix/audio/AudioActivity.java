/*
 * Shows one audio item: onCreate sets up the title bar and player, then loadData requests the item
 * by the int extra key_audio. The response callback fills in the title, summary and cover, then
 * hands the audio URL to the player. The callback shares mPaused, mPendingStart and mDestroyed
 * with onResume, onPause and onDestroy. A response that arrives while the screen is paused waits
 * for the next onResume to start playback. A response that arrives after destruction never touches
 * the stopped player. The right bar button shares the loaded item.
 */
package cn.com.jalralix.audio;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.Interface.ServerConfig;
import cn.com.jalralix.R;
import cn.com.jalralix.audio.bean.AudioBean;
import cn.com.jalralix.bean.CallBack.AudioCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.selectplay.MediaController;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * 音频详情：按 key_audio 取节目，显示封面、标题、简介并播放，可分享
 */
public class AudioActivity extends BaseActivity implements View.OnClickListener {

    private PLVideoTextureView mPlayer;
    private AudioBean.DataBean.CommonBean mAudio;
    /**
     * Starts true because the network response can arrive before the first onResume; onResume
     * clears it and onPause sets it again.
     */
    private boolean mPaused = true;
    /**
     * Set when the URL reached the player while paused; onResume starts playback once and clears
     * it.
     */
    private boolean mPendingStart;
    /**
     * Set in onDestroy so that a late response does not set a path on a player that stopPlayback
     * has already stopped.
     */
    private boolean mDestroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        ((TextView) findViewById(R.id.tv_bar_title)).setText("音频");
        findViewById(R.id.btn_bar_left).setOnClickListener(this);
        findViewById(R.id.btn_bar_right).setOnClickListener(this);
        mPlayer = (PLVideoTextureView) findViewById(R.id.audio_player);
        mPlayer.setMediaController(new MediaController(this, false, false));
        // A missing key_audio extra gives contentid 0, which is still sent to the server.
        loadData(getIntent().getIntExtra("key_audio", 0));
    }

    private void loadData(int contentid) {
        showProgressDialog(R.string.loading);
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("contentid", String.valueOf(contentid));
        hasmap.put("modules", "common:1");
        ServerParams serverParams = new ServerParams(ServerConfig.AUDIO, hasmap);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new AudioCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(AudioBean response, int id) {
                dismissProgressDialog();
                // When state is false, only the server error is shown; mAudio stays null and the
                // player gets no path.
                if (!response.isState()) {
                    toastShort(response.getError());
                    return;
                }
                mAudio = response.getData().getCommon();
                ((TextView) findViewById(R.id.tv_audio_title)).setText(mAudio.getTitle());
                ((TextView) findViewById(R.id.tv_audio_summary)).setText(mAudio.getSummary());
                if (!TextUtils.isEmpty(mAudio.getThumb())) {
                    ((SimpleDraweeView) findViewById(R.id.iv_audio_cover)).setImageURI(Uri.parse(mAudio.getThumb()));
                }
                // The share button is made visible only here, after mAudio is set, and onClick's
                // share branch reads mAudio.
                findViewById(R.id.btn_bar_right).setVisibility(View.VISIBLE);
                // The views above are updated even after destruction; only the player calls below
                // are skipped.
                if (mDestroyed) {
                    return;
                }
                mPlayer.setVideoPath(mAudio.getAudio());
                // Example: if the response arrives after onPause, mPaused is true, so
                // mPendingStart becomes true and the next onResume calls start. If it arrives
                // while resumed, start runs at once.
                if (mPaused) {
                    mPendingStart = true;
                } else {
                    mPlayer.start();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_bar_left) {
            finish();
        } else {
            // Any click other than btn_bar_left shares the item; mAudio is non-null only after a
            // successful response.
            UmShare(mAudio.getTitle(), mAudio.getSummary(), mAudio.getThumb(), mAudio.getShare_url());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        if (mPendingStart) {
            mPendingStart = false;
            mPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        mPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        mPlayer.stopPlayback();
    }
}
