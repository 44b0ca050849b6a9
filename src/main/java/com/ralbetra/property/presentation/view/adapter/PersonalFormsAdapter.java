/*
 * Lists inspection tasks with their name, time range, executor and a finished or unfinished
 * status. bindData reads one InspectionTaskModel per row and gets its time text from
 * formatTimeRange, which splits a comma-joined start and end and passes each part to DateUtils
 * with the pattern MM-dd HH:mm.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.property.domain.model.InspectionTaskModel;
import com.ralbetra.property.R;
import com.ralbetra.property.util.DateUtils;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.List;

public class PersonalFormsAdapter extends PlaceholderAdapter {

    public PersonalFormsAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStateHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createStateHolder(ViewGroup parent, int placeholderType) {
        BaseViewHolder baseStateViewHolder = super.createStateHolder(parent, placeholderType);
        return baseStateViewHolder == null ? new PersonalFormsViewHolder(inflater.inflate(R.layout.property_item_personal_forms_vh, parent, false))
                : baseStateViewHolder;
    }


    private class PersonalFormsViewHolder extends BaseViewHolder<InspectionTaskModel> {
        private TextView taskNameText;
        private TextView statusText;
        private TextView timeText;
        private TextView locationText;

        PersonalFormsViewHolder(View itemView) {
            super(itemView);
            taskNameText = (TextView) itemView.findViewById(R.id.tv_task_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_task_status);
            timeText = (TextView) itemView.findViewById(R.id.tv_task_time);
            locationText = (TextView) itemView.findViewById(R.id.tv_task_location);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(int position, List<InspectionTaskModel> data) {
            // A null or empty list, or a position outside it, returns before any view is set, so
            // the row keeps whatever it last showed.
            if (data == null || data.size() == 0) return;
            InspectionTaskModel model;
            try {
                model = data.get(position);
            } catch (Exception e) {
                return;
            }
            taskNameText.setText(model.getTaskName());
            timeText.setText("任务时间: " + formatTimeRange(model.getDetailDate()));
            locationText.setText("任务执行: " + model.getUserName());

            // Only finish status "1" counts as unfinished and is shown in red; any other value,
            // null included, shows finished in grey. Calling equals on the literal means a null
            // status does not throw.
            if ("1".equals(model.getFinishStatus())) {
                statusText.setTextColor(Color.parseColor("#DE4343"));
                statusText.setText("未完成");
            } else {
                statusText.setTextColor(Color.parseColor("#999999"));
                statusText.setText("已完成");
            }
        }
    }


    /**
     * 将 "开始,结束" 形式的时间转换为 "MM-dd HH:mm — MM-dd HH:mm"
     */
    private String formatTimeRange(String times) {
        String result = "";
        // Without a comma the result stays an empty string, so the time line shows only its label.
        if (!TextUtils.isEmpty(times) && times.contains(",")) {
            // Limit -1 keeps a trailing empty part, so "start," splits into two parts instead of
            // one and split[1] exists; any parts after the second are ignored.
            String[] split = times.split(",", -1);
            String startTime = split[0];
            String endTime = split[1];

            String format = "MM-dd HH:mm";

            startTime = DateUtils.reformatTimeMillis(startTime, format);
            // An empty end is kept as it is instead of being reformatted, so "start," becomes the
            // formatted start followed by " — " and nothing after it.
            endTime = TextUtils.isEmpty(endTime) ? endTime : DateUtils.reformatTimeMillis(endTime, format);

            result = startTime + " — " + endTime;
        }

        return result;
    }

}
