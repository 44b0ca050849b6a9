/*
 * Builds the rows of a detail screen from a list of BeanWrapper items, where each item's integer
 * type picks one holder and layout. getItemViewType reads that type, and onCreateViewHolder maps
 * it through a switch to a holder built on an inflated layout; filling in the data is left to the
 * holder classes.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.view.holder.ApproverScoreViewHolder;
import com.ralbetra.newdevelop.view.holder.CooperationViewHolder;
import com.ralbetra.newdevelop.view.holder.FileCountViewHolder;
import com.ralbetra.newdevelop.view.holder.PlotViewHolder;
import com.ralbetra.newdevelop.view.holder.ProjectDetailHolder;
import com.ralbetra.newdevelop.view.holder.ProjectPartnerViewHolder;
import com.ralbetra.newdevelop.view.holder.ResearchHolder;
import com.ralbetra.newdevelop.view.holder.WaitTodoApprovalViewHolder;

import java.util.List;

public class DetailAdapter extends StatefulRecyclerAdapter {

    /**
     * Row type values stored in BeanWrapper.type; they must stay in step with the code that builds
     * the item list, since a renumbered constant would send rows to another layout. 6 and 7 are
     * declared out of numeric order.
     */
    public static final int TYPE_BASE_INFO = 0;//共同

    public static final int TYPE_PLOT_PARTNER = 1;//共同
    public static final int TYPE_COOPERATION = 2;//共同
    public static final int TYPE_ALL_SEARCH = 3;//共同

    public static final int TYPE_DETAIL_OTHER = 4;//共同附件

    public static final int TYPE_DETAIL_RECORD = 5;//审批记录

    public static final int TYPE_GRADE = 7;//共同
    public static final int TYPE_PARTNER_INFO = 6;

    /**
     * Set once in the constructor and never changed, so a different mode needs a new adapter; only
     * ProjectDetailHolder receives it.
     */
    private boolean detailMode;


    public DetailAdapter(Context context, List<BeanWrapper> items, boolean detailMode) {
        super(context, items);
        this.detailMode = detailMode;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Example: an item whose type is 5 creates a WaitTodoApprovalViewHolder on the record
        // layout. Some holders take the context as their first argument and one as its last,
        // matching each holder's own constructor.
        switch (viewType) {
            case TYPE_BASE_INFO:
                holder = new ProjectDetailHolder(context, inflateView(R.layout.newdevelop_item_waittodo_common_detail_baseinfo, parent),detailMode);
                break;
            case TYPE_PLOT_PARTNER:
                holder = new PlotViewHolder(inflateView(R.layout.newdevelop_item_waittodo_common_detail_plot_partner, parent));
                break;
            case TYPE_COOPERATION:
                holder = new CooperationViewHolder(inflateView(R.layout.newdevelop_item_waittodo_common_detail_cooperation, parent));
                break;
            case TYPE_ALL_SEARCH:
                holder = new ResearchHolder(inflateView(R.layout.newdevelop_item_waittodo_common_detail_allsearch, parent));
                break;
            case TYPE_DETAIL_OTHER:
                holder = new FileCountViewHolder(context, inflateView(R.layout.newdevelop_item_waittodo_common_detail_other, parent));
                break;
            case TYPE_DETAIL_RECORD:
                holder = new WaitTodoApprovalViewHolder(inflateView(R.layout.newdevelop_item_waittodo_detail_record, parent),context);
                break;
            case TYPE_PARTNER_INFO:
                holder = new ProjectPartnerViewHolder(inflateView(R.layout.newdevelop_item_waittodo_common_partner_info, parent));
                break;
            case TYPE_GRADE:
                holder = new ApproverScoreViewHolder(inflateView(R.layout.newdevelop_item_waittodo_common_grade, parent));
                break;

        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With no list this reports 0, the base-info type; otherwise every element must be a
        // BeanWrapper or the cast throws ClassCastException.
        return items == null ? 0 : ((BeanWrapper) items.get(position)).type;
    }
}
