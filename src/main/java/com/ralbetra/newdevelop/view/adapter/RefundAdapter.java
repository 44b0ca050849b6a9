/*
 * Shows the rows of a refund approval: fund application, project, provisions, refund detail in two
 * forms, batch summary, batch detail, a batch entry row, attachments and approval record. Each
 * BeanWrapper's type picks one holder and layout in onCreateViewHolder. The three batch-related
 * holders also receive the adapter's batchMode flag and RefundBatchListener, set through
 * setBatchMode and setBatchListener; because those values are handed to holders only when they are
 * created, they must be set before the list first builds its rows.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.RefundBean;
import com.ralbetra.newdevelop.view.holder.AttachmentListViewHolder;
import com.ralbetra.newdevelop.view.holder.FundApplyViewHolder;
import com.ralbetra.newdevelop.view.holder.RefundBatchClickViewHolder;
import com.ralbetra.newdevelop.view.holder.RefundBatchDetailViewHolder;
import com.ralbetra.newdevelop.view.holder.RefundBatchSummaryViewHolder;
import com.ralbetra.newdevelop.view.holder.RefundDetailSimpleViewHolder;
import com.ralbetra.newdevelop.view.holder.RefundDetailViewHolder;
import com.ralbetra.newdevelop.view.holder.RefundProjectViewHolder;
import com.ralbetra.newdevelop.view.holder.RefundProvisionViewHolder;
import com.ralbetra.newdevelop.view.holder.WaitTodoApprovalViewHolder;

import java.util.List;

/**
 * description 退款相关
 */
public class RefundAdapter extends StatefulRecyclerAdapter {

    /**
     * Type values do not follow declaration order: 9 is batch detail, 8 the batch entry row, 6 and
     * 7 attachments and record, so code building the list must use these constants rather than
     * counting declarations.
     */
    public static final int TYPE_FUND_APPLY = 0;//资金申请
    public static final int TYPE_PROJECT_DETAIL = 1;//项目
    public static final int TYPE_PROVISIONS_DETAIL = 2;//退款
    public static final int TYPE_REFUND_DETAIL = 3;//退款详情
    public static final int TYPE_REFUND_DETAIL1 = 4;//退款详情1,详细信息

    public static final int TYPE_REFUND_BATCH = 5;//批次

    public static final int TYPE_BATCH_DETAIL = 9;//批次详情

    public static final int TYPE_DATA_NEW = 8;

    public static final int TYPE_DETAIL_OTHER = 6;//共同附件
    public static final int TYPE_DETAIL_RECORD = 7;//审批记录

    /**
     * False until setBatchMode is called; read only when a batch holder is constructed.
     */
    private boolean batchMode = false;
    /**
     * Stays null if setBatchListener is never called; it is handed to the batch holders as it is.
     */
    private RefundBatchListener batchListener;

    public RefundAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {

            case TYPE_FUND_APPLY:
                holder = new FundApplyViewHolder(inflateView(R.layout.newdevelop_item_waittodo_common_fund_apply, parent));
                break;


            case TYPE_PROJECT_DETAIL:
                holder = new RefundProjectViewHolder(inflateView(R.layout.newdevelop_item_waittodo_refund_project_detail, parent), context);
                break;
            case TYPE_PROVISIONS_DETAIL:
                holder = new RefundProvisionViewHolder(inflateView(R.layout.newdevelop_item_waittodo_refund_provisions_detail, parent), context);
                break;
            case TYPE_REFUND_DETAIL:
                holder = new RefundDetailSimpleViewHolder(inflateView(R.layout.newdevelop_item_waittodo_refund_detail, parent));
                break;
            case TYPE_REFUND_DETAIL1:
                holder = new RefundDetailViewHolder(inflateView(R.layout.newdevelop_item_waittodo_refund_detail1, parent));
                break;
            case TYPE_REFUND_BATCH:
                // batchMode and batchListener are read here, at creation time; holders already
                // built keep the values they got, so later setter calls reach only newly created
                // holders.
                holder = new RefundBatchSummaryViewHolder(inflateView(R.layout.newdevelop_item_waittodo_refund_batch, parent), context, batchMode, batchListener);
                break;
            case TYPE_BATCH_DETAIL:
                holder = new RefundBatchDetailViewHolder(inflateView(R.layout.newdevelop_item_waittodo_refund_batch_detail, parent), context, batchMode, batchListener);
                break;
            case TYPE_DATA_NEW:
                holder = new RefundBatchClickViewHolder(inflateView(R.layout.newdevelop_item_waittodo_refund_data_new, parent), context, batchMode, batchListener);
                break;
            case TYPE_DETAIL_OTHER:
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
        return items == null ? 0 : ((BeanWrapper) items.get(position)).type;
    }

    /**
     * Action codes kept well above the 0–9 view types, used as the action argument of
     * RefundBatchListener.onBatchItemClick.
     */
    public static final int ACTION_BATCH_DELETE = 1001;
    public static final int ACTION_BATCH_EDIT = 1002;
    public static final int ACTION_BATCH_ADD = 1003;

    /**
     * Callback carrying the row position, the batch bean concerned and one of the ACTION_BATCH
     * codes.
     */
    public interface RefundBatchListener {
        void onBatchItemClick(int position, RefundBean.RefundBatchListBean listBean, int action);
    }

    public void setBatchListener(RefundBatchListener batchListener) {
        this.batchListener = batchListener;
    }

    /**
     * Does not refresh rows that already exist.
     */
    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }
}
