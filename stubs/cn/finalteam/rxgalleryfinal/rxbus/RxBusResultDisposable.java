/* Stand-in for RxGalleryFinal's RxBusResultDisposable (cn.finalteam.rxgalleryfinal, not served here): receives the picker's result; an exception from onEvent is logged. */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultDisposable<T> {
    protected abstract void onEvent(T t) throws Exception;

    public void onComplete() {
    }

    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxBusResultDisposable", "onEvent failed", e);
        }
    }
}
