/*
 * Shows the rows of a pending approval item: fund application, department or project refund
 * adjustment, attachment list and approval record. Each BeanWrapper's type selects one holder and
 * layout in onCreateViewHolder, and binding is left to the holders.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.view.holder.AttachmentListViewHolder;
import com.ralbetra.newdevelop.view.holder.FundApplyViewHolder;
import com.ralbetra.newdevelop.view.holder.RefundAdjustHolder;
import com.ralbetra.newdevelop.view.holder.RefundAdjustLinkHolder;
import com.ralbetra.newdevelop.view.holder.WaitTodoApprovalViewHolder;

import java.util.List;

public class WaitTodoAdapter extends StatefulRecyclerAdapter {

    /**
     * These values are matched against BeanWrapper.type; 3 is not used, and 4 and 5 line up with
     * the attachment and record numbers in DetailAdapter and FundAdapter.
     */
    public static final int TYPE_COMMON_FUND_APPLY = 0;//TYPE_COMMON 的资金申请
    public static final int TYPE_REFUND_DEPARTMENT_ADJUST = 1;//退款 部门调整
    public static final int TYPE_REFUND_PROJECT_ADJUST = 2;//退款 项目调整
    public static final int TYPE_COMMON_DETAIL_OTHER = 4;//TYPE_COMMON 附件
    public static final int TYPE_DETAIL_RECORD = 5;//TYPE 审批记录


    public WaitTodoAdapter(Context context, List items) {
        super(context, items);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Example: an item of type 2 builds a RefundAdjustLinkHolder on the project-adjust layout,
        // while type 1 uses RefundAdjustHolder on the department layout.
        switch (viewType) {
            case TYPE_COMMON_FUND_APPLY:
                holder = new FundApplyViewHolder(inflateView(R.layout.newdevelop_item_waittodo_common_fund_apply, parent));
                break;
            case TYPE_REFUND_DEPARTMENT_ADJUST:
                holder = new RefundAdjustHolder(inflateView(R.layout.newdevelop_item_waittodo_refund_department_adjust, parent));
                break;
            case TYPE_REFUND_PROJECT_ADJUST:
                holder = new RefundAdjustLinkHolder(inflateView(R.layout.newdevelop_item_waittodo_refund_project_adjust, parent));
                break;

            case TYPE_COMMON_DETAIL_OTHER:
                holder = new AttachmentListViewHolder(context, inflateView(R.layout.newdevelop_item_waittodo_common_detail_other, parent));
                break;
            case TYPE_DETAIL_RECORD:
                holder = new WaitTodoApprovalViewHolder(inflateView(R.layout.newdevelop_item_waittodo_detail_record, parent), context);
                break;


        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // A null list reports 0, the fund-application type; otherwise every element must be a
        // BeanWrapper or the cast throws.
        return items == null ? 0 : ((BeanWrapper) items.get(position)).type;
    }

}
