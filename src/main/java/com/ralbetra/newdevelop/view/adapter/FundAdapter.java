/*
 * Shows the rows of a fund-related approval item: fund application, transfer detail, dispatch,
 * attachments and approval record. Each BeanWrapper's type is read in getItemViewType, and a
 * switch in onCreateViewHolder picks the matching holder and layout, with binding left to the
 * holders.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.view.holder.FileCountViewHolder2;
import com.ralbetra.newdevelop.view.holder.FundApplyViewHolder;
import com.ralbetra.newdevelop.view.holder.FundDetailViewHolder;
import com.ralbetra.newdevelop.view.holder.FundDispatchViewHolder;
import com.ralbetra.newdevelop.view.holder.WaitTodoApprovalViewHolder;

import java.util.List;

/**
 * description 资金相关
 */
public class FundAdapter extends StatefulRecyclerAdapter {

    /**
     * Type values matched against BeanWrapper.type; 3 is not used here, and 4 and 5 follow the
     * attachment and record numbering of DetailAdapter.
     */
    public static final int TYPE_FUND_APPLY = 0;//资金申请
    public static final int TYPE_FUND_DETAIL = 1;//资金划款
    public static final int TYPE_FUND_DISPATCH = 2;//派工

    public static final int TYPE_DETAIL_OTHER = 4;//共同附件
    public static final int TYPE_DETAIL_RECORD = 5;//审批记录

    public FundAdapter(Context context, List items) {
        super(context, items);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {

            case TYPE_FUND_APPLY:
                holder = new FundApplyViewHolder(inflateView(R.layout.newdevelop_item_waittodo_common_fund_apply, parent));
                break;
            case TYPE_FUND_DETAIL:
                holder = new FundDetailViewHolder(inflateView(R.layout.newdevelop_item_waittodo_common_fund_detail, parent));
                break;
            case TYPE_FUND_DISPATCH:
                holder = new FundDispatchViewHolder(inflateView(R.layout.newdevelop_item_waittodo_common_fund_dispatch, parent));
                break;
            case TYPE_DETAIL_OTHER:
                // Uses the same attachment layout as DetailAdapter but builds a
                // FileCountViewHolder2 instead of FileCountViewHolder.
                holder = new FileCountViewHolder2(context, inflateView(R.layout.newdevelop_item_waittodo_common_detail_other, parent));
                break;

            case TYPE_DETAIL_RECORD:
                holder = new WaitTodoApprovalViewHolder(inflateView(R.layout.newdevelop_item_waittodo_detail_record, parent), context);
                break;

        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list reports 0, the fund-application type; any element that is not a BeanWrapper
        // makes the cast throw.
        return items == null ? 0 : ((BeanWrapper) items.get(position)).type;
    }
}
