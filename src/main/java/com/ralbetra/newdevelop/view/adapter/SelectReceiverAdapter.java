/*
 * Shows a list of employees to choose from. Each row gives the name, employee code and department
 * from a WaitTodoSelectReceiverBean. A tap is forwarded with the row's position to the listener
 * inherited from the base adapter, so the screen that set the listener decides what choosing does.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.WaitTodoSelectReceiverBean;

import java.util.List;

/***
 * 抄送人选择列表适配器
 */
public class SelectReceiverAdapter extends StatefulRecyclerAdapter {

    public SelectReceiverAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflateView(R.layout.newdevelop_item_wait_todo_select_receiver,parent);
        return new SelectReceiverViewHolder(view);
    }

    /**
     * The inflated row is kept so that a click listener can be attached to the whole item on every
     * bind.
     */
    private class SelectReceiverViewHolder extends BaseViewHolder<WaitTodoSelectReceiverBean> {
        private View     itemView;
        //名字
        private TextView nameText;
        //工号
        private TextView codeText;
        //部门
        private TextView deptText;

        public SelectReceiverViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            codeText = (TextView) itemView.findViewById(R.id.tv_code);
            deptText = (TextView) itemView.findViewById(R.id.tv_dept);
        }

        @Override
        public void bind(final int position, final List<WaitTodoSelectReceiverBean> list) {
            // A null list or entry returns before the texts or the click listener are set.
            if (list == null || list.size() <= 0 || list.get(position) == null) {
                return;
            }
            //列表数据实体bean
            final WaitTodoSelectReceiverBean dataBean = list.get(position);

            // 赋值
            nameText.setText(dataBean.getEmployeeName());
            codeText.setText(dataBean.getEmployeeCode());
            deptText.setText(dataBean.getDepartmentName());

            //item回调
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(position,v);
                    }
                }
            });

        }
    }

}
