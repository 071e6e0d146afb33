/*
 * A ViewPager for use inside another scrolling view. On touch-down it asks its parent not to
 * intercept, so horizontal swipes stay with the pager. On touch-up it reports a tap to the
 * listener when the finger stayed within the touch slop. Every event still reaches the ViewPager's
 * own handling, so paging works as usual.
 */
package cn.com.jalralix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A pager inside a scrolling parent (a list row, a sliding menu): it keeps its own swipes, and a tap
 * without movement is reported to the OnSingleTouchListener.
 */
public class ChildViewPager extends ViewPager {

	public interface OnSingleTouchListener {
		void onSingleTouch(View v);
	}

	private OnSingleTouchListener onSingleTouchListener;
	private float downX, downY;
	/**
	 * The platform's scaled slop in pixels, so the tap test matches the system's idea of "no
	 * movement" at any screen density.
	 */
	private final int touchSlop;

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		onSingleTouchListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// Without this, a vertical list or sliding menu around the pager could take the
			// gesture once it starts moving.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			// Both axes must stay under the slop. With a slop of 16 px, a lift 10 px right and 20
			// px down is a drag, not a tap.
			if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
					&& onSingleTouchListener != null) {
				onSingleTouchListener.onSingleTouch(this);
			}
			break;
		default:
			break;
		}
		super.onTouchEvent(event);
		// Returning true in every case keeps the pager receiving the rest of the gesture after
		// ACTION_DOWN.
		return true;
	}
}
