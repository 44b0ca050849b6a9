/*
 * Shows help topics as single text rows and reports a tap on a row to the listener given at
 * construction, passing the row's position and its HelpModel.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.property.domain.model.HelpModel;
import com.ralbetra.property.R;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.List;

public class HelpAdapter extends PlaceholderAdapter {

    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener<HelpModel> listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStateHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createStateHolder(ViewGroup parent, int placeholderType) {
        BaseViewHolder baseStateViewHolder = super.createStateHolder(parent, placeholderType);
        // Every type the base class does not claim as a placeholder gets a HelpViewHolder.
        return baseStateViewHolder == null ? new HelpViewHolder(inflateView(R.layout.property_item_help, parent))
                : baseStateViewHolder;
    }

    public HelpAdapter(Context context, List<HelpModel> data, OnItemClickListener<HelpModel> listener) {
        super(context, data);
        this.listener = listener;
    }
    public class HelpViewHolder extends BaseViewHolder<HelpModel> {

        private final TextView titleText;
        /**
         * Holds the model from the latest bind, and the click handler reads it at tap time, so it
         * reports what the row currently shows.
         */
        private HelpModel item;

        HelpViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_help_text);
        }

        @Override
        public void bindData(final int position, List<HelpModel> data) {
            item = data.get(position);
            titleText.setText(item.getTitle());

            // Each bind replaces the previous listener, and the new one captures this bind's
            // position.
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }

    }
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

}
