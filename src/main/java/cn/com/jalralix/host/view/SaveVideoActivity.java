/*
 * Plays back a recorded stream and lets the user save a clip of it. onCreate binds the views,
 * builds the player options, configures the video view with a controller, and then asks the server
 * for the stream's info. That response supplies the m3u8 playback path, which starts playback, and
 * a base time stored in timeStmap. When the user sends, the two entered integers are added to
 * timeStmap, checked, and sent with the token, user id and stream name to the save-video service.
 * The player's error, info and completion listeners drive the refresh button, the controller and
 * the toasts.
 */
package cn.com.jalralix.host.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.GetInfoCallBack;
import cn.com.jalralix.bean.CallBack.SaveVideoBeanCallback;
import cn.com.jalralix.bean.GetInfoBean;
import cn.com.jalralix.bean.SaveVideoBean;
import cn.com.jalralix.suzhoutv.util.MyMediaController;
import cn.com.jalralix.util.StringUtil;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SaveVideoActivity extends BaseActivity {
    /**
     * Built in initAV and handed to the view in initVideo, so initAV must run first.
     */
    private AVOptions mAVOptions;

    @BindView(R.id.btn_refresh)
    Button mRefresh;
    @BindView(R.id.iv_cover)
    ImageView mCover;
    @BindView(R.id.tv_bar_title)
    TextView mTitle;
    @BindView(R.id.VideoView)
    PLVideoTextureView mVideoView;
    private MyMediaController mMediaController;

    private String mStream;
    private String userId;
    private String token;
    private String videoPath;
    @BindView(R.id.tv_video_start)
    TextView tvVideoStart;

    @BindView(R.id.ed_video_start)
    EditText edVideoStart;
    @BindView(R.id.ed_video_finish)
    EditText edVideoFinish;
    /**
     * Base time from the GetInfo response, added to both entered values in sendInfo; it stays 0
     * until that response arrives, so a send made earlier uses the raw numbers.
     */
    private int timeStmap;
    private String start;
    private String endData;
    @BindView(R.id.myfr)
    FrameLayout flController;
    @BindView(R.id.video_loading)
    View mLoading;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_video);
        // Must run before any @BindView field is touched; mTitle is used on the next line.
        ButterKnife.bind(this);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("视频剪辑");
        userId = getIntent().getStringExtra("userid");
        token = getIntent().getStringExtra("token");
        mStream = getIntent().getStringExtra("stream");
        // Order matters: the options feed the view setup, and the info response starts playback on
        // the already configured view.
        initAV();
        initVideo();
        getStreamInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player whenever the activity is destroyed, whether by the back button or by
        // finishVideo.
        mVideoView.stopPlayback();
    }

    private void initAV() {
        mAVOptions = new AVOptions();
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("mediacodec", 2);
        mAVOptions.setInteger("live-streaming", 0);
        mAVOptions.setInteger("log-level", 3);
    }

    private void initVideo() {
        // Each setting is applied before any video path is set, so the first playback already uses
        // the options and listeners.
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        // The player toggles these loading and cover views itself while buffering or before the
        // first frame.
        mVideoView.setBufferingIndicator(mLoading);
        mVideoView.setCoverView(mCover);
        mVideoView.setAVOptions(mAVOptions);
        mVideoView.setLooping(true);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setDebugLoggingEnabled(true);
        setMediaControllerLayout();

    }

    private void setMediaControllerLayout() {
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        // Integer division comes first: for a 1080-pixel width, 1080 / 16 = 67 and 67 * 9 = 603,
        // slightly under the exact 607.5.
        int windowHeight = windowWidth / 16 * 9;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, windowHeight);

        flController.setLayoutParams(params);
        // The controller is built inside flController after its height is fixed, so it sits over a
        // 16:9 area.
        mMediaController = new MyMediaController(this, true, false, flController);
        mMediaController.setOnControllerClick(new MyMediaController.OnControllerClick() {
            @Override
            public void OnClick(int type) {

                // Type 1 closes the page through finishVideo; type 2 and any other value do
                // nothing.
                switch (type) {
                    case 1:
                        finishVideo();
                        break;
                    case 2:
                        break;
                }
            }
        });
        mVideoView.setMediaController(mMediaController);
    }

    /**
     * 关闭视频页面
     */
    private void finishVideo() {
        // Pause and stop only when playing; finish runs in either case, and onDestroy stops
        // playback again.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mVideoView.stopPlayback();
        }
        finish();
    }

    private void getStreamInfo() {
        showProgressDialog(R.string.loading);

        OkHttpUtils
                .get()
                .url("http://api.example:81/index.php?service=App.Active.GetInfo")
                .addParams("name", mStream)
                .build()
                .execute(new GetInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(GetInfoBean response, int id) {
                        dismissProgressDialog();
                        if (response.getRet() == 200) {
                            // Path and base time come from the same response; the path must be set
                            // before start is called.
                            videoPath = response.getData().getSave_url_m3u8();
                            timeStmap = response.getData().getItems().getStartt();
                            mVideoView.setVideoPath(videoPath);
                            mVideoView.start();
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {

            // Codes -3 and -2 show a toast, stop playback and reveal the refresh button. Code -4
            // only shows a toast, -2008 is ignored, and any other code stops playback without a
            // message.
            switch (errorCode) {
                case -2008:
                    break;
                case -3:
                case -2:
                    toastShort(R.string.live_host_null);
                    if (mVideoView.isPlaying()) {
                        mVideoView.stopPlayback();
                    }
                    // This refresh button is hidden again by mOnInfoListener once video rendering
                    // starts.
                    mRefresh.setVisibility(View.VISIBLE);
                    break;
                case -4:
                    toastShort("正在缓冲 !请等待");
                    break;
                default:
                    if (mVideoView.isPlaying()) {
                        mVideoView.stopPlayback();
                    }
                    break;
            }
            return true;
        }
    };
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int i1) {
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // The first rendered frame means playback recovered, so the refresh button
                    // revealed by an earlier error is hidden.
                    mRefresh.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer playerCompletionListener) {
            toastShort(R.string.live_finish);
            // Updates the controller's progress display when playback reaches the end.
            mMediaController.refreshProgress();
        }
    };


    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_video_send)
    public void onSendViewClicked() {
        sendInfo();
    }

    /**
     * Example: with timeStmap 1000, inputs "30" and "90" send starttime 1030 and endtime 1090.
     * Inputs "30" and "20" give 1020 ≤ 1030 and are rejected with a toast. Both fields must hold
     * integer text for parseInt.
     */
    private void sendInfo() {
        String s = edVideoStart.getText().toString();
        String s2 = edVideoFinish.getText().toString();
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s2)) {
            toastShort("请检查必要信息是否填写");
            return;
        }
        StringUtil.dataToStamp(s2);
        int startTime = Integer.parseInt(s) + timeStmap;
        int endTime = Integer.parseInt(s2) + timeStmap;
        // The end must be strictly after the start, so equal values are rejected; a start that
        // comes out at or below zero is rejected too.
        if (startTime <= 0 || endTime <= startTime) {
            toastShort("请填写正确的时间");
            return;
        }
        // The dialog is shown only after validation passes, so a rejected input never leaves it
        // open.
        showProgressDialog(R.string.loading);
        OkHttpUtils
                .get()
                .url("http://api.example:81/index.php?service=App.User.SaveVideo")
                .addParams("token", token)
                .addParams("user_id", userId)
                .addParams("name", mStream)
                .addParams("starttime", String.valueOf(startTime))
                .addParams("endtime", String.valueOf(endTime))
                .build()
                .execute(new SaveVideoBeanCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(SaveVideoBean response, int id) {
                        dismissProgressDialog();
                        // A data value of 1 means saved, anything else not saved; a non-200 ret
                        // only dismisses the dialog.
                        if (response.getRet() == 200) {
                            if (response.getData() == 1) {
                                toastShort("保存成功");
                            } else {
                                toastShort("保存不成功");
                            }
                        }
                    }
                });
    }
}
