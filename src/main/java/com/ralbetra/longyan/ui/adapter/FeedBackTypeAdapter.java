/*
 * Shows feedback types as a list of tappable labels, where a tap selects one type and clears all
 * the others. bind colours each label from its bean's select flag. A tap calls showState, which
 * updates every bean's flag, records the chosen id and redraws the list. onCreateViewHolder keeps
 * the base adapter's holder when it returns one and otherwise inflates a feedback row.
 */
package com.ralbetra.longyan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.FeedBackTypeBean;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;

import java.util.List;

public class FeedBackTypeAdapter  extends StatefulRecyclerAdapter {
    /**
     * Stays -1 until the first tap, so getSelectedId returning -1 means nothing was chosen. Beans
     * already flagged as selected in the data do not change it.
     */
    private int selectedId = -1;

    public FeedBackTypeAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        // The base adapter returns null for view types it does not handle itself.
        if (viewHolder == null) {
            viewHolder = new FeedBackTypeViewHolder(inflater.inflate(R.layout.item_feed_back, parent, false));
        }

        return viewHolder;
    }

    class FeedBackTypeViewHolder extends BaseViewHolder<FeedBackTypeBean> {
        private TextView typeView;

        public FeedBackTypeViewHolder(View viewItem) {
            super(viewItem);
            typeView = (TextView) viewItem.findViewById(R.id.item_feed_back_type);
        }

        @Override
        public void bind(final int position, List<FeedBackTypeBean> dataList) {
            final FeedBackTypeBean feedBackTypeBean = dataList.get(position);

            typeView.setText(feedBackTypeBean.getName());
            if (feedBackTypeBean.isSelect()) {
                typeView.setBackgroundResource(R.drawable.btn_blue_shap);
                typeView.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                typeView.setBackgroundResource(R.drawable.btn_gray_bac_white);
                typeView.setTextColor(context.getResources().getColor(R.color.mid_gray));
            }

            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showState(position);
                }
            });
        }
    }

    public int getSelectedId() {
        return selectedId;
    }

    /**
     * Rewrites the flag on every bean, so only one is selected afterwards. For example, with three
     * items, tapping index 1 selects item 1, clears items 0 and 2 and stores item 1's id.
     * notifyDataSetChanged then rebinds every row with its new colours.
     */
    private void showState(int position){
        for (int i = 0; i < items.size(); i++) {
            FeedBackTypeBean feedBackTypeBean = (FeedBackTypeBean) items.get(i);
            if (i == position) {
                selectedId = feedBackTypeBean.getId();
                feedBackTypeBean.setSelect(true);
            }else {
                feedBackTypeBean.setSelect(false);
            }
        }

        notifyDataSetChanged();
    }
}
