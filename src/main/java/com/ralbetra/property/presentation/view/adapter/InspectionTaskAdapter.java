/*
 * Gives every position its own view type, so each row gets its own InspectionTaskViewHolder, built
 * from property_item_inspection_task with the adapter's context.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralbetra.property.R;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.List;

public class InspectionTaskAdapter extends PlaceholderAdapter {

    private Context mContext;

    public InspectionTaskAdapter(Context context, List data) {
        super(context, data);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStateHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createStateHolder(ViewGroup parent, int placeholderType) {
        BaseViewHolder baseStateViewHolder = super.createStateHolder(parent, placeholderType);
        // Here placeholderType is the row position, because getItemViewType returns it; the base
        // class still gets the first claim on it.
        return baseStateViewHolder == null ? new InspectionTaskViewHolder(mContext, null, inflater
                .inflate(R.layout.property_item_inspection_task, parent, false))
                : baseStateViewHolder;
    }

    // 每个位置使用独立的 viewType
    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses holders only within one view type, so no holder moves between rows,
        // and n rows need up to n holders.
        return position;
    }

}
