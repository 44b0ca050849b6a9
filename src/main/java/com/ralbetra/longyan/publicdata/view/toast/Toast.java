/*
 * Shows a centered custom toast, either a text-only view or an icon view with a success or failure
 * image, and can keep it visible for a chosen time. The constructor inflates the view and builds
 * the inner platform Toast. show() displays it once, while show(int) starts a TimeCount and enters
 * showUntilCancel, which re-shows the toast every millisecond until the countdown's onFinish calls
 * hide(). The canceled flag, shared by these, gates a new timed display and ends the re-show loop.
 */
package com.ralbetra.longyan.publicdata.view.toast;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.publicdata.res.R;

public class Toast {
    private android.widget.Toast mToast;
    private Handler mHandler = new Handler();
    private TextView mTextView;
    /**
     * True when no timed display is running; while it is false, another show(int) starts neither a
     * countdown nor a loop.
     */
    private boolean canceled = true;
    private String message;
    private TimeCount timeCount;

    /**
     * 将对应的view添加到Toast中
     *
     * @param context 上下文
     * @param isLong  是否使用带图标的布局
     * @param msg     toast的显示内容
     * @param isSuss  带图标布局时是否显示成功图标，否则显示失败图标
     */
    public Toast(Context context, boolean isLong, String msg, boolean isSuss) {
        message = msg;
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewInLA;

        if (isLong) {
            viewInLA = inflater.inflate(R.layout.publicdata_toast_my_success, null);
            LinearLayout linear_back = (LinearLayout) viewInLA.findViewById(R.id.toast_linear_back);
            // 204 of 255 makes the background about 80% opaque.
            linear_back.getBackground().setAlpha(204);	//设置背景透明度
            mTextView = (TextView) viewInLA.findViewById(R.id.toast_text_yorn);	//文本显示框
            ImageView img_iconoc = (ImageView) viewInLA.findViewById(R.id.toast_imager_yorn);	// 显示图片
            // The icon layout keeps its default image for success; only failure swaps in the
            // failed icon.
            if (!isSuss) {
                img_iconoc.setImageResource(R.drawable.publicdata_icon_failed);
            }
        } else {
            viewInLA = inflater.inflate(R.layout.publicdata_toast_my_text, null);
            mTextView = (TextView) viewInLA.findViewById(R.id.toast_text);
            mTextView.getBackground().setAlpha(204);	//设置背景透明度
        }

        mTextView.setText(msg);
        if (mToast == null) {
            mToast = new android.widget.Toast(context);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);//设置toast居中显示
        mToast.setDuration(android.widget.Toast.LENGTH_LONG);

        mToast.setView(viewInLA);
    }

    /**
     * 显示打印的信息
     */
    public void show() {
        mToast.show();
    }

    /**
     * 在指定时长内持续显示
     *
     * @param duration 信息显示时长（毫秒），不大于0时使用2000
     */
    public void show(int duration) {
        int durationTemp = duration;
        // Example: show(0) or show(-5) keeps the toast up for 2000 ms, ticking every 1000 ms.
        if (durationTemp <= 0) {
            durationTemp = 2000;
        }
        timeCount = new TimeCount(durationTemp, 1000);
        if (canceled) {
            timeCount.start();
            // canceled must be cleared before showUntilCancel runs, else its first check returns
            // and nothing is shown.
            canceled = false;
            showUntilCancel();
        }
    }

    /**
     * toast消失
     */
    private void hide() {
        if (mToast != null) {
            mToast.cancel();
        }
        canceled = true;
    }

    /**
     * 定时器，没到设定时间之前一直显示消息提示框
     */
    private void showUntilCancel() {
        if (!canceled) {
            mToast.show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showUntilCancel();
                }
            }, 1);
        }

    }

    /**
     * 自定义计时器，计时结束前保持显示，结束后隐藏toast
     */
    private class TimeCount extends CountDownTimer {
        //millisInFuture 倒计时的总数，单位毫秒
        //countDownInterval 表示间隔，单位毫秒
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Sets canceled, so the next pending showUntilCancel pass stops rescheduling itself.
            hide();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mTextView.setText(message);
        }
    }
}
