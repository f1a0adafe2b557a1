/*
 * A CountDownTimer bound to one TextView. Each tick disables the view and shows the whole seconds
 * left; the finish enables it again with the retry label.
 */
package com.ft.mapp.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The send-code countdown: the button shows the seconds left and can't be tapped until it ends.
 */
public class TimeLastUtil extends CountDownTimer {
    private final Context context;
    private final TextView button;

    public TimeLastUtil(Context context, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setEnabled(false);
        // Division truncates, so 59,990 ms left shows 59.
        button.setText((millisUntilFinished / 1000) + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // Restores both clickable and enabled, which onTick turned off.
        button.setClickable(true);
        button.setEnabled(true);
        button.setText("重新获取验证码");
    }
}
