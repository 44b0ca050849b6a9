/*
 * Feeds the picker's rows to a RecyclerView with one string per row, inflating each row from the
 * selector list layout. Binding sets the row's text and colour. The row two positions below
 * firstItemPosition gets the selected colour on its first bind, and every other row gets the
 * normal colour.
 */
package com.ralbetra.publictools.utils.selector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.publictools.R;

import java.util.ArrayList;

public class PickerAdapter extends RecyclerView.Adapter<ItemHolder>{
    private ArrayList<String> items = new ArrayList<>();
    private Context context;
    private ItemHolder holder;
    private int selectedColor = 0xFF0091EA;
    private int normalColor = 0xFF999999;
    private int unusedColor = 0xFFE4E4E4;
    private int firstItemPosition = 0;
    private boolean colorApplied = false;
    /**
     * items is kept as the same list object, so the adapter shows whatever the caller later puts
     * in it; firstItemPosition is an index among the options without the blank padding rows.
     */
    public PickerAdapter(ArrayList<String> items, ArrayList<String> hoursList, Context context, int firstItemPosition) {
        this.items = items;
        this.context = context;
        this.firstItemPosition =firstItemPosition;
    }



    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bind(holder, position);
    }



    public ItemHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.publictools_selecter_list,
                        parent, false);
        holder = new ItemHolder(view);
        return holder;
    }

    public void bind(ItemHolder holder, int position) {
        holder.textView.setText(this.items.get(position));

        System.out.println("-----111  mFirstItemPosition  "+firstItemPosition);
        // The two leading rows are blank padding, so the selected item sits two rows further down
        if(position==firstItemPosition+2){
            // colorApplied makes this a one-time highlight: after the first bind, rebinding that
            // position leaves the holder's colour as it is, and the scroll listener in
            // SelecterHelper does the colouring.
            if(!colorApplied){
                holder.textView.setTextColor(selectedColor);
                colorApplied = true;
            }

        }else {
            // Recycled holders may still carry the selected colour, so every other row is reset
            // here.
            holder.textView.setTextColor(normalColor);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
