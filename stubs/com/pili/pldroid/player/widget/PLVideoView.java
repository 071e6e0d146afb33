/* Plain stand-in for PLDroidPlayer's video view (com.pili.pldroid.player, not served here): nothing is decoded or drawn beyond a black background, so decoder, rotation and looping settings are taken and dropped; a set path plays as a stream that opens at once (buffering indicator and cover hidden, rendering start reported) and never fails or ends. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;
    private final PLMediaPlayer player = new PLMediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMediaController controller;
    private PLMediaPlayer.OnInfoListener infoListener;
    private View bufferingIndicator;
    private View coverView;
    private int aspectRatio;
    private String path;
    private boolean playing;
    private boolean rendered;
    private long position;
    private long startedAt;
    private final Runnable renderingStart = () -> {
        if (!playing || rendered) {
            return;
        }
        rendered = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (coverView != null) {
            coverView.setVisibility(GONE);
        }
        if (infoListener != null) {
            infoListener.onInfo(player, PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    };

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setDebugLoggingEnabled(boolean enabled) {
    }

    public void setDisplayOrientation(int degrees) {
    }

    public void setLooping(boolean looping) {
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    /**
     * The ratio is only stored and read back; since nothing is drawn, it never changes the layout,
     * while the library scales the video to it.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setMediaController(IMediaController mediaController) {
        controller = mediaController;
        controller.setMediaPlayer(this);
        controller.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
    }

    public void setVideoPath(String videoPath) {
        stopPlayback();
        path = videoPath;
    }

    public void stopPlayback() {
        handler.removeCallbacks(renderingStart);
        path = null;
        playing = false;
        rendered = false;
        position = 0;
    }

    @Override
    public void start() {
        if (path == null || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.post(renderingStart);
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        // The position is only the saved offset plus uptime since start or the last seek, so it
        // keeps growing past any media length; PLDroidPlayer reports the decoder's playback
        // position.
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    @Override
    public long getDuration() {
        // Always 0, where the library gives the length of the opened media in milliseconds.
        return 0;
    }

    @Override
    public void seekTo(long to) {
        position = to;
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }
}
