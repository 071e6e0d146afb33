/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh, not served here): wraps a scrolling view; a pull down at its top or up at its bottom, past a threshold, calls the refresh listener with that mode until onRefreshComplete. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { PULL_FROM_START, PULL_FROM_END }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private float startY;
    private Mode pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content shows its first row from the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content shows its last row to the bottom. */
    protected abstract boolean isReadyForPullEnd();

    /** Shows or hides the "refreshing" indicator of the pulled edge. */
    protected abstract void showRefreshing(Mode mode, boolean shown);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        showRefreshing(currentMode, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            pulling = null;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - startY;
            // Either edge may start a pull whenever the content is there; the library by default
            // allows only PULL_FROM_START and needs setMode, which this stub lacks, to allow the
            // end.
            if (dy > touchSlop && isReadyForPullStart()) {
                pulling = Mode.PULL_FROM_START;
            } else if (dy < -touchSlop && isReadyForPullEnd()) {
                pulling = Mode.PULL_FROM_END;
            }
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            float distance = Math.abs(event.getY() - startY);
            // The trigger is three touch slops of travel, not the library's pull past the loading
            // layout's height.
            if (distance > 3 * touchSlop && listener != null) {
                currentMode = pulling;
                refreshing = true;
                showRefreshing(currentMode, true);
                listener.onRefresh(this);
            }
            pulling = null;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pulling = null;
        }
        return true;
    }
}
