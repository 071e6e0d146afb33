/*
 * Plays one video in a PLVideoTextureView, looping it with a loading indicator, a cover view and a
 * media controller. The path comes from the videoPath extra. When that extra is empty, getDataInfo
 * fetches the video record for the topicId extra and calls initVideo once the response supplies
 * the path. Player error code -2 stops playback and shows a refresh button, and doRefresh either
 * retries the fetch or restarts the same path. The player is paused in onPause and stopped in
 * onDestroy.
 */
package cn.com.jalralix.selectplay.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.VideoInfoCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.selectplay.MediaController;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.video.bean.VideoInfoBean;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.pili.pldroid.player.widget.PLVideoView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class SelectPlayActivity extends BaseActivity {

    private PLVideoTextureView mVideoView;
    private String videoPath;
    private String contentid;
    /**
     * Starts in the 16:9 mode; onClickSwitchScreen steps this value and initVideo applies it.
     */
    private int mDisplayAspectRatio = PLVideoView.ASPECT_RATIO_16_9;
    /**
     * Display rotation in degrees, kept to 0, 90, 180 or 270.
     */
    private int mRotation = 0;
    private String summary;
    Button btnRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_play);
        // The view is bound here as well as in initVideo, so onPause and onDestroy have a view to
        // act on while the fetch is pending or after it has failed.
        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);

        videoPath = getIntent().getStringExtra("videoPath");
        contentid = getIntent().getStringExtra("topicId");
        // With no path supplied, initVideo runs only after the network call returns.
        if(TextUtils.isEmpty(videoPath)){
            getDataInfo();
        }else{
            initVideo();
        }



    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }

    public void onClickRotate(View v) {
        // Adds a quarter turn and wraps, so 270 becomes (270 + 90) % 360 = 0.
        mRotation = (mRotation + 90) % 360;
        mVideoView.setDisplayOrientation(mRotation);
    }

    public void onClickSwitchScreen(View v) {
        // Steps through the values 0 to 4 and wraps, so 4 becomes (4 + 1) % 5 = 0; the toast names
        // the mode the view reports back after the change.
        mDisplayAspectRatio = (mDisplayAspectRatio + 1) % 5;
        mVideoView.setDisplayAspectRatio(mDisplayAspectRatio);
        switch (mVideoView.getDisplayAspectRatio()) {
            case PLVideoView.ASPECT_RATIO_ORIGIN:
                toastShort("Origin mode");
                break;
            case PLVideoView.ASPECT_RATIO_FIT_PARENT:
                toastShort("Fit parent !");
                break;
            case PLVideoView.ASPECT_RATIO_PAVED_PARENT:
                toastShort("Paved parent !");
                break;
            case PLVideoView.ASPECT_RATIO_16_9:
                toastShort("16 : 9 !");
                break;
            case PLVideoView.ASPECT_RATIO_4_3:
                toastShort("4 : 3 !");
                break;
        }
    }

    /**
     * Configures the player and starts it. It needs videoPath to be set first, and it is the only
     * place btnRefresh is looked up, so the error listener and doRefresh depend on it having run.
     */
    private void initVideo() {
        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        View loadingView = findViewById(R.id.LoadingView);
        loadingView.setVisibility(View.VISIBLE);
        mVideoView.setBufferingIndicator(loadingView);
        mVideoView.setDisplayAspectRatio(mDisplayAspectRatio);


        View coverView = findViewById(R.id.CoverView);
        btnRefresh = (Button)findViewById(R.id.btn_refresh);
        mVideoView.setCoverView(coverView);


        AVOptions options = new AVOptions();
        // Preparation gives up after 10 * 1000 = 10000 ms.
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        int codec = AVOptions.MEDIA_CODEC_AUTO;
        // 0 selects on-demand playback rather than live-stream handling.
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        options.setInteger(AVOptions.KEY_MEDIACODEC, codec);
        options.setInteger(AVOptions.KEY_LOG_LEVEL, 2);
        mVideoView.setAVOptions(options);

        mVideoView.setDebugLoggingEnabled(true);

        mVideoView.setOnErrorListener(mOnErrorListener);

        MediaController mediaController = new MediaController(this, true,false);
        mVideoView.setMediaController(mediaController);

        // With looping on, playback restarts at the end instead of stopping.
        mVideoView.setLooping(true);


        // The path has to be set before start so the player has a source to prepare.
        mVideoView.setVideoPath(videoPath);
        mVideoView.start();
    }


    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            switch (errorCode) {
                // Only code -2 is acted on; every other code falls to default and is ignored.
                case -2:
                    // 停止播放并显示刷新按钮
                    if(mVideoView.isPlaying()){
                        mVideoView.stopPlayback();
                    }
                    btnRefresh.setVisibility(View.VISIBLE);
                    toastShort(R.string.net_error);
                    break;
                default:
                    break;
            }
            // Returning true tells the player that this listener has handled the error.
            return true;
        }

    };






    public void getDataInfo(){
        showProgressDialog(R.string.loading);
        Map<String,String> hasmap = Utils.getHasmap();
        // contentid comes from the topicId extra, and Utils.getHasmap supplies the base parameters
        // the request also carries.
        hasmap.put("contentid",contentid);
        hasmap.put("modules","common:1");

        ServerParams serverParams = new ServerParams("http://m.api.news.example/v2/video",hasmap);

        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new VideoInfoCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                toastShort(R.string.net_error);


            }

            @Override
            public void onResponse(VideoInfoBean response, int id) {
                //success
                dismissProgressDialog();
                String shareurl =  response.getData().getCommon().getShare_url();
                summary = response.getData().getCommon().getSummary();
                String title = response.getData().getCommon().getTitle();
                String shareimg = response.getData().getCommon().getShare_image();
                // Keeping the path in the field lets doRefresh restart it later without another
                // fetch.
                videoPath = response.getData().getCommon().getVideo();
                initVideo();

            }
        });
    }


    public void onBack(View v){
        // Stops only a video that is playing; onDestroy still calls stopPlayback after finish.
        if(mVideoView.isPlaying()){
            mVideoView.stopPlayback();
        }
        finish();
    }

    public void doRefresh(View v){
        // Hides the button first. An empty path means the fetch never delivered one, so the fetch
        // is retried; otherwise the known path is reloaded and started.
        btnRefresh.setVisibility(View.GONE);
        if(TextUtils.isEmpty(videoPath)){
            getDataInfo();
        }else{
            mVideoView.setVideoPath(videoPath);
            mVideoView.start();
        }
    }

}
