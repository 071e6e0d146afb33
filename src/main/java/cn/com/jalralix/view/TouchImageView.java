/*
 * An image view with zoom and pan. Pinches and double taps pass through zoom(), which keeps the
 * matrix and the scale in step and switches between FIT_CENTER at 1x and MATRIX above it. One
 * internal touch listener feeds both gesture detectors, pans the matrix while zoomed, and then
 * forwards the event to the caller's listener. The overridden setOnTouchListener only stores that
 * listener, so the internal one is never replaced.
 */
package cn.com.jalralix.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An image fitted to the view that zooms with two fingers or a double tap (between 1x and 3x), pans while zoomed, and
 * tells an OnDoubleTapListener of taps. A touch listener set from outside is called as well.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 3f;
	private final Matrix matrix = new Matrix();
	/**
	 * Current zoom, always between 1 and MAX_SCALE. Exactly 1 means the view is in FIT_CENTER mode
	 * and the matrix is unused.
	 */
	private float scale = 1f;
	/**
	 * Position of the previous event, used to turn each move into a pan delta.
	 */
	private float lastX, lastY;
	private GestureDetector.OnDoubleTapListener doubleTapListener;
	private View.OnTouchListener userTouchListener;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				boolean consumed = doubleTapListener != null && doubleTapListener.onDoubleTap(e);
				if (!consumed) {
					// If the listener does not consume the tap, zoom toggles. At scale 1 the
					// factor is 3/1, so the view goes to 3x. At scale 2 the factor is 1/2, giving
					// 1x and back to FIT_CENTER.
					zoom((isZoomed() ? 1f : MAX_SCALE) / scale, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
			}
		});
		// Uses super because this class's own setOnTouchListener only stores the caller's
		// listener.
		super.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleDetector.onTouchEvent(event);
				gestureDetector.onTouchEvent(event);
				// Pans only on moves while zoomed and not pinching, so a pinch does not also drag
				// the picture.
				if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isZoomed() && !scaleDetector.isInProgress()) {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					setImageMatrix(matrix);
				}
				// Updated on every event, including DOWN, so the first move of a new finger does
				// not jump by the distance since the last gesture.
				lastX = event.getX();
				lastY = event.getY();
				if (userTouchListener != null) {
					userTouchListener.onTouch(v, event);
				}
				return true;
			}
		});
	}

	public boolean isZoomed() {
		return scale > 1f;
	}

	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		doubleTapListener = listener;
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener listener) {
		userTouchListener = listener;
	}

	private void zoom(float factor, float x, float y) {
		// Clamps the result to 1..3. For example, scale 2.5 with factor 1.5 gives 3.75, which
		// becomes 3.
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		if (scale == 1f && target > 1f) {
			// Zooming starts from the fitted picture.
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		// Scales by the ratio of target to current, so the matrix always holds exactly `target`
		// relative to the fitted picture, around the focus point.
		matrix.postScale(target / scale, target / scale, x, y);
		scale = target;
		if (scale == 1f) {
			// Back at 1x, FIT_CENTER re-fits the image and drops any pan left in the matrix.
			setScaleType(ScaleType.FIT_CENTER);
		} else {
			setImageMatrix(matrix);
		}
	}
}
