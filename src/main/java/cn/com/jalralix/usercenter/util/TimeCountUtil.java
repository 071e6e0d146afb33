/*
 * Counts down on a button, keeping its original label to restore.
 */
package cn.com.jalralix.usercenter.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时：计时中按钮不可点，显示剩余秒数，结束后恢复原文字
 */
public class TimeCountUtil extends CountDownTimer {
    private Button mButton;
    private CharSequence mText;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        // Captured once here, so the label must be in its final form before construction; onFinish
        // restores exactly this text.
        mText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Integer division drops the fraction: with 42300 ms left the button shows 42.
        mButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText(mText);
        mButton.setEnabled(true);
    }
}
