/* Stand-in for GoodView (com.wx.goodview, not served here): shows its text (e.g. "+1") above the tapped view for a moment. */
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private final TextView text;

    public GoodView(Context context) {
        super(context);
        text = new TextView(context);
        text.setTextColor(Color.RED);
        text.setTextSize(18);
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void show(View view) {
        if (isShowing()) {
            dismiss();
        }
        showAsDropDown(view, view.getWidth() / 2, -2 * view.getHeight());
        // The text stays still for 800 ms and is then dismissed, whereas GoodView moves it upward
        // while it fades out.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 800);
    }
}
