/* Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu, not served here): the content slides right to show the menu behind it, by toggle() or by a rightward drag (anywhere or from the left edge, as the touch mode says); a tap on the shown content closes it. */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final int touchSlop;
    private final int margin;
    private View menu;
    private View content;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean showing;
    private float startX;
    private float startY;
    private boolean grabbed;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The menu always leaves a fixed 48 dp of content showing; the library sets this with
        // setBehindOffset, which this stub lacks.
        margin = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setMenu(View view) {
        menu = view;
        menu.setVisibility(View.GONE);
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menu.setPadding(0, 0, margin, 0);
    }

    public void setContent(View view) {
        content = view;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    /**
     * The content jumps at once; the library's toggle slides it with an animation.
     */
    public void toggle() {
        showing = !showing;
        menu.setVisibility(showing ? View.VISIBLE : View.GONE);
        content.setTranslationX(showing ? getWidth() - margin : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            grabbed = showing && startX >= content.getTranslationX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !showing) {
            float dx = event.getX() - startX;
            boolean fromEdge = touchModeAbove == TOUCHMODE_FULLSCREEN || startX < margin;
            grabbed = fromEdge && dx > touchSlop && dx > Math.abs(event.getY() - startY);
        }
        return grabbed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (grabbed && event.getAction() == MotionEvent.ACTION_UP) {
            grabbed = false;
            toggle();
        }
        return grabbed;
    }
}
