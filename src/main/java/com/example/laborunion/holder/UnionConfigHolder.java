/*
 * Caches the container, image and title of one configuration row and forwards clicks on the
 * container to a listener supplied by the caller. The constructor stores the listener before
 * registering the holder as the container's click handler, so any click reaches a listener that is
 * already set.
 */
package com.example.laborunion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.publictools.listener.ItemClickListener;
import com.example.laborunion.R;

public class UnionConfigHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public  LinearLayout container;
    public  ImageView image;
    public  TextView title;

    /**
     * Shared across clicks on this holder; it is set once in the constructor and never replaced.
     */
    private ItemClickListener itemClickListener;

    public UnionConfigHolder(View itemView,ItemClickListener itemClickListener) {
        super(itemView);

        this.itemClickListener = itemClickListener;

        container = (LinearLayout) itemView.findViewById(R.id.item_union_config);
        image = (ImageView) itemView.findViewById(R.id.item_union_config_imag);
        title = (TextView) itemView.findViewById(R.id.item_union_config_tv_title);

        // Only the container is clickable through this holder; the image and title get no handler
        // of their own.
        container.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is being
        // removed or rebound, so the listener must check for it before indexing data.
        if (null != container){


            // Passes the clicked view, not the holder, along with getAdapterPosition().
            itemClickListener.onItemClick(v,getAdapterPosition());
        }

    }
}
