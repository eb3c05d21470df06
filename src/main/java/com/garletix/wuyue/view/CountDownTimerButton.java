/*
 * A button that, once startTimer is called, disables itself and counts down sixty seconds in its
 * own text, one tick per second. When the count ends it restores its earlier text and enables
 * itself again. Leaving the window cancels the timer.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：点击后倒计时，期间不可点击
 */
public class CountDownTimerButton extends Button {
    private static final long TOTAL = 60 * 1000;
    private CharSequence mText;
    private CountDownTimer mTimer;

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        // The label is saved here so onFinish can put it back after the countdown text replaced
        // it.
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows "59s".
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(mText);
                setEnabled(true);
            }
        }.start();
    }

    /** 离开页面时停止倒计时 */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            // Cancelling stops further ticks from changing the text of a detached button.
            mTimer.cancel();
        }
    }
}
