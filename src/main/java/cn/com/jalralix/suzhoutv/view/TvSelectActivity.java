/*
 * Plays one video stream in a full-screen window with a grid of channels under it, and opens a web
 * detail page when a channel is tapped. onCreate reads the title, cover image, stream path, viewer
 * count and share link from the launching Intent, then binds the views, configures the player and
 * its controller, starts playback if a path was given and requests the channel list. The isPort
 * flag is shared by the back key and the controller buttons: in portrait a close request finishes
 * the screen, and in landscape it only returns to portrait. dataList is filled by the network
 * callback and read by both the adapter and the click handler.
 */
package cn.com.jalralix.suzhoutv.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.bean.CallBack.MenuDataBeanCallBack;
import cn.com.jalralix.bean.MenuDataBean;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.suzhoutv.util.MyMediaController;
import cn.com.jalralix.suzhoutv.util.TvChannelAdapter;
import cn.com.jalralix.util.Constants;
import cn.com.jalralix.util.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TvSelectActivity extends BaseActivity implements OnRecyclerViewOnClickListener {
    /**
     * These come from the launching Intent's extras, and any of them is null when the sender
     * leaves that extra out; an empty shareUrl turns the share button into a toast.
     */
    private String title, shareImg, mPathUrl, count, shareUrl;
    private PLVideoTextureView mVideoView;
    private View mCoverView,mProgressView;
    private RecyclerView mRecycler;
    private LinearLayout mChannelView;
    private TvChannelAdapter adapter;
    /**
     * Handed to TvChannelAdapter by reference, so getChannel refills this list in place instead of
     * replacing it, and click positions index straight into it.
     */
    List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> dataList = new ArrayList<>();
    private SlidingTabLayout mTabLayout;
    private ViewPager mVp;
    private AVOptions mAVOptions;
    private String mVideoPath;
    /**
     * Portrait player height, computed once in setMediaControllerLayout and reused by
     * changeToPort.
     */
    private int height;
    private FrameLayout flController;
    private MyMediaController mMediaController;
    boolean isPort = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_select);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        title = getIntent().getStringExtra("title");
        shareImg = getIntent().getStringExtra("shareImg");
        mPathUrl = getIntent().getStringExtra("path");
        count = getIntent().getStringExtra("count");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // initView must run first, because initAV and setMediaControllerLayout both use mVideoView
        // and flController, which are looked up there.
        initView();
        initAV();
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        mVideoView.setCoverView(mCoverView);
        // initAV() keeps its options in mAVOptions, so they are applied again here.
        mVideoView.setAVOptions(mAVOptions);
        mVideoView.setBufferingIndicator(mProgressView);
        setMediaControllerLayout();
        // With no path the player is configured but never started, and the channel list still
        // loads.
        if (!TextUtils.isEmpty(mPathUrl)) {
            this.mVideoView.setVideoPath(mPathUrl);
            this.mVideoView.start();
        }
        // The request completes asynchronously, so the grid starts empty and is filled when the
        // response arrives.
        getChannel();
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TvChannelAdapter(this, dataList);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released on every destroy, including when finishVideo skipped stopPlayback
        // because nothing was playing.
        mVideoView.stopPlayback();
    }

    /**
     * Fetches the first page of the channel menu and swaps it into dataList. A false state or a
     * network error leaves the current list as it is and shows nothing; a true state with no
     * common block shows a toast instead.
     */
    private void getChannel() {
        Map<String, String> params = Utils.getHasmap();
        params.put("modules", "common:1");
        params.put("page", String.valueOf(1));
        params.put("menuid", "28");
        ServerParams detailParams = new ServerParams(
                "http://m.api.ahsz.tv/v2/menudata", params);
        OkHttpUtils.get().url(detailParams.getRequestUrl()).build().execute(new MenuDataBeanCallBack() {
            @Override
            public void onResponse(MenuDataBean response, int id) {
                if (response.isState()) {
                    MenuDataBean.DataBean.CommonBean common = response.getData().getCommon();
                    if (common == null) {
                        toastShort(R.string.info_null);
                        return;
                    }
                    List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> lists = common.getList().getLists();

                    dataList.clear();
                    // Clearing and refilling keeps the same list instance that the adapter holds.
                    dataList.addAll(lists);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }
    /**
     * Back in portrait closes the screen; back in landscape only returns to portrait and consumes
     * the event, while in portrait it is still handed to super afterward.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPort) {
                finishVideo();
            } else {
                changeToPort();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private void setMediaControllerLayout() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // The division happens before the multiply, so the 16:9 height is rounded down in steps of
        // 9: a width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 rather than 607.5.
        height = width / 16 * 9;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.width = width;
        lp.height = height;
        flController.setLayoutParams(lp);
        // The controller is built around flController, whose size was just set, and the ids it
        // reports for its buttons are routed in the switch below.
        mMediaController = new MyMediaController(this, true, true,flController);
        mMediaController.setOnControllerClick(new MyMediaController.OnControllerClick() {
            @Override
            public void OnClick(int id) {
                switch (id) {
                    // Id 1 acts like the back key: it finishes the screen in portrait and returns
                    // to portrait in landscape.
                    case 1:
                        if(isPort) {
                            finishVideo();
                        }else{
                            changeToPort();
                        }
                        break;
                    case 2:
                        if(isPort) {
                            changeToLand();
                        }else{
                            changeToPort();
                        }
                        break;
                    // Id 3 shares with the title as both heading and text; without a share link it
                    // only shows a toast.
                    case 3:
                        if(TextUtils.isEmpty(shareUrl)){
                            toastShort(R.string.live_no_share);
                            return;
                        }
                        UmShare(title,title,shareImg,shareUrl);
                        break;
                }
            }
        });
        mVideoView.setMediaController(mMediaController);
    }

    /**
     * Brings back the channel list and the fixed 16:9 player height, then locks the screen to
     * portrait.
     */
    private void changeToPort(){
        mChannelView.setVisibility(View.VISIBLE);
        isPort = true;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        flController.setLayoutParams(lp);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Hides the channel list and lets the player fill its parent, then locks the screen to
     * landscape.
     */
    private void changeToLand(){
        mChannelView.setVisibility(View.GONE);
        isPort = false;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        flController.setLayoutParams(lp);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    /**
     * Playback is paused whenever the screen leaves the foreground, and nothing in this class
     * resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.mVideoView.pause();
    }


    private void finishVideo(){
        // Playback is stopped here only while it is running; otherwise onDestroy's stopPlayback
        // releases the player.
        if (this.mVideoView.isPlaying()) {
            this.mVideoView.pause();
            this.mVideoView.stopPlayback();
        }
        finish();
    }


    private void initView() {
        mRecycler = (RecyclerView) findViewById(R.id.rv_tv_channel);
        TextView mVideoTitle = (TextView) findViewById(R.id.tv_select_title);
        mVideoTitle.setText(title);
        TextView mCount = (TextView) findViewById(R.id.tv_selec_count);
        // The viewer count is shown with a fixed text suffix, and a missing count extra prints as
        // "null".
        mCount.setText(count + "人观看");
        mCoverView = findViewById(R.id.iv_cover);
        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        flController = (FrameLayout)findViewById(R.id.myfr);
        mProgressView = findViewById(R.id.video_loading);
        mChannelView = (LinearLayout) findViewById(R.id.ly_tv_channel);

        mVp = (ViewPager) findViewById(R.id.vp__tv_select_pager);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_tv_select_title);
    }


    /**
     * Builds the player options once and keeps them in mAVOptions. The timeout is 10 * 1000 =
     * 10000 and live-streaming is 0, while the codec and log-level numbers are passed through as
     * given. Looping is on, so a finished video starts again.
     */
    private void initAV() {
        // Set some common options
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        int isLiveStreaming = 0;
        options.setInteger("live-streaming", isLiveStreaming);

        // decoder selection mode
        int codec = 2;

        options.setInteger("mediacodec", codec);
        int loglevel = 2;

        options.setInteger("log-level", loglevel);
        options.setString("cache-dir", Constants.DEFAULT_CACHE_DIR);
        mVideoView.setAVOptions(options);
        mAVOptions = options;
        mVideoView.setLooping(true);
    }

    @Override
    public void OnItemClickListener(View v, int position) {
        // position comes from the adapter and indexes the same dataList that the adapter displays.
        int contentid = dataList.get(position).getContentid();
        String url = dataList.get(position).getUrl();
        String shareImg = dataList.get(position).getThumb();
        // The item's URL travels under the key_h5_id extra, and its thumbnail doubles as the share
        // image.
        Intent intent = new Intent(this, WebDetailActivity.class);
        intent.putExtra("contentid", contentid);
        intent.putExtra("key_h5_id", url);
        intent.putExtra("shareImg", shareImg);
        startActivity(intent);
    }
}
