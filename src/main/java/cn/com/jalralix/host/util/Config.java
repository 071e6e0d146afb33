/*
 * Compile-time switches and shared constants for the streaming host screens, including the fixed
 * screen orientation used while streaming and the hint text about changing it.
 */
package cn.com.jalralix.host.util;

import android.content.pm.ActivityInfo;

public class Config {
    public static final boolean DEBUG_MODE = false;

    public static final boolean FILTER_ENABLED = false;

    public static final String HINT_ENCODING_ORIENTATION_CHANGED = "Encoding "
            + "orientation had been changed. Stop streaming first and restart "
            + "streaming will take effect";

    // Switch different screen orientation for streaming
    public static final int SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
}
