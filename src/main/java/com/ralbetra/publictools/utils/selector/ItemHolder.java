/*
 * Holds the one text view of a picker row, looked up once by id when the holder is created so that
 * binding does not search the row again.
 */
package com.ralbetra.publictools.utils.selector;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.publictools.R;

public class ItemHolder extends RecyclerView.ViewHolder{
    public TextView textView;
    public ItemHolder(View view) {
        super(view);
        textView = (TextView) view.findViewById(R.id.tv_selecter);
    }
}
