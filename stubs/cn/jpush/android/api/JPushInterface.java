/* Plain stand-in for the JPush push SDK: no push service here, so nothing is registered or received. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /**
     * Does nothing in this stub; JPush's init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
