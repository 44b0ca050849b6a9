/*
 * Holds the views of one information list item: a title text, the dataView text, an image and a
 * detail layout. Each is looked up once when the holder is built, so binding code can set them
 * without further lookups.
 */
package com.ralbetra.longyan.information.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;

/**
 * 资讯列表条目的viewholder
 */

public class InformationViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView dataView;
    public ImageView picView;
    public LinearLayout detailLayout;

    /**
     * If the inflated item layout lacks one of these ids, findViewById returns null and that field
     * stays null.
     */
    public InformationViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title_listdetail_information);
        dataView = (TextView) itemView.findViewById(R.id.tv_data_listdetail_information);
        picView = (ImageView) itemView.findViewById(R.id.iv_pic_listdetail_information);
        detailLayout = (LinearLayout) itemView.findViewById(R.id.ll_detail_information);
    }
}
