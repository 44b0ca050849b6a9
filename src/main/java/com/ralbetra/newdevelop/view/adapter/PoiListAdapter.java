/*
 * Lists points of interest from the Baidu map search, showing each name and address, with a check
 * mark on the selected row. The adapter holds the selection as selectedPosition, which starts at
 * 0, so the first row is marked until showState changes it. Row taps go to this adapter's own
 * OnItemClickListener, set through setListener, not to the base adapter's listener.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;

import java.util.List;

public class PoiListAdapter extends StatefulRecyclerAdapter {


    // 当前选中的条目位置
    private int selectedPosition;
    /**
     * Set through setListener; while it is null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public PoiListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PoiViewHolder(inflateView(R.layout.newdevelop_item_poilist, parent));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private class PoiViewHolder extends BaseViewHolder<PoiInfo> {

        private TextView nameText;
        private TextView addressText;
        private ImageView selectImage;
        private View rootView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            selectImage = (ImageView) itemView.findViewById(R.id.iv_select);
            rootView = this.itemView;
            rootView = itemView;
        }

        @Override
        public void bind(final int position, List<PoiInfo> items) {
            PoiInfo bean = items.get(position);
            if (bean != null) {
                nameText.setText(bean.name);
                addressText.setText(bean.address);
                // At most one row matches selectedPosition and shows the check. INVISIBLE keeps
                // the icon's space on the other rows.
                if (position == selectedPosition) {
                    selectImage.setVisibility(View.VISIBLE);
                } else {
                    selectImage.setVisibility(View.INVISIBLE);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, v);
                        }
                    }
                });
            }
        }
    }


    /**
     * Only stores the position. Rows are redrawn with it on their next bind, so the caller must
     * notify the adapter afterwards for the check mark to move.
     */
    public void showState(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position,View view);
    }
}
