/*
 * Counts down in fixed steps and reports each tick to a TextView, to a TimerCallback, or to both
 * if both are set. The view is disabled and shows the whole seconds left. The callback gets the
 * seconds left and an HH:mm:ss string. On finish the view is re-enabled and the callback's
 * onFinish is called.
 */
package com.ralbetra.publictools.utils.timer;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CodeCountDownTimer extends CountDownTimer {
    private TextView textView;

    private Activity activity;
    private TimerCallback callback;

    public CodeCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.textView = view;
        this.activity = activity;
    }

    public CodeCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, TimerCallback callback) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // When the activity is finishing, the timer cancels itself and touches neither the view
        // nor the callback. A null activity never triggers this.
        if (activity != null && activity.isFinishing()) {
            cancel();
        } else {
            if (textView != null) {
                textView.setEnabled(false);
                // Integer division floors the value, so 59999 ms shows as 59.
                textView.setText(millisUntilFinished / 1000 + "s重新获取");
            }
            if (callback != null) {
                // Every tick from here carries the code "ok".
                callback.onTick("ok", millisUntilFinished / 1000, formatTime(millisUntilFinished));
            }
        }
    }

    private String formatTime(long millisUntilFinished) {
        //对时间格式化
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Formatting in GMT treats the remaining milliseconds as a time since midnight, so 65000
        // ms gives 00:01:05.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // Restores the idle label and enables the view again.
        if (textView != null) {
            textView.setText("获取验证码");
            textView.setEnabled(true);
        }
        if (callback != null) {
            callback.onFinish("ok");
        }
    }

    public interface TimerCallback {
        void onTick(String code, long deadlineSecond, String dline);

        void onFinish(String code);
    }
}
