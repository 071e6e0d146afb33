/*
 * Plays a video in an activity with the Baidu BVideoView player, optionally preceded by a start ad
 * and followed by an end ad. onCreate takes the main video from the intent's data URI. If
 * NewsDetailActivity.startBean holds an ad URL, that ad plays first with a per-second countdown,
 * and the flags start, middle and end record which phase is playing. Playback requests go as
 * EVENT_PLAY messages to EventHandler on a background HandlerThread, which waits on SYNC_Playing
 * until onCompletion or onError reports the player idle. onCompletion and the countdown tasks move
 * between phases, and ad clicks open the ad link in a WebView that the back key hides again.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.util.CommonUtils;
import cn.com.jalralix.util.LogUtils;

import com.baidu.cyberplayer.core.BMediaController;
import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.subtitle.SubtitleManager;
import com.baidu.cyberplayer.subtitle.utils.SubtitleError;
import com.baidu.cyberplayer.subtitle.utils.SubtitleErrorCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

public class VideoViewPlayingActivity2 extends Activity implements
        BVideoView.OnPreparedListener, BVideoView.OnCompletionListener, BVideoView.OnErrorListener,
        BVideoView.OnInfoListener, BVideoView.OnPlayingBufferCacheListener {
    private final String TAG = "VideoViewPlayingActivity2";

    /**
     * Passed to BVideoView.setAKSK in initUI before the player view is constructed.
     */
    private String AK = "YOUR_ACCESS_KEY";
    private String SK = "YOUR_SECRET_KEY";

    /**
     * The path EventHandler plays next; it holds either an ad URL or the main video, depending on
     * the phase.
     */
    private String mVideoSource = null;
    /**
     * Keeps the main video path from the intent, so the code can switch back to it after the start
     * ad and can tell "main video" apart from "ad" by comparing against it.
     */
    private String mTempVideoSource = null;

    private BVideoView mVV = null;
    private BMediaController mVVCtl = null;
    private RelativeLayout mViewHolder = null;
    private LinearLayout mControllerHolder = null;
    private RelativeLayout root = null;

    /**
     * Read from the "isHW" intent extra, defaulting to false when the extra is absent.
     */
    private boolean mIsHwDecode = false;
    /**
     * Monitor shared by EventHandler, which waits on it, and onError/onCompletion, which set the
     * status to idle and notify it.
     */
    private final Object SYNC_Playing = new Object();
    private final int EVENT_PLAY = 0;
    private HandlerThread mHandlerThread;
    private EventHandler mEventHandler;

    /**
     * Also used as the wake lock's tag.
     */
    private static final String POWER_LOCK = "VideoViewPlayingActivity2";
    private PowerManager.WakeLock mWakeLock = null;

    /**
     * Phase flags: start is the start ad, middle is the main video, end is the end ad. onCreate
     * sets exactly one of start or middle, and onCompletion moves them forward.
     */
    boolean start = false;
    boolean middle = false;
    boolean end = false;
    TextView movie_ad_sec = null;
    /**
     * Only three states are tracked. EventHandler sets PREPARING after start(), onPrepared sets
     * PREPARED, and onError/onCompletion return the status to IDLE.
     */
    private enum PLAYER_STATUS {
        PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED,
    }

    /**
     * Read on the UI thread and on the handler thread. EventHandler only starts a new source once
     * this is IDLE.
     */
    private PLAYER_STATUS mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
    WebView webview = null;

    DisplayImageOptions options;
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.controllerplaying2);
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .build();
        imageLoader = ImageLoader.getInstance();
        // FULL_WAKE_LOCK keeps the screen on during playback. It is acquired in onResume and
        // released in onPause, so it is held only while the activity is in front.
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                .newWakeLock(PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);

        mIsHwDecode = getIntent().getBooleanExtra("isHW", false);
        Intent intent = getIntent();
        Uri uriPath = intent.getData();
        // With no data URI both paths stay null, and the later equals() comparisons against them
        // depend on mVideoSource being set elsewhere.
        if (uriPath != null) {
            String scheme = uriPath.getScheme();
            // A URI without a scheme is treated as a plain file path and only its path part is
            // kept. Otherwise the full URI string, such as an http URL, is played.
            if (null == scheme) {
                mVideoSource = uriPath.getPath();
            } else {
                mVideoSource = uriPath.toString();
            }
            mTempVideoSource = mVideoSource;

        }

        // Must run before the ad setup below, because that setup uses mControllerHolder,
        // mViewHolder and movie_ad_sec, which initUI looks up.
        initUI();

        // A start ad is played only when startBean exists and its source URL is non-empty. The
        // main video path stays saved in mTempVideoSource.
        if (NewsDetailActivity.startBean!=null && !CommonUtils.isNull(NewsDetailActivity.startBean.getS())) {

            mVideoSource = NewsDetailActivity.startBean.getS();
            start = true;
            startAdCount();
            // Hides the player controls during the ad, so the user cannot seek past it. The
            // countdown or onCompletion makes them visible again.
            mControllerHolder.setVisibility(View.GONE);
            mViewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOnUiThread(adClick);
                }

            });
            try {
                timerCheck.schedule(taskCheck, 100, 100);
            } catch (Exception e) {
            }
        } else {
            // With no start ad, the main video is the first phase, and onResume queues it for
            // playback.
            start = false;
            middle = true;

        }
        // The background priority keeps the blocking wait in EventHandler off the UI thread. The
        // looper must exist before EventHandler is built, so start() has to come first.
        mHandlerThread = new HandlerThread("event handler thread",
                Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mEventHandler = new EventHandler(mHandlerThread.getLooper());
    }

    /**
     * One counter shared by the start and end countdowns. Because it is static, it belongs to the
     * class rather than to each activity instance.
     */
    static int sec = 0;

    private void startAdCount() {
        // Integer.valueOf throws NumberFormatException if getSec() is not a decimal number. The
        // first tick happens one second after scheduling.
        sec = Integer.valueOf(NewsDetailActivity.startBean.getSec());
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Separate timers for the start ad and end ad. A cancelled Timer cannot schedule again, which
     * is why onKeyDown replaces them with new ones.
     */
    Timer timer = new Timer();
    Timer timerCheck = new Timer();
    Timer timerEnd = new Timer();
    /**
     * Start-ad countdown tick, switched to the UI thread because it touches views.
     */
    TimerTask task = new TimerTask() {

        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    sec -= 1;
                    // Pads single digits, so that starting from sec = 3 the ticks show " 02 ", "
                    // 01 " and " 00 ". The fourth tick drives sec to -1 and ends the ad, so the ad
                    // runs sec + 1 seconds.
                    if (sec < 10) {
                        movie_ad_sec.setText(" 0" + sec + " ");
                    } else {
                        movie_ad_sec.setText(" " + sec + " ");
                    }
                    if (sec < 0) {
                        timer.cancel();
                        movie_ad_sec.setVisibility(View.GONE);
                        mControllerHolder.setVisibility(View.VISIBLE);
                        // Stops only a player that has a source loaded or loading. Stopping an
                        // idle one is skipped.
                        if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
                            mVV.stopPlayback();
                        }
                        // Switches to the main video. Any pending EVENT_PLAY is removed first, so
                        // at most one play request for the new source is queued.
                        mVideoSource = mTempVideoSource;
                        if (mEventHandler.hasMessages(EVENT_PLAY)) {
                            mEventHandler.removeMessages(EVENT_PLAY);
                        }
                        mEventHandler.sendEmptyMessage(EVENT_PLAY);
                    }
                }
            });
        }

    };

    /**
     * End-ad countdown with the same timing as the start one. When it runs out, it tears the
     * activity down and calls onCompletion directly before finishing.
     */
    TimerTask taskEnd = new TimerTask() {

        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    sec -= 1;
                    if (sec < 10) {
                        movie_ad_sec.setText(" 0" + sec + " ");
                    } else {
                        movie_ad_sec.setText(" " + sec + " ");
                    }
                    if (sec < 0) {
                        timerEnd.cancel();
                        movie_ad_sec.setVisibility(View.GONE);
                        mControllerHolder.setVisibility(View.VISIBLE);
                        if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
                            mVV.stopPlayback();
                        }
                        // Resets to idle before onCompletion. With end set, onCompletion then only
                        // takes its final branch.
                        mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
                        onDestroy();
                        onCompletion();
                        finish();
                    }
                }
            });
        }

    };
    TimerTask taskCheck = new TimerTask() {

        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                }
            });

        }

    };

    private void initUI() {
        root = (RelativeLayout)findViewById(R.id.root);
        mViewHolder = (RelativeLayout) findViewById(R.id.view_holder);
        mControllerHolder = (LinearLayout) findViewById(R.id.controller_holder);
        movie_ad_sec = (TextView) findViewById(R.id.movie_ad_sec);
        webview = (WebView) findViewById(R.id.webview);
        // Returning true after loadUrl keeps link navigation inside this WebView instead of
        // handing the URL to another app.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }

        });

        // The credentials must be set before the BVideoView is constructed on the next line.
        BVideoView.setAKSK(AK, SK);

        mVV = new BVideoView(this);
        mVVCtl = new BMediaController(this);

        mViewHolder.addView(mVV);

        mControllerHolder.addView(mVVCtl);

        mVV.setOnPreparedListener(this);
        mVV.setOnCompletionListener(this);
        mVV.setOnErrorListener(this);
        mVV.setOnInfoListener(this);
        // The previous and next buttons on the controller only log their clicks.
        mVVCtl.setPreNextListener(mPreListener, mNextListener);

        mVV.setMediaController(mVVCtl);
        mVV.setDecodeMode(1);
        initSubtitleSetting();
    }

    /**
     * Registers a callback that logs subtitle errors with their code and message, and looks up the
     * root layout again into mRoot.
     */
    private void initSubtitleSetting() {
        mSubtitleManager = mVV
                .getSubtitlePlayManger(new SubtitleErrorCallback() {

                    @Override
                    public void onSubtitleError(SubtitleError error) {
                        Log.w("test_subtitle", "code: " + error.errorCode
                                + " msg: " + error.errorMsg);
                    }

                });
        mRoot = (RelativeLayout) findViewById(R.id.root);
    }

    private View.OnClickListener mPreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.v(TAG, "pre btn clicked");
        }
    };

    private View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.v(TAG, "next btn clicked");
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(TAG, "onPause");
        // Saves the position only when the player is prepared, so EventHandler can seek back to it
        // when onResume queues playback again.
        if (mPlayerStatus == PLAYER_STATUS.PLAYER_PREPARED) {
            mLastPos = mVV.getCurrentPosition();
            mVV.stopPlayback();
        }
        if (null != mWakeLock && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        if (null != mWakeLock && (!mWakeLock.isHeld())) {
            mWakeLock.acquire();
        }
        // Queues playback of whatever mVideoSource holds for the current phase. This covers both
        // the first start after onCreate and returning from onPause.
        if (middle || start) {
            mEventHandler.sendEmptyMessage(EVENT_PLAY);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v(TAG, "onStop");
    }

    /**
     * Also called directly from the countdown, onCompletion and onKeyDown before finish(), so it
     * stops the handler thread, all three timers and the player.
     */
    protected void onDestroy() {
        super.onDestroy();
        mHandlerThread.quit();
        timer.cancel();
        timerCheck.cancel();
        timerEnd.cancel();
        if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
            mVV.stopPlayback();
        }
        Log.v(TAG, "onDestroy");
    }

    @Override
    public boolean onInfo(int whatInfo, int extra) {
        switch (whatInfo) {
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onError(int whatError, int extra) {
        LogUtils.i(TAG, "onError");
        // Setting idle and notifying under the monitor releases an EventHandler that is blocked
        // waiting for the player to stop.
        synchronized (SYNC_Playing) {
            mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
            SYNC_Playing.notify();
        }
        // The player callback may arrive off the UI thread, so the view changes are posted to it.
        // Returning true reports the error as handled.
        runOnUiThread(new Runnable() {
            public void run() {
                movie_ad_sec.setVisibility(View.GONE);
                mControllerHolder.setVisibility(View.VISIBLE);
            }
        });
        return true;
    }

    @Override
    public void onCompletion() {
        Log.v(TAG, "onCompletion");
        // Marks the player idle before any phase change, so a following EVENT_PLAY is not blocked
        // in EventHandler.
        synchronized (SYNC_Playing) {
            mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
            SYNC_Playing.notify();
        }
        // The start ad finished on its own: the main video becomes the source and ad clicks are
        // disabled. handler1 only updates the countdown and controller views.
        if (start && !middle) {
            start = false;
            middle = true;
            mVideoSource = mTempVideoSource;
            mViewHolder.setOnClickListener(null);
            handler1.sendEmptyMessage(EVENT_PLAY);
        } else if (middle && NewsDetailActivity.endBean == null) {
            // No end ad was ever loaded: the activity closes, as for an empty end-ad URL.
            onDestroy();
            finish();
        } else if (middle && mVideoSource.equals(mTempVideoSource)) {

            // Main video finished and an end ad exists: the end-ad phase is set up on the UI
            // thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    middle = false;
                    end = true;
                    // Shows the initial count without zero padding. Later ticks from taskEnd apply
                    // the padding.
                    sec = Integer.valueOf(NewsDetailActivity.endBean.getSec());
                    movie_ad_sec.setText(" " + sec + " ");
                    movie_ad_sec.setVisibility(View.VISIBLE);
                    mControllerHolder.setVisibility(View.GONE);
                    mViewHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runOnUiThread(adEndClick);

                        }

                    });
                    mVideoSource = NewsDetailActivity.endBean.getS();
                    // An end ad with an empty URL closes the activity instead of playing.
                    if (CommonUtils.isNull(mVideoSource)) {
                        onDestroy();
                        finish();
                    } else {
                        if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
                            mVV.stopPlayback();
                        }
                        if (mEventHandler.hasMessages(EVENT_PLAY)) {
                            mEventHandler.removeMessages(EVENT_PLAY);
                        }
                        mEventHandler.sendEmptyMessage(EVENT_PLAY);
                        try {
                            // The try block swallows the IllegalStateException that schedule
                            // throws if timerEnd was cancelled or taskEnd was already scheduled.
                            timerEnd.schedule(taskEnd, 1000, 1000);
                        } catch (Exception e) {

                        }
                    }
                }
            });

        } else if (end) {
            onDestroy();
            finish();
        }

    }

    /**
     * Opens the start ad's link in the WebView. If the player is prepared, it saves the position,
     * pauses and cancels the countdown, so the ad clock stops while the page is open. An empty
     * link does nothing.
     */
    Runnable adClick = new Runnable() {
        @Override
        public void run() {
            String url = NewsDetailActivity.startBean.getC();

            if (!CommonUtils.isNull(url)) {
                if (mPlayerStatus == PLAYER_STATUS.PLAYER_PREPARED) {

                    mLastPos = mVV.getCurrentPosition();
                    mVV.pause();
                    timer.cancel();
                }
                webview.loadUrl(NewsDetailActivity.startBean.getC());
                webview.setVisibility(View.VISIBLE);
            }

        }
    };
    /**
     * Same as adClick, but uses endBean's link and cancels the end-ad timer.
     */
    Runnable adEndClick = new Runnable() {
        @Override
        public void run() {
            String url = NewsDetailActivity.endBean.getC();

            if (!CommonUtils.isNull(url)) {
                if (mPlayerStatus == PLAYER_STATUS.PLAYER_PREPARED) {

                    mLastPos = mVV.getCurrentPosition();
                    mVV.pause();
                    timerEnd.cancel();
                }
                webview.loadUrl(NewsDetailActivity.endBean.getC());
                webview.setVisibility(View.VISIBLE);
            }

        }
    };
    /**
     * Pauses only a prepared player and records its position in mLastPos.
     */
    Runnable adPauseClick = new Runnable() {
        @Override
        public void run() {
            if (mPlayerStatus == PLAYER_STATUS.PLAYER_PREPARED) {

                mLastPos = mVV.getCurrentPosition();
                mVV.pause();
            }
        }
    };
    Runnable adCornerClick = new Runnable() {
        @Override
        public void run() {
            if (mPlayerStatus == PLAYER_STATUS.PLAYER_PREPARED) {

                mLastPos = mVV.getCurrentPosition();
                mVV.pause();
            }
        }
    };

    /**
     * Runs after EventHandler's start(). From here pause, stop and position reads in the click
     * handlers and onPause are allowed.
     */
    @Override
    public void onPrepared() {
        Log.v(TAG, "onPrepared");
        mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARED;
    }

    private RelativeLayout mRoot;
    private SubtitleManager mSubtitleManager;

    private Button mSubtitleButton;

    /**
     * A position of zero means "start from the beginning". EventHandler seeks only when this is
     * positive and then clears it, so a saved position is used once.
     */
    private int mLastPos = 0;

    @Override
    public void onPlayingBufferCache(int percent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the ad page is open closes the page and resumes the ad instead of leaving the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.isShown()) {
            // Still in the start ad: the countdown is rebuilt from the remaining sec, because
            // adClick cancelled the old Timer and a cancelled Timer or TimerTask cannot be
            // scheduled again.
            if (NewsDetailActivity.startBean != null
                    && mVideoSource.equals(NewsDetailActivity.startBean.getS()) && start) {
                webview.setVisibility(View.GONE);
                mVV.resume();
                timer.cancel();
                timer = new Timer();
                task.cancel();
                task = new TimerTask() {

                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                sec -= 1;
                                if (sec < 10) {
                                    movie_ad_sec.setText(" 0" + sec + " ");
                                } else {
                                    movie_ad_sec.setText(" " + sec + " ");
                                }
                                if (sec < 0) {
                                    timer.cancel();
                                    movie_ad_sec.setVisibility(View.GONE);
                                    mControllerHolder
                                            .setVisibility(View.VISIBLE);
                                    if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
                                        mVV.stopPlayback();
                                    }
                                    mVideoSource = mTempVideoSource;
                                    if (mEventHandler
                                            .hasMessages(EVENT_PLAY)) {
                                        mEventHandler
                                                .removeMessages(EVENT_PLAY);
                                    }
                                    mEventHandler.sendEmptyMessage(EVENT_PLAY);
                                }
                            }
                        });
                    }

                };

                try {
                    timer.schedule(task, 1000, 1000);
                } catch (Exception e) {

                }
                // Clicks open the ad again only while an ad source is playing.
                if (mVideoSource.equals(mTempVideoSource)) {
                    mViewHolder.setOnClickListener(null);
                } else {
                    mViewHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runOnUiThread(adClick);

                        }

                    });
                }
                return true;
            } else if (mVideoSource.equals(NewsDetailActivity.endBean.getS()) && end) {
                webview.setVisibility(View.GONE);
                mVV.resume();
                timerEnd.cancel();
                timerEnd = new Timer();
                taskEnd.cancel();
                taskEnd = new TimerTask() {

                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                sec -= 1;
                                if (sec < 10) {
                                    movie_ad_sec.setText(" 0" + sec + " ");
                                } else {
                                    movie_ad_sec.setText(" " + sec + " ");
                                }
                                if (sec < 0) {
                                    timerEnd.cancel();
                                    movie_ad_sec.setVisibility(View.GONE);
                                    mControllerHolder
                                            .setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                };

                try {
                    timerEnd.schedule(taskEnd, 1000, 1000);
                } catch (Exception e) {

                }
                if (mVideoSource.equals(mTempVideoSource)) {
                    mViewHolder.setOnClickListener(null);
                } else {
                    mViewHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runOnUiThread(adEndClick);

                        }

                    });
                }
                return true;
            } else {
                // The page was opened in some other phase, so only the page is hidden.
                webview.setVisibility(View.GONE);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back without the ad page tears down playback, runs the phase logic in onCompletion
            // and then closes the activity.
            onDestroy();
            onCompletion();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created on the UI thread, so its views can be touched directly. It hides the countdown and
     * shows the player controls.
     */
    Handler handler1 = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            int what = msg.what;

            switch (EVENT_PLAY) {

                case 0:


                      movie_ad_sec.setVisibility(View.GONE);
                      mControllerHolder.setVisibility(View.VISIBLE);
                    break;
            }

        }

    };

    // Starts playback of mVideoSource on the background thread once the player is idle.
    class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_PLAY:
                    // Blocks this background thread until onError or onCompletion signals idle, so
                    // a new source is never set while the previous one is still active.
                    synchronized (SYNC_Playing) {
                        if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
                            try {
                                SYNC_Playing.wait();
                                Log.v(TAG, "wait player status to idle");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Uses whatever mVideoSource holds when the message is handled, not when it
                    // was sent, so the phase code must set the source before queueing EVENT_PLAY.
                    mVV.setVideoPath(mVideoSource);
                    if (mLastPos > 0) {
                        mVV.seekTo(mLastPos);
                        mLastPos = 0;
                    }
                    mVV.showCacheInfo(true);
                    mVV.start();
                    // The status stays PREPARING until onPrepared. In this state a later
                    // EVENT_PLAY waits for onCompletion or onError.
                    mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARING;
                    break;
                default:

                    break;
            }
        }
    }

}
