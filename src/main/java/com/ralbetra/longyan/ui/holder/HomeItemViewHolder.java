/*
 * Holds the views of one home-screen list row and reports taps on it to an ItemClickListener,
 * together with the row's adapter position.
 */
package com.ralbetra.longyan.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.listener.ItemClickListener;

public class HomeItemViewHolder extends CommonViewHolder implements View.OnClickListener {

    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public TextView pointView;
    public ViewGroup container;
    public TextView redTextView;
    private ItemClickListener listener;

    public HomeItemViewHolder(View view, ItemClickListener listener, int viewType) {
        super(view);
        this.listener = listener;

        // Only view type 2 looks up these views. For any other type every view field stays null
        // and no click listener is attached.
        switch (viewType) {
            case 2:
                titleView = (TextView) view.findViewById(R.id.item_home3b_title);
                container = (RelativeLayout) view.findViewById(R.id.item_home3b);
                iconView = (ImageView) view.findViewById(R.id.item_home3b_icon);
                pointView = (TextView) view.findViewById(R.id.item_home3b_point);
                redTextView = (TextView) view.findViewById(R.id.item_home_zhibo_redtext);

        }
        if (container != null) container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read when the tap happens, so it reflects the current adapter
        // data; taps are ignored when the listener is null.
        if (listener != null) listener.onItemClick(v, getAdapterPosition());
    }

}
