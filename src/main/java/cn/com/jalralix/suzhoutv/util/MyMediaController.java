/*
 * Draws playback controls for a player through the player library's IMediaController interface.
 * The controls are play/pause, a 0–1000 seek bar with buffered progress, current and total time,
 * and back, share and orientation buttons reported through OnControllerClick. The constructor
 * picks the mode. Popup mode shows the controls in a PopupWindow at the bottom of the anchor's
 * window; in-layout mode (mFromXml) makes show and hide toggle this view's visibility. The
 * controls are wired by initControllerView, which runs from setAnchorView or, after XML inflation,
 * from onFinishInflate, and setMediaPlayer supplies the player they drive. mHandler hides the
 * controls after a timeout and refreshes progress about once a second while they are visible.
 */
package cn.com.jalralix.suzhoutv.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.jalralix.R;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

public class MyMediaController extends FrameLayout implements IMediaController {
    private static final String TAG = "PLMediaController";
    private MediaPlayerControl mPlayer;
    private Context mContext;
    private PopupWindow mWindow;
    private int mAnimStyle;
    private View mAnchor;
    private View mRoot;
    private ImageButton mPauseButton;
    private SeekBar mProgress;
    private TextView mEndTime;
    private TextView mCurrentTime;
    private boolean mShowing;
    private boolean mDragging;
    private static final int SEEK_TO_POST_DELAY_MILLIS = 200;
    /**
     * The what-code for a progress refresh. what-code 1, handled in the same switch, hides the
     * controls.
     */
    private static final int SHOW_PROGRESS = 2;
    /**
     * Auto-hide delay in milliseconds. It is static, so when setAnchorView(null) sets it to 0 that
     * applies to every instance, and a timeout of 0 makes show schedule no hide.
     */
    private static int sDefaultTimeout = 1800;
    /**
     * When true, dragging seeks while the thumb moves (debounced) and mutes music during the drag.
     * When false, the single seek happens on release.
     */
    private boolean mInstantSeeking = true;
    private AudioManager mAM;
    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;
    /**
     * The duration from the last setProgress call, used to turn seek-bar values back into playback
     * positions.
     */
    private long mDuration;
    /**
     * True when show and hide toggle this view's visibility instead of using mWindow.
     */
    private boolean mFromXml = false;
    private boolean mDisableProgress = false;
    private boolean isShare;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case 1:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    // Refreshes only while playing, or when no player is set, in which case
                    // setProgress returns 0 without touching the views.
                    if (mPlayer == null || mPlayer.isPlaying()) {
                        pos = setProgress();
                        if (pos == -1) {
                            return;
                        } else if (!mDragging && mShowing) {
                            msg = obtainMessage(SHOW_PROGRESS);
                            // Aligns the next refresh to the next whole second of playback. For
                            // example, at 12,345 ms it waits 1000 − 345 = 655 ms.
                            sendMessageDelayed(msg, 1000 - (pos % 1000));
                            updatePausePlay();
                        }
                    }
            }

        }
    };

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss once an hour is reached. For example, 65,000
     * ms gives 01:05 and 3,725,000 ms (3725 s) gives 01:02:05. Sub-second parts are dropped and
     * hours are not wrapped.
     */
    private static String generateTime(long time) {
        int totalSeconds = (int)(time / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString() : String.format(Locale.US, "%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();

    };

    public  MyMediaController(Context context) {
        super(context);
        // Popup mode: only the PopupWindow is prepared here. setAnchorView later inflates the
        // controls and sets them as its content.
        if (!this.mFromXml && this.initController(context)) {
            this.initFloatingWindow();
        }

    };

    /**
     * Inflation constructor: this view is itself the control root, and its children are wired in
     * onFinishInflate once they exist.
     */
    public MyMediaController(Context context, AttributeSet attr) {
        super(context, attr);
        this.mRoot = this;
        this.mFromXml = true;
        this.initController(context);
    };

    /**
     * Embedded mode: inflates the controls and adds them to view, which must be a FrameLayout.
     * They sit at the bottom with full width and wrapped height.
     */
    public MyMediaController(Context context, boolean embedded,boolean share,View view) {
        super(context);
        this.initController(context);
        // With embedded true, show and hide toggle this view's visibility rather than using a
        // PopupWindow.
        this.mFromXml = embedded;
        // makeControllerView inflates into this view, so mRoot ends up as this view with the
        // controls as children.
        this.mRoot = this.makeControllerView();
        // Read later by initControllerView to decide whether the share button is made visible.
        this.mShare = share;
        LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tlp.gravity = Gravity.BOTTOM;
        this.mRoot.setLayoutParams(tlp);
        ((FrameLayout) view).addView(this.mRoot);
    }

    private OnControllerClick mListener;

    /**
     * Codes passed to OnClick: 1 for back, 2 for the landscape/portrait toggle, 3 for share.
     */
    public interface OnControllerClick {
        void OnClick(int onCick);
    }

    public void setOnControllerClick(OnControllerClick onclick) {
        mListener = onclick;
    }

    /**
     * Fills the bar to its 1000 maximum and shows the last duration read by setProgress as the
     * current time.
     */
    public void refreshProgress() {
        this.mProgress.setProgress(1000);
        this.mCurrentTime.setText(generateTime(this.mDuration));
    }

    /**
     * Stores the application context and the audio service that onStartTrackingTouch uses to mute
     * during instant seeks. It always returns true.
     */
    private boolean initController(Context v) {
        this.mContext = v.getApplicationContext();
        this.mAM = (AudioManager)this.mContext.getSystemService(
                Context.AUDIO_SERVICE);
        return true;
    }

    /**
     * The popup is not focusable, has no background drawable and accepts outside touches. It uses
     * the platform's default animation until setAnimationStyle changes it.
     */
    private void initFloatingWindow() {
        this.mWindow = new PopupWindow(this.mContext);
        this.mWindow.setFocusable(false);
        this.mWindow.setBackgroundDrawable(null);
        this.mWindow.setOutsideTouchable(true);
        this.mAnimStyle = android.R.style.Animation;
    }

    /**
     * Because the layout is attached to this view, the call returns this view rather than the
     * layout's own top element.
     */
    protected View makeControllerView() {
        return ((LayoutInflater)this.mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_media_controller, this);
    }

    private boolean mShare;
    private ImageView mSrceenIv;
    private ImageButton mBackIV;
    private ImageButton mShareIv;
    /**
     * Finds each control inside v and attaches its handler. A listener should be set with
     * setOnControllerClick before the back, share or orientation buttons are tapped, since their
     * handlers call it directly.
     */
    private void initControllerView(View v) {

        this.mSrceenIv = (ImageView) v.findViewById(R.id.live_controller_play_landscape);
        if(this.mSrceenIv != null) {
            this.mSrceenIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnClick(2);//横竖屏
                }
            });
        }

        this.mShareIv = (ImageButton) v.findViewById(R.id.live_controller_share);
        // Only ever turns the share button on. When mShare is false, the button keeps whatever
        // visibility the layout gives it.
        if (mShare) mShareIv.setVisibility(VISIBLE);
        if (this.mShareIv != null) {
            mShareIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnClick(3);//share
                }
            });
        }

        this.mBackIV = (ImageButton) v.findViewById(R.id.live_controller_top_back);
        if (this.mBackIV != null){
            mBackIV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnClick(1);//back
                }
            });
        }

        this.mPauseButton = (ImageButton) v.findViewById(R.id.live_controller_play_pause);
        if(this.mPauseButton != null) {
            this.mPauseButton.requestFocus();
            this.mPauseButton.setOnClickListener(this.mPauseListener);
        }

        this.mProgress = (SeekBar) v.findViewById(R.id.live_controller_seekbar);
        if(this.mProgress != null) {
            this.mProgress.setOnSeekBarChangeListener(this.mSeekListener);
            this.mProgress.setThumbOffset(1);
            // A bar range of 0–1000 makes each step a tenth of a percent of the duration.
            this.mProgress.setMax(1000);
            this.mProgress.setEnabled(!this.mDisableProgress);
        }

        this.mCurrentTime = (TextView)v.findViewById(R.id.live_controller_time_current);
        this.mEndTime = (TextView)v.findViewById(R.id.live_time_end);

    }

    /**
     * Disables the pause button when the player reports it cannot pause.
     * IncompatibleClassChangeError is swallowed, so a player lacking that method leaves the button
     * as it is.
     */
    private void disableUnsupportedButtons() {
        try {
            if(this.mPauseButton != null && !this.mPlayer.canPause()) {
                this.mPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError var2) {
            ;
        }

    }

    public void setAnimationStyle(int animationStyle) {
        this.mAnimStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener l) {
        this.mShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        this.mHiddenListener = l;
    }

    /**
     * Copies the player's position into the bar and the time labels and returns the position. It
     * returns 0 without touching any view when no player is set or a drag is in progress.
     */
    private long setProgress() {
        if(this.mPlayer == null) {
            return 0;
        } else if(this.mDragging) {
            return 0;
        } else {
            long pos = this.mPlayer.getCurrentPosition();
            long duration = this.mPlayer.getDuration();
            if(this.mProgress != null) {
                if(duration > 0) {
                    // Multiplies before dividing to keep integer precision. For example, 30,000 ms
                    // of 120,000 ms gives 1000 × 30000 / 120000 = 250. A duration of zero or less
                    // leaves the bar where it was.
                    long e = 1000L * pos / duration;
                    this.mProgress.setProgress((int)e);
                }

                int percent = this.mPlayer.getBufferPercentage();
                // The buffer percentage (0–100) is scaled by 10 to match the 0–1000 bar.
                this.mProgress.setSecondaryProgress(percent * 10);
            }

            this.mDuration = duration;
            if(this.mCurrentTime != null) {
                this.mCurrentTime.setText(generateTime(pos));
            }

            if(this.mEndTime != null) {
                this.mEndTime.setText(generateTime(this.mDuration));
            }

            return pos;
        }
    }



    /**
     * Play/pause keys toggle playback only on the first key-down, ignoring repeats, and are
     * consumed on every event. Stop pauses a playing player. Back and menu hide the controls and
     * are consumed. Any other key shows the controls and passes on.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if(keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) {
            if(event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                this.doPauseResume();
                this.show(sDefaultTimeout);
                if(this.mPauseButton != null) {
                    this.mPauseButton.requestFocus();
                }
            }

            return true;
        } else if(keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
                return true;
            }
            return true;
        } else if(keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
            this.show(sDefaultTimeout);
            return super.dispatchKeyEvent(event);
        } else {
            this.hide();
            return true;
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise. It needs mPlayer to be set
     * whenever a pause button exists.
     */
    private void updatePausePlay() {
        if(this.mRoot != null && this.mPauseButton != null) {
            if(this.mPlayer.isPlaying()) {
                this.mPauseButton.setImageResource(R.drawable.ic_pause);
            } else {
                this.mPauseButton.setImageResource(R.drawable.ic_play);
            }
        }

    }

    private void doPauseResume() {
        if(this.mPlayer.isPlaying()) {
            this.mPlayer.pause();
        } else {
            this.mPlayer.start();
        }

        this.updatePausePlay();
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.mPlayer = player;
        this.updatePausePlay();
    }

    public void show() {
        this.show(sDefaultTimeout);
    }

    /**
     * When the controls are already showing, this only refreshes the icon, triggers a progress
     * refresh and resets the hide timer. A fresh show also notifies mShownListener once.
     */
    @SuppressLint("NewApi")
    public void show(int timeout) {
        if(!this.mShowing) {
            // Restores visible system UI on the anchor, but only when the anchor is attached to a
            // window and the platform is API 14 or later.
            if(this.mAnchor != null && this.mAnchor.getWindowToken() != null && Build.VERSION.SDK_INT >= 14) {
                this.mAnchor.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
            }

            if(this.mPauseButton != null) {
                this.mPauseButton.requestFocus();
            }

            this.disableUnsupportedButtons();
            if(this.mFromXml) {
                this.setVisibility(View.VISIBLE);
            } else {
                int[] location = new int[2];
                Rect anchorRect;
                if(this.mAnchor != null) {
                    this.mAnchor.getLocationOnScreen(location);
                    anchorRect = new Rect(location[0], location[1], location[0] + this.mAnchor.getWidth(), location[1] + this.mAnchor.getHeight());
                    this.mWindow.setAnimationStyle(this.mAnimStyle);
                    // The popup sits at the bottom of the anchor's window, shifted right by the
                    // anchor's on-screen x.
                    this.mWindow.showAtLocation(this.mAnchor, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    // Without an anchor, location stays {0, 0}, so the popup is shown against
                    // mRoot at x 0.
                    anchorRect = new Rect(location[0], location[1], location[0] + this.mRoot.getWidth(), location[1] + this.mRoot.getHeight());
                    this.mWindow.setAnimationStyle(this.mAnimStyle);
                    this.mWindow.showAtLocation(this.mRoot, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }

            this.mShowing = true;
            if(this.mShownListener != null) {
                this.mShownListener.onShown();
            }
        }

        this.updatePausePlay();
        this.mHandler.sendEmptyMessage(SHOW_PROGRESS);
        if(timeout != 0) {
            // Removing the pending hide first restarts the countdown, so each show grants a full
            // timeout. A timeout of 0 leaves any earlier hide message in place.
            this.mHandler.removeMessages(1);
            this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(1), timeout);
        }

    }

    /**
     * Stops the progress loop before hiding. An IllegalArgumentException while hiding is logged
     * and ignored, and the controller still records itself as hidden and notifies mHiddenListener.
     */
    public void hide() {

        if(this.mShowing) {
            if(this.mAnchor != null) {
                int sdkInt = Build.VERSION.SDK_INT;
            }

            try {
                this.mHandler.removeMessages(SHOW_PROGRESS);
                if(this.mFromXml) {
                    this.setVisibility(View.GONE);
                } else {
                    this.mWindow.dismiss();
                }
            } catch (IllegalArgumentException var3) {
                Log.d(TAG, "MediaController already removed");
            }

            this.mShowing = false;
            if(this.mHiddenListener != null) {
                this.mHiddenListener.onHidden();
            }
        }

    }

    public boolean isShowing() {
        return this.mShowing;
    }


    /**
     * A null anchor sets the shared auto-hide delay to 0, so later shows stay up until hidden
     * explicitly. In either mode the controls are wired afterwards.
     */
    public void setAnchorView(View view) {
        this.mAnchor = view;
        if(this.mAnchor == null) {
            sDefaultTimeout = 0;
        }

        if(!this.mFromXml) {
            // Clears the earlier inflation first, because makeControllerView adds into this view
            // and a second call would otherwise leave duplicate controls.
            this.removeAllViews();
            this.mRoot = this.makeControllerView();
            this.mWindow.setContentView(this.mRoot);
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
            this.mWindow.setWidth(-1);
            this.mWindow.setHeight(-2);
        }

        this.initControllerView(this.mRoot);
    }

    public void setEnabled(boolean enabled) {
        if(this.mPauseButton != null) {
            this.mPauseButton.setEnabled(enabled);
        }

        // A progress bar disabled through mDisableProgress stays disabled whatever enabled is. The
        // pause button is then checked again against canPause.
        if(this.mProgress != null && !this.mDisableProgress) {
            this.mProgress.setEnabled(enabled);
        }

        this.disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    /**
     * A trackball event shows the controls and restarts the timer but is not consumed.
     */
    public boolean onTrackballEvent(MotionEvent ev) {
        this.show(sDefaultTimeout);
        return false;
    }

    /**
     * Any touch shows the controls, restarts the hide timer and is consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        this.show(sDefaultTimeout);
        return true;
    }

    private OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
            show(sDefaultTimeout);
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        private Runnable mLastSeekBarRunnable;

        // Keeps the controls up for an hour (3,600,000 ms) during the drag and stops the progress
        // loop so it cannot move the thumb under the finger. Stream type 3, the music stream, is
        // muted for instant seeking.
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            show(3600000);
            mHandler.removeMessages(SHOW_PROGRESS);
            if(mInstantSeeking) {
                mAM.setStreamMute(3, true);
            }

        }

        @SuppressWarnings("deprecation")
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if(fromuser) {
                // Maps a bar value back to time. For example, progress 250 with a 120,000 ms
                // duration gives 30,000 ms.
                final long newposition = mDuration * progress / 1000L;
                String time = generateTime(newposition);
                if(mInstantSeeking) {
                    // Debounces seeking: each move cancels the pending seek and posts a new one
                    // 200 ms later. Only a position held for 200 ms, or the last one, reaches the
                    // player.
                    mHandler.removeCallbacks(this.mLastSeekBarRunnable);
                    this.mLastSeekBarRunnable = new Runnable() {
                        public void run() {
                            mPlayer.seekTo(newposition);
                        }
                    };
                    mHandler.postDelayed(this.mLastSeekBarRunnable, 200L);
                }

                if(mCurrentTime != null) {
                    mCurrentTime.setText(time);
                }

            }
        }

        // Unmutes the music stream whatever the seek mode and clears the drag flag. The progress
        // loop restarts one second later instead of immediately.
        public void onStopTrackingTouch(SeekBar bar) {
            if(!mInstantSeeking) {
                mPlayer.seekTo(mDuration * (long)bar.getProgress() / 1000L);
            }

            show(sDefaultTimeout);
            mHandler.removeMessages(SHOW_PROGRESS);
            mAM.setStreamMute(3, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000L);
        }
    };

    /**
     * For the XML constructor, the child controls exist only once inflation finishes, so they are
     * wired here before the superclass call.
     */
    public void onFinishInflate() {
        if(this.mRoot != null) {
            this.initControllerView(this.mRoot);
        }

        super.onFinishInflate();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface OnShownListener {
        void onShown();
    }
}
