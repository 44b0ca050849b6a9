/*
 * Renders the agenda as a vertical timeline and advances the live meeting as time passes. Each row
 * shows a meeting's date, content and duration, with connector lines hidden at the ends of the
 * list. Its colours and date background come from the status entry at the same position. Binding a
 * row whose status is "1" schedules a task on the shared Timer for that meeting's end time. The
 * task marks the row "2", marks the next row "1" and posts EVENT_CODE_REFRESH; the fragment
 * answers with notifyDataSetChanged, so binding the next row schedules its own task. cancelTimer
 * discards all pending tasks.
 */
package com.ralbetra.longyan.meeting.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.GetLiveDetailBean;
import com.ralbetra.longyan.bean.LivedetailforlistBean;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.meeting.live.LiveDetailFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LiveDetailAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the constructor's list; its size drives getItemCount and indexes statuses, which
     * must be at least as long.
     */
    private List<GetLiveDetailBean.DataMapBean.MeetingInfoBean> meetingInfos = new ArrayList<>();
    private Context context;
    private LiveDetailViewHolder currentHolder;

    private int colorIng = 0xFF0091EA;// 蓝色：进行中
    private int colorContentTodo = 0xFF666666;// 灰色文字颜色：未开始
    private int colorDone = 0xFFC7C7C7;// 灰色：已结束
    private int colorTodo = 0xFF999999;// 灰色：未开始

    private Timer timer;
    /**
     * Shared with the fragment by reference; timer tasks write into it from the Timer thread.
     */
    private final ArrayList<LivedetailforlistBean> statuses;

    /**
     * Points at the most recently constructed adapter.
     */
    public static LiveDetailAdapter instance = null;

    public LiveDetailAdapter(Context context, List<GetLiveDetailBean.DataMapBean.MeetingInfoBean> meetingInfos, ArrayList<LivedetailforlistBean> statuses) {
        this.context = context;
        this.meetingInfos = meetingInfos;
        LiveDetailAdapter.instance = this;
        // One Timer thread per adapter runs all of its end-of-meeting tasks in sequence.
        this.timer = new Timer();
        this.statuses = statuses;
    }

    @Override
    public LiveDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_getlivedetail, parent, false);
        currentHolder = new LiveDetailViewHolder(view);
        return currentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveDetailViewHolder myHolder = (LiveDetailViewHolder) holder;

        myHolder.dateText.setText(meetingInfos.get(position).getDate());
        myHolder.contentText.setText(meetingInfos.get(position).getContent());
        myHolder.timeText.setText(meetingInfos.get(position).getDuration());

        // A single item hides both connector lines, the first hides the upper one and the last
        // hides the lower one, so the timeline does not extend past its ends.
        if (position == 0 && meetingInfos.size() == 1) {
            myHolder.aboveLine.setVisibility(View.INVISIBLE);
            myHolder.belowLine.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            myHolder.aboveLine.setVisibility(View.INVISIBLE);
            myHolder.belowLine.setVisibility(View.VISIBLE);
        } else if (position == meetingInfos.size() - 1) {
            myHolder.aboveLine.setVisibility(View.VISIBLE);
            myHolder.belowLine.setVisibility(View.INVISIBLE);
        } else {
            myHolder.aboveLine.setVisibility(View.VISIBLE);
            myHolder.belowLine.setVisibility(View.VISIBLE);
        }

        // A status other than "0", "1" or "2" leaves whatever colours the recycled holder already
        // had.
        switch (statuses.get(position).getStatus()) {
            case "0":
                myHolder.dateText.setBackgroundResource(R.drawable.getlivedetail_date_todo);
                myHolder.dateText.setTextColor(colorTodo);
                myHolder.contentText.setTextColor(colorContentTodo);
                myHolder.timeText.setTextColor(colorTodo);
                break;
            case "1":
                myHolder.dateText.setBackgroundResource(R.drawable.getlivedetail_date_ing);
                myHolder.dateText.setTextColor(colorIng);
                myHolder.contentText.setTextColor(colorIng);
                myHolder.timeText.setTextColor(colorIng);
                break;
            case "2":
                myHolder.dateText.setBackgroundResource(R.drawable.getlivedetail_date_finish);
                myHolder.dateText.setTextColor(colorDone);
                myHolder.contentText.setTextColor(colorDone);
                myHolder.timeText.setTextColor(colorDone);
                break;
        }

        // Every bind of a live row schedules a new task, so rebinding the same row before its end
        // time queues more than one task for it.
        if (TextUtils.equals("1", statuses.get(position).getStatus())) {
            // Start and end times must match yyyy-MM-dd HH:mm:ss; a time that fails to parse is
            // caught below and leaves the row without a timer.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date dateEnd = format.parse(meetingInfos.get(position).getEndTime());
                Date dateStart = format.parse(meetingInfos.get(position).getStartTime());
                // The delay is end minus now, clamped to 0 because Timer rejects negative delays.
                // A meeting ending at 10:30 that is bound at 10:00 fires after 1,800,000 ms; one
                // whose end has passed fires at once.
                final long endTime = dateEnd.getTime();
                final long now = System.currentTimeMillis();
                final long start = dateStart.getTime();

                System.out.println("GetLiveDetailAdapter:onBindViewHolder  end  " + endTime + "  start " + start + "  ing  " + now);

                // 到结束时间时把当前项标为已结束、下一项标为进行中，并通知刷新
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            System.out.println("GetLiveDetailAdapter:onBindViewHolder   ====Thread1==== start - ing  " + (endTime - now));
                            // Runs on the Timer thread; for the last meeting only its own status
                            // changes, since there is no next entry.
                            statuses.get(position).setStatus("2");
                            if (position + 1 < meetingInfos.size()) {
                                statuses.get(position + 1).setStatus("1");
                            }
                            // The fragment's subscriber moves the refresh onto the UI thread.
                            EventBus.getDefault().post(new EventCenter<>(LiveDetailFragment.EVENT_CODE_REFRESH, position));
                        } catch (Exception e) {
                        }
                    }
                }, endTime - now > 0 ? endTime - now : 0);
            } catch (Exception e) {
                System.out.println("GetLiveDetailAdapter:onBindViewHolder  ===Exception1====  " + e.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        return meetingInfos.size();
    }

    /**
     * After cancel the Timer rejects new tasks; a later bind of a live row throws inside the try
     * in onBindViewHolder, which logs the exception.
     */
    public void cancelTimer() {
        try {
            timer.cancel();
        } catch (Exception e) {

        }
    }
}
