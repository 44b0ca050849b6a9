/*
 * Drives a meeting countdown on Android's CountDownTimer in one of two modes, chosen by the
 * constructor. In one mode it writes the remaining time as HH:MM:SS into a TextView and calls a
 * FinishListener at the end. In the other it hands each tick and the finish to a TickListener. In
 * both modes, ticks stop once the host Activity is finishing, and the caller must still call
 * start().
 */
package com.ralbetra.longyan.meeting.countdown;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * @描述: 会议倒计时
 */

public class MeetingCountdownTimer extends CountDownTimer {


    private TextView timeView;

    private FinishListener finishListener;

    private TickListener tickListener;

    private Activity activity;

    /**
     * Display mode: ticks write into timeView and onFinish calls finishListener, while
     * tickListener stays null.
     */
    public MeetingCountdownTimer(Activity activity, long millisInFuture, long countDownInterval, TextView timeView, FinishListener finishListener) {
        super(millisInFuture, countDownInterval);
        this.timeView = timeView;
        this.activity = activity;
        this.finishListener = finishListener;
    }

    /**
     * Listener mode: no view is touched, and ticks and the finish go only to tickListener, while
     * timeView stays null.
     */
    public MeetingCountdownTimer(Activity activity, long millisInFuture, long countDownInterval, TickListener tickListener) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.tickListener = tickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Cancelling once the Activity is finishing stops later ticks from updating the views or
        // listeners of a closing screen.
        if(activity != null && activity.isFinishing()){
            cancel();
            return;
        }

        if(timeView!=null){
            // Remaining time is cut to whole seconds before formatting, so 59999 ms shows
            // 00:00:59.
            timeView.setText(formatDuration(millisUntilFinished/1000));
        }

        if(tickListener!=null){
            tickListener.onTicked("ok",millisUntilFinished/1000,formatTime(millisUntilFinished));
        }
    }


    /**
     * Formats a millisecond count as a time of day in GMT, so the result matches the duration only
     * below 24 hours; 90061000 ms gives 01:01:01.
     */
    private String formatTime(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(time);


    }

    @Override
    public void onFinish() {
        if(finishListener!=null){
            finishListener.onCountdownFinished();
        }
        if(tickListener!=null){
            tickListener.onFinished("ok");
        }
    }


    /**
     * Splits whole seconds into hours, minutes and seconds, each padded to two digits; 3725 gives
     * minute_total 125, hence 1 h, 2 min and 5 s, or 01:02:05. Hours of 100 or more print with
     * three digits.
     */
    public String formatDuration(long duration){
        String hour_str="0:",minute_str="0:",second_str="0",duration_str="";
        long hour,minute,second;
        // For durations of an hour or more, this holds the seconds left over after whole hours.
        long minute_total = (duration<3600)?duration:duration%3600;
        if (duration>=3600){
            //小时>0
            hour = duration / 3600;
            if (minute_total!=0){
                if (minute_total>=60){
                    //分钟>0
                    minute = minute_total / 60;
                    second =  (minute_total%60!=0)?minute_total%60:0;
                }else {
                    minute = 0;
                    second = minute_total;
                }
            }else {
                minute=0;
                second=0;
            }
        }else {
            //小时=0
            hour=0;
            minute=duration/60;
            second =  (duration%60!=0)?duration%60:0;
        }
        if (hour<10)hour_str="0"+hour+":"; else hour_str = hour+":";
        if (minute<10)minute_str="0"+minute+":"; else minute_str = minute+":";
        if (second<10)second_str="0"+second; else second_str = ""+second;
        duration_str=hour_str+minute_str+second_str;
        return duration_str;
    }


    public interface FinishListener {
        void onCountdownFinished();
    }

    public  interface  TickListener{
        void  onTicked(String controller,long seconds,String data);
        void  onFinished(String controller);
    }
}
