/* Stand-in for SmartRefreshLayout 1.0.x (not served here): the text header shown while refreshing. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends TextView {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Scale;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setVisibility(GONE);
    }

    /**
     * The style is only stored, as this header never moves; in the library it sets how the header
     * follows the pull.
     */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        return this;
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        lastUpdate = time;
        return this;
    }

    public void show(boolean refreshing) {
        setText(lastUpdate == null ? "正在刷新..." : "正在刷新...\n" + timeFormat.format(lastUpdate));
        setVisibility(refreshing ? VISIBLE : GONE);
    }
}
