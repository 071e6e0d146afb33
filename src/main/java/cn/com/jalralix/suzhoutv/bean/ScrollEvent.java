/*
 * Wraps a single isScroll flag that is set at construction and can be changed through setScroll.
 */
package cn.com.jalralix.suzhoutv.bean;

public class ScrollEvent {

    public boolean isScroll() {
        return isScroll;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    boolean isScroll;

    public ScrollEvent(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
