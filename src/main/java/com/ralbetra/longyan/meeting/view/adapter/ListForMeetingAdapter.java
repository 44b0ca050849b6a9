/*
 * Shows meeting entries in a RecyclerView, each row with a preview image, title, time range,
 * address and one of three state labels: future, ongoing or ended. The label is chosen at bind
 * time by comparing the current time with the parsed start and end times, and one Timer shared by
 * all rows switches it later as those moments pass. Each holder cancels its own pending tasks
 * before rebinding. cancelTimer stops the shared timer, and the next bind creates a fresh one.
 * Tapping a row opens MainMeetingActivity with that meeting.
 */
package com.ralbetra.longyan.meeting.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.longyan.meeting.data.bean.ListForMeetingBean;
import com.ralbetra.longyan.meeting.view.MainMeetingActivity;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ListForMeetingAdapter extends StatefulRecyclerAdapter {
    /**
     * 构造方法
     */
    public ListForMeetingAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * Shared by every row holder; set to null by cancelTimer and recreated in bind, because a
     * cancelled java.util.Timer rejects new tasks.
     */
    private Timer refreshTimer=new Timer();
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // A non-null holder from the superclass wins; otherwise the view type is treated as a
        // meeting row.
        final BaseViewHolder holder = super.createItemViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        } else {
            return new ListViewHolder(inflater.inflate(R.layout.recycleview_listformeeting, parent, false));
        }
    }

    //界面跳转
    public void startActivity(Class<?> cls, Bundle bundle) {
        // Starts an activity from the adapter's context with optional extras; a failure to start
        // is shown as a toast with the exception message instead of being thrown.
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.getInstance().showProgress(e.getMessage());
        }
    }
    public class ListViewHolder extends BaseViewHolder<ListForMeetingBean.MeetingListBean> {

        public ImageView previewImage;
        public ImageView actionImage;
        public TextView titleText;
        public TextView dateText;
        public TextView positionText;
        public TextView endStateText;
        public TextView ingStateText;
        public TextView futureStateText;
        public FrameLayout itemLayout;
        /**
         * Tasks scheduled for the meeting this holder currently shows, kept so the next bind can
         * cancel them.
         */
        private TimerTask startTask;
        private TimerTask endTask;

        public ListViewHolder(View itemView) {
            super(itemView);

            previewImage = (ImageView) itemView.findViewById(R.id.iv_preview_listformeeting);
            actionImage = (ImageView) itemView.findViewById(R.id.iv_action_listformeeting);
            titleText = (TextView) itemView.findViewById(R.id.tv_title_listformeeting);
            dateText = (TextView) itemView.findViewById(R.id.tv_data_listformeeting);
            positionText = (TextView) itemView.findViewById(R.id.tv_position_listformeeting);
            endStateText = (TextView) itemView.findViewById(R.id.tv_state_end_listformeeting);
            ingStateText = (TextView) itemView.findViewById(R.id.tv_state_ing_listformeeting);
            futureStateText = (TextView) itemView.findViewById(R.id.tv_state_future_listformeeting);
            itemLayout = (FrameLayout) itemView.findViewById(R.id.fl_listformeeting);
        }

        @Override
        public void bind(int position, List<ListForMeetingBean.MeetingListBean> data) {
            final ListForMeetingBean.MeetingListBean bean = data.get(position);
            // Cancelling first stops label changes queued for the previous meeting from landing on
            // this recycled row.
            if (startTask != null) startTask.cancel();
            if (endTask != null) endTask.cancel();
            //图片
            String url = bean.getImageUrl();
            // Appends a trailing exclamation mark unless the URL already ends with one, so it is
            // present exactly once.
            if (!url.endsWith("!")){
                url = bean.getImageUrl() + "!";
            }
            new GlideImageLoader().displayImage((Activity) context, url, previewImage, R.mipmap.publictools_default_loading, R.mipmap.hy_bg, false);
            //标题
            titleText.setText(bean.getActivityName());
            //举行时间
            String startTimeStr = bean.getStartTime().substring(5, 16);
            // Both times need at least 16 characters, and this runs outside the try block; in
            // yyyy-MM-dd HH:mm:ss form, characters 5 to 15 are MM-dd HH:mm.
            String endTimeStr = bean.getEndTime().substring(5, 16);
            // Only the first dash and first space are replaced, so MM-dd HH:mm becomes MM月dd日
            // HH:mm.
            startTimeStr = startTimeStr.replaceFirst("-", "月").replaceFirst(" ", "日 ");
            endTimeStr = endTimeStr.replaceFirst("-", "月").replaceFirst(" ", "日 ");
            String TimeStr = startTimeStr + " 到 " + endTimeStr;
            dateText.setText(TimeStr);
            //地址
            positionText.setText(bean.getActivityAddress());
            //结束标志
            //获取当前时间毫秒数，大于结束时间毫秒数为失效
            try {
                // The full times must match this pattern; a parse failure jumps to the catch,
                // which logs it and skips the rest of the block, including labels, timers and the
                // click listener.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long endMills = formatter.parse(bean.getEndTime()).getTime();
                long startMills = formatter.parse(bean.getStartTime()).getTime();
                long ingMills = System.currentTimeMillis();
                if (refreshTimer==null)
                    refreshTimer=new Timer();
                System.out.println("ListForMeetingAdapter:onBindViewHolder " + " end " + " " + endMills + "  start " + startMills + "  ing " + " " +ingMills);
                // Made visible first because a recycled row may still hide it from an ended
                // meeting.
                actionImage.setVisibility(View.VISIBLE);
                // Before the start shows the future label and after the end the ended label;
                // anything in between, including exactly the start or end instant, shows the
                // ongoing label.
                if (ingMills < startMills) {
                    endStateText.setVisibility(View.GONE);
                    ingStateText.setVisibility(View.GONE);
                    futureStateText.setVisibility(View.VISIBLE);
                    // Timer tasks run on the timer's thread, so the label change is posted to the
                    // UI thread, which requires the context to be an Activity.
                    refreshTimer.schedule(startTask = new TimerTask() {
                        @Override
                        public void run() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    endStateText.setVisibility(View.GONE);
                                    ingStateText.setVisibility(View.VISIBLE);
                                    futureStateText.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, startMills - ingMills > 0 ? startMills - ingMills : 0);
                    // The end switch is queued now as well, so a future meeting later moves on to
                    // ended without another bind.
                    scheduleEnd(endMills - ingMills > 0 ? endMills - ingMills : 0);
                } else if (ingMills > endMills) {
                    // Only meetings already over at bind time hide the action image; the scheduled
                    // end task changes the labels alone.
                    actionImage.setVisibility(View.GONE);
                    endStateText.setVisibility(View.VISIBLE);
                    ingStateText.setVisibility(View.GONE);
                    futureStateText.setVisibility(View.GONE);
                } else {
                    endStateText.setVisibility(View.GONE);
                    ingStateText.setVisibility(View.VISIBLE);
                    futureStateText.setVisibility(View.GONE);
                    // An ongoing meeting only needs the switch to ended; the delay is at least
                    // zero because now is not after the end.
                    scheduleEnd(endMills - ingMills > 0 ? endMills - ingMills : 0);
                }

                //布局点击事件
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        System.out.println("ListForMeetingAdapter:onBindViewHolder " + " =========" + position);
                        // The whole bean travels as a Serializable extra under meetingMessage for
                        // the opened screen.
                        bundle.putSerializable("meetingMessage", bean);
                        try {
                            startActivity(MainMeetingActivity.class, bundle);
                        } catch (Exception e) {
                            ToastHelper.getInstance().showProgress("网络跳转失败！");
                        }
                    }
                });
            }
            catch (Exception e){
                Logger.getInstance().logException(e);
            }
        }

        /** Shows the ended label once the delay has passed, on the UI thread. */
        private void scheduleEnd(long delay) {
            // Stores the task in endTask so the next bind on this holder can cancel it.
            refreshTimer.schedule(endTask = new TimerTask() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            endStateText.setVisibility(View.VISIBLE);
                            ingStateText.setVisibility(View.GONE);
                            futureStateText.setVisibility(View.GONE);
                        }
                    });
                }
            }, delay);
        }
    }

    public void cancelTimer(){
        try
        {
            if (refreshTimer != null) {
                // Cancelling drops every pending task of every row; nulling lets the next bind
                // start a new timer.
                refreshTimer.cancel();
                refreshTimer = null;
            }
        } catch (Exception ex) {
            Logger.getInstance().logException(ex);
        }
    }
}
