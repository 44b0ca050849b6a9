/*
 * Caches the six child views of one application-progress row so an adapter can set them without
 * searching the layout again. The constructor looks each one up once by id, and every field stays
 * public and reassignable for binding code to use directly.
 */
package com.example.laborunion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.laborunion.R;

public class ApplyProgressHolder extends RecyclerView.ViewHolder {

    public TextView lineTop;
    public TextView ringStep;
    public TextView lineBottom;
    public LinearLayout linearText;
    public TextView textTop;
    public TextView textBottom;

    public ApplyProgressHolder(View itemView) {
        super(itemView);

        // Each cast is unchecked, so a layout whose view under this id has another type throws
        // ClassCastException here, and a missing id leaves the field null.
        lineTop = (TextView) itemView.findViewById(R.id.item_apply_pro_line_top);
        ringStep = (TextView) itemView.findViewById(R.id.item_apply_pro_ring_step);
        lineBottom = (TextView) itemView.findViewById(R.id.item_apply_pro_line_bottom);
        linearText = (LinearLayout) itemView.findViewById(R.id.item_apply_pro_linear_text);
        textTop = (TextView) itemView.findViewById(R.id.item_apply_pro_tv_top);
        textBottom = (TextView) itemView.findViewById(R.id.item_apply_pro_tv_bottom);



    }
}
