/*
 * Lists the receivers of an approval process as numbered steps, one row per
 * WaitTodoSelectReceiverBean. The last row shows an add control in place of the result area, and
 * every row has a delete control. Both controls report clicks through the base adapter's listener
 * with the row position, so the listener has to tell them apart by the clicked view. Step numbers
 * and the add control are set on each bind, so after the list changes it must be refreshed for
 * them to move.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.WaitTodoSelectReceiverBean;

import java.util.List;

/**
 * <p>Title: ApprovalStepAdapter</p>
 * <p>Descrip ion:审批步骤的adapter </p>
 */

public class ApprovalStepAdapter extends StatefulRecyclerAdapter {
    public ApprovalStepAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ApprovalStepViewHolder(inflateView(R.layout.newdevelop_item_add_approval_process, parent));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row holder, so viewType is ignored.
        return createItemViewHolder(parent,viewType);
    }

    private class ApprovalStepViewHolder extends BaseViewHolder<WaitTodoSelectReceiverBean>{

        TextView stepText;
        TextView employeeText;
        RelativeLayout resultLayout;
        RelativeLayout deleteLayout;
        RelativeLayout addLayout;
        View divider;
        View stepLine;
        View rootView;

        public ApprovalStepViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            stepText = (TextView) itemView.findViewById(R.id.tv_step);
            employeeText = (TextView) itemView.findViewById(R.id.tv_employee_name);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            resultLayout = (RelativeLayout) itemView.findViewById(R.id.rl_result);
            addLayout = (RelativeLayout) itemView.findViewById(R.id.rl_add);
            stepLine = itemView.findViewById(R.id.view_stup);
            divider = itemView.findViewById(R.id.view);
        }

        @Override
        public void bind(final int position, List<WaitTodoSelectReceiverBean> items) {
            if(items!= null && items.size() > 0){
                final WaitTodoSelectReceiverBean dataBean = items.get(position);
                if(dataBean != null){
                    // INVISIBLE keeps both areas in the layout, so each row keeps its space.
                    // Example: with three receivers, positions 0 and 1 show the result area and
                    // position 2 shows the add control.
                    if(position == items.size() -1){
                        addLayout.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.INVISIBLE);
                    }else {
                        addLayout.setVisibility(View.INVISIBLE);
                        resultLayout.setVisibility(View.VISIBLE);
                    }
                    // Steps are numbered from 1, so position 1 shows step 2. The name is followed
                    // by the department in full-width parentheses.
                    stepText.setText((position+1) + "");
                    employeeText.setText(dataBean.getEmployeeName() + "（"+ dataBean.getDepartmentName() + "）");

                    // The listeners capture the bind-time position. Delete and add pass that same
                    // position, so only v identifies which control was tapped.
                    deleteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null){
                                listener.onItemClick(position,v);
                            }
                        }
                    });

                    addLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null){
                                listener.onItemClick(position,v);
                            }
                        }
                    });

                }
            }
        }
    }
}
