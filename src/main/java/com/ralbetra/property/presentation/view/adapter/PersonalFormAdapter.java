/*
 * Lists a user's work orders, showing each PersonalFormModel's task name, time range, position and
 * a colored finish status. Rows come from the PlaceholderAdapter base when it has a holder for the
 * view type, and otherwise from the personal form layout. formatTimeRange turns the model's
 * comma-joined start and end millisecond strings into an HH:mm range.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.PersonalFormModel;
import com.ralbetra.property.util.DateUtils;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.List;

/**
 * Description: 个人工单Adapter
 */
public class PersonalFormAdapter extends PlaceholderAdapter
{

    public PersonalFormAdapter(Context context, List data)
    {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder stateHolder = super.createStateHolder(parent, viewType);
        if (stateHolder == null)
        {
            stateHolder = new PersonalFormViewHolder(inflater.inflate(R.layout.property_item_personal_forms_vh, parent, false));
        }
        return stateHolder;
    }

    private class PersonalFormViewHolder extends BaseViewHolder<PersonalFormModel>
    {
        private TextView taskNameText, statusText, timeText, locationText;


        PersonalFormViewHolder(View itemView)
        {
            super(itemView);
            taskNameText = (TextView) itemView.findViewById(R.id.tv_task_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_task_status);
            timeText = (TextView) itemView.findViewById(R.id.tv_task_time);
            locationText = (TextView) itemView.findViewById(R.id.tv_task_location);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(int position, List<PersonalFormModel> list)
        {
            // A null or empty list binds nothing and leaves the row's views as they were.
            if (list == null || list.size() == 0)
                return;
            PersonalFormModel formModel = list.get(position);
            if (formModel != null)
            {
                taskNameText.setText(formModel.task_name);
                timeText.setText("任务时间: " + formatTimeRange(formModel.detail_date));
                locationText.setText("任务位置: " + formModel.task_position);
                // Only the string "1" means unfinished and is shown in red; any other value, null
                // included, is shown as finished in grey.
                if ("1".equals(formModel.finish_status))
                {
                    statusText.setTextColor(Color.parseColor("#DE4343"));
                    statusText.setText("未完成");
                } else
                {
                    statusText.setTextColor(Color.parseColor("#999999"));
                    statusText.setText("已完成");
                }

            }
        }
    }

    private String formatTimeRange(String timeLen)
    {
        String result = "";
        // Empty input, or input without a comma, gives an empty string, so the label shows only
        // its prefix.
        if (!TextUtils.isEmpty(timeLen) && timeLen.contains(","))
        {
            // The -1 limit keeps trailing empty fields, so "start," splits into two parts with an
            // empty end. That empty end is printed as is, giving "HH:mm~" with nothing after the
            // tilde. Any parts past the second are ignored.
            String[] split = timeLen.split(",", -1);
            String startTime = split[0];
            String endTime = split[1];
            result = DateUtils.reformatTimeMillis(startTime, "HH:mm") + "~" + (TextUtils.isEmpty(endTime) ? endTime : DateUtils.reformatTimeMillis(endTime, "HH:mm"));
        }
        return result;
    }


}
