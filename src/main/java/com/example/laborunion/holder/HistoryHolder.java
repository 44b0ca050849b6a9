/*
 * Caches the title, date and container views of one history row, found once by id when the holder
 * is built.
 */
package com.example.laborunion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.laborunion.R;

public class HistoryHolder extends RecyclerView.ViewHolder {

    /**
     * Final, so these references are set only in the constructor and binding code changes only
     * their content.
     */
    public final TextView title;
    public final TextView date;
    public final LinearLayout container;


    public HistoryHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_title_listhis_historyofstaff);
        date = (TextView) itemView.findViewById(R.id.tv_data_listhis_historyofstaff);
        container = (LinearLayout) itemView.findViewById(R.id.ll_listhis_historyofstaff);

    }
}
