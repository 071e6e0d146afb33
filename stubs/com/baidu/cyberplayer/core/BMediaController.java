/* Plain stand-in for the Baidu CyberPlayer media controller (com.baidu.cyberplayer, not available here): an empty bar. */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class BMediaController extends LinearLayout {
    public BMediaController(Context context) {
        super(context);
    }

    public void setPreNextListener(View.OnClickListener pre, View.OnClickListener next) {
    }
}
