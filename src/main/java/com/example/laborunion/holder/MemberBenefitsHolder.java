/*
 * Caches the icon, text and container views of one member-benefits card, found once by id when the
 * holder is built.
 */
package com.example.laborunion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.laborunion.R;

public class MemberBenefitsHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView text;
    public final LinearLayout container;

    /**
     * An item layout without these ids leaves the matching field null, and any later call on it
     * throws.
     */
    public MemberBenefitsHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.iv_card_memberbenefits);
        text = (TextView) itemView.findViewById(R.id.tv_card_memberbenefits);
        container = (LinearLayout) itemView.findViewById(R.id.ll_card_memberbenefits);

    }
}
