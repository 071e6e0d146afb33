/*
 * Draws a strip of player controls and drives a player through IMediaController's
 * MediaPlayerControl. The constructor builds the strip hidden, with optional rewind and forward
 * buttons and an optional progress bar. setMediaPlayer must be called before show or any tap, and
 * setAnchorView places the strip along the anchor's bottom. Every show reads position and duration
 * into the pause icon, progress and time text, and schedules a hide three seconds later.
 */
package cn.com.jalralix.selectplay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.jalralix.R;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * 点播控制条：快退、播放/暂停、快进、进度和时间，贴在播放器所在布局的底部；点画面时显示，3 秒后隐藏
 */
public class MediaController extends LinearLayout implements IMediaController, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Rewind and forward move the playback position by this many milliseconds, 15 seconds.
     */
    private static final int SEEK_STEP = 15000;
    private MediaPlayerControl mPlayer;
    private final ImageButton mPauseButton;
    /**
     * Null when useFastForward is false; any tapped button that is neither the pause button nor
     * this one is treated as rewind.
     */
    private View mForward;
    private SeekBar mProgress;
    private final TextView mTime;
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(GONE);
        if (useFastForward) {
            addButton("快退");
        }
        mPauseButton = new ImageButton(context);
        mPauseButton.setOnClickListener(this);
        addView(mPauseButton);
        if (useFastForward) {
            mForward = addButton("快进");
        }
        if (!disableProgressBar) {
            mProgress = new SeekBar(context);
            mProgress.setMax(1000);
            mProgress.setOnSeekBarChangeListener(this);
            addView(mProgress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mTime = new TextView(context);
        mTime.setTextColor(Color.WHITE);
        addView(mTime);
    }

    private View addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
    }

    /**
     * The anchor must be a ViewGroup; the strip is added with FrameLayout parameters at the
     * bottom, full width.
     */
    @Override
    public void setAnchorView(View view) {
        ((ViewGroup) view).addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void show() {
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        mPauseButton.setImageResource(mPlayer.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        if (mProgress != null) {
            // Progress is scaled to the bar's 1000 steps; for example, 30000 of 120000 ms gives
            // 250, and a duration of 0 or less gives 0.
            mProgress.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
        }
        mTime.setText(time(position) + "/" + time(duration));
        setVisibility(VISIBLE);
        // Removing the pending hide first means each show restarts the three-second delay instead
        // of stacking hides.
        removeCallbacks(mHide);
        postDelayed(mHide, 3000);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private static String time(long ms) {
        long seconds = ms / 1000;
        // Formats as minutes:seconds, so 125000 ms gives "02:05"; minutes are not wrapped into
        // hours.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View view) {
        if (view == mPauseButton) {
            if (!mPlayer.isPlaying()) {
                mPlayer.start();
            } else if (mPlayer.canPause()) {
                mPlayer.pause();
            }
        } else {
            // Clamped at zero, so rewinding from 10000 ms seeks to 0.
            mPlayer.seekTo(Math.max(0, mPlayer.getCurrentPosition() + (view == mForward ? SEEK_STEP : -SEEK_STEP)));
        }
        show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Maps the bar back to milliseconds, so step 250 of a 120000 ms video seeks to 30000;
            // changes made in code are skipped.
            mPlayer.seekTo(mPlayer.getDuration() * progress / 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
