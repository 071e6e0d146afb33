/* Plain stand-in for the Baidu CyberPlayer video view (com.baidu.cyberplayer, a native player not available here): nothing is decoded; start() reports the source prepared (on the main thread) and stopPlayback() reports it completed, so the caller's playback phases run. */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.cyberplayer.subtitle.SubtitleManager;
import com.baidu.cyberplayer.subtitle.utils.SubtitleErrorCallback;

public class BVideoView extends View {
    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnPlayingBufferCacheListener {
        void onPlayingBufferCache(int percent);
    }

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private boolean playing;

    public BVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static void setAKSK(String ak, String sk) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setMediaController(BMediaController controller) {
    }

    public void setDecodeMode(int mode) {
    }

    public SubtitleManager getSubtitlePlayManger(SubtitleErrorCallback callback) {
        return new SubtitleManager();
    }

    /**
     * The path is ignored in this stub; CyberPlayer opens it for playback.
     */
    public void setVideoPath(String path) {
    }

    public void seekTo(int position) {
    }

    public void showCacheInfo(boolean show) {
    }

    public void start() {
        playing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                preparedListener.onPrepared();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Always 0 in this stub, as nothing ever plays.
     */
    public int getCurrentPosition() {
        return 0;
    }

    public void stopPlayback() {
        if (playing) {
            playing = false;
            completionListener.onCompletion();
        }
    }
}
