/*
 * Renders the pending-task list. Each row shows the process name and title joined by a dash, the
 * project code, the organiser's name and a shortened start date. Row taps go to the inherited item
 * listener with the bound position, so the hosting screen decides what opening a task does.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.WaitTodoListBean;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.Logger;

import java.text.ParseException;
import java.util.List;

/**
 * 待办任务列表适配器
 */

public class WaitTodoListAdapter extends StatefulRecyclerAdapter {
    public WaitTodoListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflateView(R.layout.newdevelop_item_wait_todo_list, parent);
        return new WaitTodoViewHolder(view);
    }

    /**
     * The adapter's items must be WaitTodoListBean.ListBean instances, or the element reads in
     * bind fail with a cast error.
     */
    private class WaitTodoViewHolder extends BaseViewHolder<WaitTodoListBean.ListBean> {
        private View     itemView;
        //文件title
        private TextView nameText;
        //文件名称
        private TextView contentText;
        //申请人
        private TextView personNameText;
        //申请时间
        private TextView timeText;

        public WaitTodoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            contentText = (TextView) itemView.findViewById(R.id.content);
            personNameText = (TextView) itemView.findViewById(R.id.tv_person_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bind(final int position, final List<WaitTodoListBean.ListBean> list) {
            // A null list or entry returns before any text or click listener is set on the
            // recycled row.
            if (list == null || list.size() <= 0 || list.get(position) == null) {
                return;
            }
            final WaitTodoListBean.ListBean dataBean = list.get(position);
            //显示值
            nameText.setText(dataBean.getProcName() + "-" + dataBean.getProcTitle());
            contentText.setText(dataBean.getProjectCode());
            personNameText.setText(dataBean.getOrganigerName());
            // The start time is parsed as yyyy-MM-dd HH:mm:ss and shown as month and day only, in
            // MM月dd日 form. If parsing fails, the exception is logged and the raw string is shown
            // instead.
            try {
                timeText.setText(DateUtils.getInstance().convertPattern(dataBean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
            } catch (ParseException e) {
                Logger.getInstance().logException(e);
                timeText.setText(dataBean.getStartTime());
            }

            //item点击回调
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, v);
                    }
                }
            });
        }
    }
}
