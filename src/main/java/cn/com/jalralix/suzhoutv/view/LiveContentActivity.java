/*
 * Plays one stream in a 16:9 frame above a chat panel, and handles commenting, liking, sharing and
 * tipping by Alipay or WeChat Pay. onCreate reads the intent extras, finds the views, builds
 * player options from the status extra and then calls getStreamInfo. For status "1" that method
 * asks the server for an RTMP address; for any other status it plays save_url. Loading the comment
 * topic sets topId, which both the chat fragment and onSendComment depend on. isPort is the
 * orientation state shared by the back key and the controller buttons. A tip goes from onPayClick
 * to showPayDialog, then through the dialog buttons in onClick to getPay*Info and toPay*, and an
 * Alipay result comes back through the handler.
 */
package cn.com.jalralix.suzhoutv.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.bean.CallBack.LikeBeanCallback;
import cn.com.jalralix.bean.CallBack.LiveContentCallback;
import cn.com.jalralix.bean.CallBack.PayBeanCallback;
import cn.com.jalralix.bean.CallBack.WxBeanCallback;
import cn.com.jalralix.host.BecomeHostActivity;
import cn.com.jalralix.hour.HourActivity;
import cn.com.jalralix.suzhoutv.bean.LikeBean;
import cn.com.jalralix.suzhoutv.bean.LiveContentBean;
import cn.com.jalralix.suzhoutv.bean.PayBean;
import cn.com.jalralix.suzhoutv.bean.ScrollEvent;
import cn.com.jalralix.suzhoutv.bean.WxBean;
import cn.com.jalralix.suzhoutv.util.MyMediaController;
import cn.com.jalralix.suzhoutv.util.PayResult;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.EventUtil;
import cn.com.jalralix.util.LogUtils;

import com.alipay.sdk.app.PayTask;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wx.goodview.GoodView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

//中间直播内容
@SuppressLint("InflateParams")
public class LiveContentActivity extends BaseActivity implements View.OnClickListener, LiveChatTabFragment.HideComment {
    //聊天内容相关
    private String count;
    private String title;
    private String id;
    /**
     * Stream name from the "name" extra; when empty, getStreamInfo disables both playback and
     * chat, otherwise it is the topic key and the "name" query parameter.
     */
    private String steam;
    private boolean isHide;
    private String shareUrl;
    /**
     * Holds 0 until loadTopic succeeds, and only then is it set to the server's topic_id; comments
     * are submitted against whatever value it holds.
     */
    private long topId;
    private String source;
    private String uid;
    private String sourceImg;
    private GoodView mGoodView;
    private TextView mLikeCtn;
    private String like;
    private PLVideoTextureView mVideoView;
    private String mVideoPath;
    private AVOptions mAVOptions;
    private View mProgressView;
    private View mCoverView;
    private LinearLayout mBottom;
    private LinearLayout mBottomComment;
    private ProgressBar mChatProgressView;
    private FrameLayout mChatContent;

