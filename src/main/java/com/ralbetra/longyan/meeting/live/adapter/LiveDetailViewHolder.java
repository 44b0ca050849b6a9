/*
 * Holds the five TextViews of one agenda row, looked up once from the row layout.
 * LiveDetailAdapter can then set text, colours and line visibility without searching the view tree
 * on every bind.
 */
package com.ralbetra.longyan.meeting.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;

public class LiveDetailViewHolder extends RecyclerView.ViewHolder {

    /**
     * aboveLine and belowLine are the connector lines the adapter hides at the ends of the list.
     */
    TextView dateText,timeText,aboveLine,belowLine,contentText;

    public LiveDetailViewHolder(View itemView) {
        super(itemView);
        this.dateText = (TextView) itemView.findViewById(R.id.tv_getlivedetail_meeting_date);
        this.timeText = (TextView) itemView.findViewById(R.id.tv_getlivedetail_meeting_time);
        this.aboveLine = (TextView) itemView.findViewById(R.id.tv_getlivedetail_aboveline);
        this.belowLine = (TextView) itemView.findViewById(R.id.tv_getlivedetail_belowline);
        this.contentText = (TextView) itemView.findViewById(R.id.tv_getlivedetail_meeting_content);
    }
}
