/*
 * A CountDownTimer that disables a button during the countdown and shows the remaining whole
 * seconds on it, then puts back the text saved at construction and enables the button when it
 * finishes.
 */
package cn.org.weldabex.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时：倒计时中按钮不可点并显示剩余秒数，结束后恢复
 */
public class TimeCountUtil extends CountDownTimer {

    private Button button;
    /**
     * 按钮原来的文字
     */
    private CharSequence text;

    public TimeCountUtil(Activity activity, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division drops the fraction, e.g. 59500 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
