/*
 * Binds task records into a RecyclerView list built on StatefulRecyclerAdapter, which also
 * supplies the no-content and failed row types. Ordinary rows show a priority badge, the id and
 * subject, the project, the estimated hours, and either a due date or a relative creation time,
 * depending on the record's type. Row clicks are passed with their position to the
 * OnItemClickListener set through setListener.
 */
package com.ralbetra.efficacy.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.TaskCommonBean;
import com.ralbetra.efficacy.util.DateUtils;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.FailedViewHolder;
import com.ralbetra.longyan.framework.base.adapter.NoContentViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class TaskListAdapter extends StatefulRecyclerAdapter<TaskCommonBean.ResultsBean> {


    public TaskListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates so that both entry points build holders the same way.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // For the two state rows, the view type value is itself passed to inflate as the layout
        // resource.
        if (viewType == TYPE_NO_CONTENT) {
            vh = new NoContentViewHolder(inflater.inflate(TYPE_NO_CONTENT, parent, false));
        } else if (viewType == TYPE_FAILED) {
            vh = new FailedViewHolder(context, inflater.inflate(TYPE_FAILED, parent, false));
        } else {
            vh = new TaskViewHolder(inflater.inflate(R.layout.efficacy_task_list_item, parent, false));
        }
        return (BaseViewHolder) vh;
    }

    /**
     * Read when a row is clicked rather than when it is bound, so a listener set after binding
     * still receives clicks.
     */
    private OnItemClickListener itemClickListener;

    public void setListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private class TaskViewHolder extends BaseViewHolder<TaskCommonBean.ResultsBean> {

        private TextView priorityText;
        private TextView nameText;
        private TextView systemText;
        private TextView creatorText;
        private TextView needTimeText;
        private TextView commitTimeText;
        private View itemView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            priorityText = (TextView) itemView.findViewById(R.id.tv_priority);
            nameText = (TextView) itemView.findViewById(R.id.task_name);
            systemText = (TextView) itemView.findViewById(R.id.task_system);
            creatorText = (TextView) itemView.findViewById(R.id.create_name);
            needTimeText = (TextView) itemView.findViewById(R.id.need_time);
            commitTimeText = (TextView) itemView.findViewById(R.id.commit_time);
            this.itemView = itemView;
        }

        @Override
        public void bind(final int position, List<TaskCommonBean.ResultsBean> items) {
            TaskCommonBean.ResultsBean bean = items.get(position);
            if (bean != null) {
                // The checks run in order, and the first phrase found in the priority text wins;
                // each phrase maps to its own circle background (1 to 5) and a short label. Text
                // that matches none of the five leaves the badge with whatever text and background
                // the reused view already had.
                if (bean.priority.contains("十万火急")) {
                    priorityText.setBackgroundResource(R.drawable.efficacy_circle_bg_1);
                    priorityText.setText("紧急");
                } else if (bean.priority.contains("优先处理")) {
                    priorityText.setBackgroundResource(R.drawable.efficacy_circle_bg_2);
                    priorityText.setText("优先");
                } else if (bean.priority.contains("正常处理")) {
                    priorityText.setBackgroundResource(R.drawable.efficacy_circle_bg_3);
                    priorityText.setText("正常");
                } else if (bean.priority.contains("有空再说")) {
                    priorityText.setBackgroundResource(R.drawable.efficacy_circle_bg_4);
                    priorityText.setText("一般");
                } else if (bean.priority.contains("你看着办")) {
                    priorityText.setBackgroundResource(R.drawable.efficacy_circle_bg_5);
                    priorityText.setText("暂缓");
                }
                // The title is built as "#", the id, a dash and the subject; for example, id 42
                // and subject "Login" give "#42-Login".
                nameText.setText("#" + bean.id + "-" + bean.subject);
                systemText.setText(bean.project_name.trim());
                needTimeText.setText(bean.estimated_hours + "小时");
                // Type 2 rows show the handler's name and the due date. Rows of every other type
                // hide that name and show how long ago the task was created, measured against the
                // current time.
                if (bean.type == 2) {
                    creatorText.setVisibility(View.VISIBLE);
                    creatorText.setText(bean.deal_chinesename);
                    try {
                        // The due date is read as year-month-day and shown as month and day with
                        // Chinese unit characters. A date that fails to parse sets the field to
                        // empty, so it does not keep the text from an earlier row.
                        Date dueDate = DateUtils.parseDate(bean.due_date, "yyyy-MM-dd");
                        commitTimeText.setText(DateUtils.formatDate(dueDate, "MM月dd日"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        commitTimeText.setText("");
                    }
                } else {
                    creatorText.setVisibility(View.GONE);
                    commitTimeText.setText(DateUtils.describeRelativeTime(bean.created_on, DateUtils.nowDateTime()));
                }
                // Each bind sets a new listener, replacing the one from the item this view showed
                // before, and it reports the position captured at bind time.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, v);
                        }
                    }
                });
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
