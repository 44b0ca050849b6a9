/*
 * Shows recorded meetings in a RecyclerView through StatefulRecyclerAdapter. createItemViewHolder
 * first lets the base class supply a holder and inflates a meeting row only when that returns
 * null. Each PlaybackViewHolder fills its row from a PlayBackMeetingBean. On a tap, it starts
 * MeetingPlayBackDetailActivity with the meeting's id, recording address and name.
 */
package com.ralbetra.longyan.meeting.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.longyan.meeting.data.bean.PlayBackListMeetingBean;
import com.ralbetra.longyan.meeting.view.MeetingPlayBackDetailActivity;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.List;

/**
 * Past meetings with a recording; a tap plays the recording.
 */
public class PlaybackMeetingAdapter extends StatefulRecyclerAdapter {

    /**
     * The raw list must hold PlayBackMeetingBean items; bind reads each as one, so any other type
     * fails there with a ClassCastException.
     */
    public PlaybackMeetingAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The base class gets first choice for this view type, and a non-null holder from it is
        // used as is.
        final BaseViewHolder holder = super.createItemViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        }
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new PlaybackViewHolder(inflater.inflate(R.layout.recycleview_listformeeting, parent, false));
    }

    class PlaybackViewHolder extends BaseViewHolder<PlayBackListMeetingBean.PlayBackMeetingBean> {
        private ImageView previewImage;
        private TextView titleText;
        private TextView dateText;
        private TextView positionText;

        PlaybackViewHolder(View itemView) {
            super(itemView);
            previewImage = (ImageView) itemView.findViewById(R.id.iv_preview_listformeeting);
            titleText = (TextView) itemView.findViewById(R.id.tv_title_listformeeting);
            dateText = (TextView) itemView.findViewById(R.id.tv_data_listformeeting);
            positionText = (TextView) itemView.findViewById(R.id.tv_position_listformeeting);
        }

        @Override
        public void bind(int position, List<PlayBackListMeetingBean.PlayBackMeetingBean> data) {
            final PlayBackListMeetingBean.PlayBackMeetingBean bean = data.get(position);
            // Casts context to Activity, so the adapter must be built with an Activity context or
            // this line throws a ClassCastException.
            new GlideImageLoader().displayImage((Activity) context, bean.getImageUrl(), previewImage, R.mipmap.publictools_default_loading);
            titleText.setText(bean.getActivityName());
            // The start time is shown exactly as received, not reformatted.
            dateText.setText(bean.getStartTime());
            positionText.setText(bean.getActivityAddress());
            // Each bind sets a new listener that captures this row's bean, so a recycled row opens
            // its current meeting.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MeetingPlayBackDetailActivity.class);
                    // Extras travel by these string keys, so renaming a key here breaks the lookup
                    // on the receiving side unless it changes there too.
                    intent.putExtra("meetingId", bean.getActivityId());
                    intent.putExtra("playbackUrl", bean.getPlaybackUrl());
                    intent.putExtra("activityName", bean.getActivityName());
                    context.startActivity(intent);
                }
            });
        }
    }
}