    //控制栏
    private MyMediaController mMediaController;
    private RelativeLayout mTitlebar;
    private TextView mErrorView;
    private Dialog bottomDialog;
    private EditText mCommentEd;
    private EditText mPayEd;
    private FrameLayout flController;
    /**
     * Portrait height of the player frame, computed once in setMediaControllerLayout and reused by
     * changeToPort to undo landscape.
     */
    private int height;
    /**
     * "1" means a live stream fetched from the server, anything else means a saved recording;
     * initAV also parses it as an integer, so it must be present and numeric.
     */
    private String mStatus;
    private CyanSdk cyanSdk;
    private Button mRefresh;
    private IWXAPI api;
    /**
     * The same id both creates and registers the WeChat API in regToWx.
     */
    private static final String app_id = "YOUR_WX_APP_ID";
    private String saveUrl;
    private String shareImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_content);
        // Keeps the display awake for the whole time this screen is shown, not only while video
        // plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //获取上一界面传递数据
        Intent intent = getIntent();
        count = intent.getStringExtra("count");
        steam = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
        shareImg = intent.getStringExtra("shareImg");
        mStatus = intent.getStringExtra("status");
        saveUrl = intent.getStringExtra("save_url");
        shareUrl = intent.getStringExtra("share_url");
        source = intent.getStringExtra("source");
        id = intent.getStringExtra("id");
        uid = intent.getStringExtra("uid");
        like = intent.getStringExtra("like");
        sourceImg = intent.getStringExtra("sourceImg");
        // initView must run first because it assigns mVideoView and the views that the player
        // calls below use.
        initView();
        // initAV fills mAVOptions before setAVOptions hands it to the player a few lines down.
        initAV();
        regToWx();
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        // The player shows this view while buffering and mCoverView until the first frame, so
        // initView must have found both.
        mVideoView.setBufferingIndicator(mProgressView);
        mVideoView.setCoverView(mCoverView);
        mVideoView.setAVOptions(mAVOptions);
        mVideoView.setLooping(true);
        //设置监听事件
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        //设置是否开启DebugLog
        mVideoView.setDebugLoggingEnabled(true);
        // Sizes the player frame and attaches the controller before getStreamInfo can start
        // playback.
        setMediaControllerLayout();
        getStreamInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player whether or not it was playing, after the base class has run its own
        // teardown.
        mVideoView.stopPlayback();
    }

    private void initView() {
        mGoodView = new GoodView(this);
        // cyanSdk is only obtained here, so loadTopic and onSendComment rely on initView having
        // run.
        cyanSdk = CyanSdk.getInstance(SuZhouApplication.getAppContext());
        //视频相关控制栏
        mTitlebar = (RelativeLayout) findViewById(R.id.view_title_bar);
        Button mTime = (Button) findViewById(R.id.btn_time_hour);
        TextView mChannel = (TextView) findViewById(R.id.btn_bar_channel);
        Button left = (Button) findViewById(R.id.btn_bar_left);
        TextView middle = (TextView) findViewById(R.id.tv_bar_title);
        middle.setVisibility(View.VISIBLE);
        // The selected state lets the title scroll when the layout gives it marquee ellipsizing;
        // long titles stay readable.
        middle.setSelected(true);
        middle.setText(title);
        left.setVisibility(View.GONE);
        mTime.setVisibility(View.VISIBLE);
        mChannel.setVisibility(View.VISIBLE);

        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LiveContentActivity.this, HourActivity.class));
            }
        });
        mChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // A logged-in user goes to the host screen, anyone else to login; the check runs
                // on every tap.
                if (MemberManager.getInstance().getUserInfo() != null) {
                    intent = new Intent(LiveContentActivity.this, BecomeHostActivity.class);
                } else {
                    intent = new Intent(LiveContentActivity.this, LoginActivity.class);
                }
                startActivity(intent);
            }
        });
        //找到视频相关布局
        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        flController = (FrameLayout) findViewById(R.id.myfr);
        mProgressView = findViewById(R.id.video_loading);
        mBottom = (LinearLayout) findViewById(R.id.live_bottom);
        //找到聊天内容布局
        mChatProgressView = (ProgressBar) findViewById(R.id.video_chat_loading);
        mBottomComment = (LinearLayout) findViewById(R.id.live_bottom_comment);
        mCommentEd = (EditText) findViewById(R.id.ed_live_comment);
        mChatContent = (FrameLayout) findViewById(R.id.live_chat_content);
        mErrorView = (TextView) findViewById(R.id.tv_live_comment_error);
        mCoverView = findViewById(R.id.iv_cover);
        mRefresh = (Button) findViewById(R.id.btn_refresh);
        mRefresh.setOnClickListener(this);
        mLikeCtn = (TextView) findViewById(R.id.like);
        // Shows the like count from the intent; onLike later replaces it with the count the server
        // returns.
        mLikeCtn.setText(like);
    }

    private void getStreamInfo() {
        // Calls isEmpty directly, so the "name" extra must be present.
        if (!steam.isEmpty()) {
            // The chat topic is loaded for both live and recorded streams, so chat can appear even
            // when no video starts.
            loadTopic();
            if (mStatus.equals("1")) {
                getStreamPath();
            } else {
                // With no save_url nothing plays and the refresh button stays visible, but onClick
                // only refetches for live status.
                if (!TextUtils.isEmpty(saveUrl)) {
                    mVideoPath = saveUrl;
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    mRefresh.setVisibility(View.GONE);
                }
            }
        } else {
            // No stream name: the chat spinner is replaced by the error text and no request is
            // made.
            mChatProgressView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            toastShort("直播暂不开通");
        }
    }

    //重新加载内容
    private void getStreamPath() {
        // Fetches the playable address for steam; also called again by the refresh button when
        // status is "1".
        OkHttpUtils.get().url("http://api.example:81/index.php?service=App.Active.GetPlayList")
                .addParams("name", steam)
                .build()
                .execute(new LiveContentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.net_error);
                        // A network failure stops any current playback rather than leaving a stale
                        // stream running.
                        mVideoView.stopPlayback();
                    }

                    @Override
                    public void onResponse(LiveContentBean response, int id) {
                        if (response.getRet() == 200) {
                            // Takes the RTMP address from the response; the refresh button is
                            // hidden and playback started only if it is non-empty.
                            mVideoPath = response.getData().getList().getRtmp();
                            if (!mVideoPath.isEmpty()) {
                                mRefresh.setVisibility(View.GONE);
                                mVideoView.setVideoPath(mVideoPath);
                                mVideoView.start();
                            }
                        } else {
                            // A non-200 ret shows the server message and leaves the refresh button
                            // visible.
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * True while in portrait; only changeToPort and changeToLand change it, and the back key and
     * controller both branch on it.
     */
    boolean isPort = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In portrait, back stops the video and falls through to the default handling; in
            // landscape it only returns to portrait and consumes the key.
            if (isPort) {
                finishVideo();
            } else {
                changeToPort();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //加载视频接口,增加聊天内容
    private void loadTopic() {
        // Loads the comment topic keyed by the stream name and titled with the stream title; the
        // chat fragment is added only from the success path.
        cyanSdk.loadTopic(steam, "", title, null, 5, 5, "indent", "8", 2, 3,
                new CyanRequestListener<TopicLoadResp>() {
                    @Override
                    public void onRequestSucceeded(TopicLoadResp response) {
                        mChatProgressView.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.GONE);
                        topId = response.topic_id;
                        // The fragment is attached only after topId is known, so chat never shows
                        // without a topic.
                        addChatFragment();
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        // On failure the chat spinner stays visible and no fragment is added.
                        toastShort(R.string.net_error);
                    }
                });
    }

    //增加聊天内容
    private void addChatFragment() {
        // Passes this activity as the HideComment callback along with the stream, source and ids.
        addFragment(R.id.live_chat_content, LiveChatTabFragment.newInstance(steam, source, sourceImg,uid,id,this));
    }

    // 视频相关
    private void setMediaControllerLayout() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Integer division happens before the multiply, e.g. a width of 1080 gives 1080 / 16 = 67,
        // then 67 * 9 = 603 rather than 607.
        height = widthPixels / 16 * 9;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        flController.setLayoutParams(layoutParams1);
        // The controller is bound to flController, so resizing that frame in the orientation
        // methods also resizes the controls.
        mMediaController = new MyMediaController(this, true, false, flController);
        mMediaController.setOnControllerClick(new MyMediaController.OnControllerClick() {
            @Override
            public void OnClick(int type) {
                // Both button types use the same isPort logic as the back key, so the on-screen
                // and hardware paths stay consistent.
                switch (type) {
                    // 返回
                    case 1:
                        if (isPort) {
                            finishVideo();
                        } else {
                            changeToPort();
                        }
                        break;
                    // 横竖屏切换
                    case 2:
                        if (isPort) {
                            changeToLand();
                        } else {
                            changeToPort();
                        }
                        break;
                }
            }
        });
        mVideoView.setMediaController(mMediaController);
    }

    // 设置监听
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Every error code ends in the same return of true; only codes -3 and -2 bring back
            // the refresh button, and -2008 is ignored.
            switch (errorCode) {
                case -2008:
                    break;
                case -4:
                    toastShort("正在缓冲 !请等待");
                    break;
                case -3:
                case -2:
                    toastShort(R.string.live_host_null);
                    // Playback is stopped only if it is running, and then the user can retry
                    // through mRefresh.
                    if (mVideoView.isPlaying()) {
                        mVideoView.stopPlayback();
                    }
                    mRefresh.setVisibility(View.VISIBLE);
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
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            switch (what) {
                // Hides the refresh button once the first frame renders, which also covers a
                // successful retry.
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    mRefresh.setVisibility(View.GONE);
                    break;
            }
            return true;
        }
    };
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            toastShort(R.string.live_finish);
            // Only for a non-live stream with status "0" is the controller's progress refreshed
            // after completion.
            if (mStatus.equals("0")) {
                mMediaController.refreshProgress();
            }
        }
    };

    /**
     * Must run after onCreate has read mStatus, since the live-streaming flag is parsed from it.
     */
    private void initAV() {
        mAVOptions = new AVOptions();
        //设置超时时间
        mAVOptions.setInteger("timeout", 10 * 1000);
        //解码方式：自动
        mAVOptions.setInteger("mediacodec", 2);
        //播放模式
        mAVOptions.setInteger("live-streaming", Integer.valueOf(mStatus));
        //日志级别
        mAVOptions.setInteger("log-level", 3);
    }
    //界面切换等相关
    private void finishVideo() {
        // Pause and stop happen only if the video is playing; finish is always called.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mVideoView.stopPlayback();
        }
        finish();
    }

    //切换竖屏
    private void changeToPort() {
        // Restores the portrait layout: title bar, chat and bottom bar visible, comment input
        // closed, and the frame set back to the saved 16:9 height.
        mTitlebar.setVisibility(View.VISIBLE);
        mChatContent.setVisibility(View.VISIBLE);
        mBottom.setVisibility(View.VISIBLE);
        mBottomComment.setVisibility(View.GONE);
        isPort = true;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        flController.setLayoutParams(layoutParams1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //切换横屏
    private void changeToLand() {
        // Landscape hides everything but the player, including an open comment input, and lets the
        // frame fill the parent.
        mTitlebar.setVisibility(View.GONE);
        mChatContent.setVisibility(View.GONE);
        mBottom.setVisibility(View.GONE);
        mBottomComment.setVisibility(View.GONE);
        isPort = false;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        flController.setLayoutParams(layoutParams1);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    /**
     * The fragment's hide request has no effect in this activity.
     */
    @Override
    public void hideComment(boolean hide) {
    }

    //点击取消评论
    public void onSendCancel(View view) {
        // Only acts when the input method is active; otherwise the comment bar stays open with its
        // text.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            mCommentEd.clearFocus();
            mBottomComment.setVisibility(View.GONE);
            mBottom.setVisibility(View.VISIBLE);
            mCommentEd.setText("");
        }
    }

    /**
     * Sends the typed text as a comment on topic topId; empty text only shows a toast and makes no
     * request.
     */
    public void onSendComment(View view) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        final String content = mCommentEd.getText().toString();
        if (content.isEmpty()) {
            toastShort(R.string.news_comment_null);
        } else {
            try {
                // Uses the topId from loadTopic, which holds 0 if that request has not succeeded.
                cyanSdk.submitComment(topId, content, 0L, null, 43, 0.0F, "",
                        new CyanRequestListener<SubmitResp>() {
                            @Override
                            public void onRequestSucceeded(SubmitResp response) {
                                // toggleSoftInput switches the keyboard state; both outcomes then
                                // close the comment bar and clear the text.
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                mBottomComment.setVisibility(View.GONE);
                                mBottom.setVisibility(View.VISIBLE);
                                mCommentEd.setText("");
                                // Posts a ScrollEvent only on success, so subscribers react only
                                // to comments that were accepted.
                                EventUtil.post(new ScrollEvent(true));
                                toastShort(R.string.finish);
                            }

                            @Override
                            public void onRequestFailed(CyanException e) {
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                mBottomComment.setVisibility(View.GONE);
                                mBottom.setVisibility(View.VISIBLE);
                                mCommentEd.setText("");
                                toastShort(R.string.net_error);
                            }
                        });
            } catch (CyanException e) {
                // An exception thrown while building the request is only logged; the comment bar
                // stays open.
                e.printStackTrace();
            }
        }

    }

    /**
     * Refreshed from MemberManager in onComment, onPayClick and onLike; the payment requests later
     * read nickname and member id from it.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, only shows a login-success toast; the action
        // that asked for login is not repeated.
        if (resultCode == RESULT_OK) {
            toastShort(R.string.login_success);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player whenever the screen leaves the foreground.
        mVideoView.pause();
    }

    public void onComment(View view) {
        // Commenting requires a logged-in user; otherwise login is opened for a result and the
        // comment bar stays hidden.
        userInfoBean = MemberManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            toastShort(R.string.please_login);
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
        } else {
            mBottomComment.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Shared listener for the refresh button and the pay dialog buttons; the dialog buttons
        // get this listener only in showPayDialog, which also creates mPayEd.
        switch (v.getId()) {
            case R.id.btn_refresh:
                // Refresh refetches only for a live stream; for a recording the tap does nothing.
                if (mStatus.equals("1")) {
                    getStreamPath();
                }
                break;
            case R.id.btn_live_pay_1:
                // The preset buttons only fill the amount field; payment starts from the Alipay or
                // WeChat buttons.
                mPayEd.setText("1");
                break;
            case R.id.btn_live_pay_5:
                mPayEd.setText("5");
                break;
            case R.id.btn_live_pay_10:
                mPayEd.setText("10");
                break;
            case R.id.btn_live_ali_pay:
                // The amount is read as typed; the only check is the empty test in getPay*Info.
                money = mPayEd.getText().toString();
                getPayAliInfo(money, "http://api.example:81/index.php?service=App.Pay.Alipay");
                break;
            case R.id.btn_live_weixin_pay:
                money = mPayEd.getText().toString();
                getPayWXInfo(money, "http://api.example:81/index.php?service=App.Pay.Order");
                break;
        }
    }

    public void onPayClick(View view) {
        userInfoBean = MemberManager.getInstance().getUserInfo();
        // Without a user, login opens and the dialog is not shown; the second check uses the same
        // freshly read value.
        if (userInfoBean == null) {
            toastShort(R.string.please_login);
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
        }
        if (userInfoBean != null) {
            showPayDialog();
        }
    }

    public void onLike(final View view) {
        userInfoBean = MemberManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            toastShort(R.string.please_login);
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
        } else {
            // Sends one vote for this item with the user's nickname and member id; a network error
            // is silently ignored.
            OkHttpUtils.get().url("http://api.example:81/index.php?service=App.Vote.Add")
                    .addParams("item_id", this.id)
                    .addParams("name", userInfoBean.getNickname())
                    .addParams("uid", String.valueOf(userInfoBean.getMemberid()))
                    .addParams("type", "1")
                    .build()
                    .execute(new LikeBeanCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(LikeBean response, int id) {
                            if (response.getRet() == 200) {
                                // Shows the +1 animation over the tapped view and replaces the
                                // count with the server's value.
                                mGoodView.setText("+1");
                                mGoodView.show(view);
                                mLikeCtn.setText(response.getData());
                            } else {
                                toastShort(response.getMsg());
                            }
                        }
                    });
        }
    }

    public void onShareClick(View view) {
        // Without a share URL only a toast is shown; otherwise the title serves as both share
        // title and text.
        if (TextUtils.isEmpty(shareUrl)) {
            toastShort(R.string.live_no_share);
        } else {
            UmShare(title, title, shareImg, shareUrl);
        }
    }

    //=============================================支付相关
    private void regToWx() {
        // Creates and registers the WeChat API once in onCreate; toPayWeixin sends through this
        // instance.
        api = WXAPIFactory.createWXAPI(this, app_id, true);
        api.registerApp(app_id);
    }

    private void showPayDialog() {
        // Pauses playback while the dialog is open.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        // A new dialog and a new mPayEd are built on every call, so onClick always reads the field
        // of the latest dialog.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_content, null);
        Button pay_one = (Button) contentView.findViewById(R.id.btn_live_pay_1);
        Button pay_five = (Button) contentView.findViewById(R.id.btn_live_pay_5);
        Button pay_ten = (Button) contentView.findViewById(R.id.btn_live_pay_10);
        mPayEd = (EditText) contentView.findViewById(R.id.ed_live_pay);
        Button aliPay = (Button) contentView.findViewById(R.id.btn_live_ali_pay);
        Button weixinPay = (Button) contentView.findViewById(R.id.btn_live_weixin_pay);
        aliPay.setOnClickListener(this);
        weixinPay.setOnClickListener(this);
        pay_one.setOnClickListener(this);
        pay_five.setOnClickListener(this);
        pay_ten.setOnClickListener(this);
        bottomDialog.setContentView(contentView);
        // The view was inflated without a parent, so it only has layout params once setContentView
        // has attached it; the width is then forced to the screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    private String money;

    //获取微信支付内容
    private void getPayWXInfo(String money, String url) {
        // Only an empty amount is rejected here; any other text is sent to the server as is.
        if (TextUtils.isEmpty(money)) {
            toastShort("请填入正确的金额");
            return;
        }
        // Creates an order for this stream and user; the server's data object is then turned into
        // a payment request.
        OkHttpUtils.get().url(url)
                .addParams("money", money)
                .addParams("username", userInfoBean.getNickname())
                .addParams("uid", String.valueOf(userInfoBean.getMemberid()))
                .addParams("active_id", id)
                .addParams("type", "1")
                .build()
                .execute(new WxBeanCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(WxBean response, int id) {
                        if (response.getRet() == 200) {
                            WxBean.DataBean data = response.getData();
                            toPayWeixin(data);
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Same order flow as getPayWXInfo, but the server returns a single order string that is passed
     * to Alipay.
     */
    private void getPayAliInfo(String money, String url) {
        if (TextUtils.isEmpty(money)) {
            toastShort("请填入正确的金额");
            return;
        }
        OkHttpUtils.get().url(url)
                .addParams("money", money)
                .addParams("username", userInfoBean.getNickname())
                .addParams("uid", String.valueOf(userInfoBean.getMemberid()))
                .addParams("active_id", id)
                .addParams("type", "1")
                .build()
                .execute(new PayBeanCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(PayBean response, int id) {
                        if (response.getRet() == 200) {
                            String data = response.getData();
                            toPayAli(data);
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }


    private void toPayWeixin(WxBean.DataBean bean) {
        // Copies each field of the server's order into the WeChat request; the timestamp is turned
        // into a string because PayReq holds it as text.
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = String.valueOf(bean.getTimestamp());
        request.packageValue = bean.getPackageX();
        request.sign = bean.getSign();
        api.sendReq(request);
    }

    /**
     * Tags messages from the Alipay thread so the handler can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    private void toPayAli(final String authInfo) {
        // payV2 blocks until the user finishes, so it runs on a new thread and hands its result
        // map to the handler instead of touching views.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(LiveContentActivity.this);
                Map<String, String> result = alipay.payV2(authInfo, true);
                LogUtils.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        //异步完成
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toastShort("支付成功");
                    } else {
                        toastShort("支付失败");
                    }
                    break;
                }
            }
        }
    };
}
