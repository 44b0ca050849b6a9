/*
 * Shows strings as centred text rows and keeps one item index selected. The adapter colours rows
 * from that index, so each change to the items, the index or the style ends with
 * notifyDataSetChanged. With looping on, the adapter reports a fixed large row count and maps each
 * row to an item by position modulo the item count. setSelectedIndex then scrolls to a row near
 * the middle that maps to the selected item. A tap sets the index and tells the one listener.
 */
package com.ralbetra.publictools.views.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of text items of which one is selected, drawn in the selected colour; a tap selects an
 * item. With looping on, the list runs on past its last item to the first again.
 */
public class WheelListView extends ListView {

    /** Rows shown when looping: enough that the list never runs out while scrolled. */
    private static final int LOOP_ROWS = 1000;

    /**
     * Only the tap handler here calls it, always with isUserScroll true; setting the index in code
     * does not call it.
     */
    public interface OnWheelChangeListener {
        void onWheelChanged(boolean isUserScroll, int index, String item);
    }

    private final List<String> items = new ArrayList<>();
    /**
     * This is an item index, not a row position: it stays between 0 and items.size() - 1, or is 0
     * when items is empty.
     */
    private int selectedIndex;
    private boolean canLoop;
    private int textSize = 15;
    private int selectedTextColor = 0xFF0091EA;
    private int unSelectedTextColor = 0xFF999999;
    private OnWheelChangeListener listener;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // An empty list reports 0 rows even when looping, so getItem and getView, which take a
            // remainder by items.size(), are not reached with no items.
            return canLoop && !items.isEmpty() ? LOOP_ROWS : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows repeat the items: with 3 items, row 499 gives 499 % 3 = 1, the second item.
            return items.get(position % items.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            int index = position % items.size();
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Colour follows the item index, so in loop mode every repeat of the selected item is
            // drawn as selected.
            view.setTextColor(index == selectedIndex ? selectedTextColor : unSelectedTextColor);
            view.setText(items.get(index));
            return view;
        }
    };

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped row back to its item; the list is recoloured but not scrolled.
                selectedIndex = position % items.size();
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onWheelChanged(true, selectedIndex, items.get(selectedIndex));
                }
            }
        });
    }

    public void setItems(List<String> list) {
        setItemsWithIndex(list, 0);
    }

    public void setItemsWithIndex(List<String> list, int index) {
        // The strings are copied into the owned list, so later changes to the caller's list do not
        // reach the wheel.
        items.clear();
        items.addAll(list);
        setSelectedIndex(index);
    }

    public void setSelectedIndex(int index) {
        // Clamps the index into range: with 5 items, 9 becomes 4 and -2 becomes 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        adapter.notifyDataSetChanged();
        // In loop mode the target row is the largest multiple of the item count not above
        // LOOP_ROWS / 2, plus the index. With 3 items and index 1, 500 / 3 = 166 and 166 * 3 =
        // 498, giving row 499. Math.max keeps the division legal when the list is empty.
        setSelection(canLoop ? LOOP_ROWS / 2 / Math.max(1, items.size()) * items.size() + selectedIndex : selectedIndex);
    }

    public int getCurrentPosition() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Re-applying the current index moves the list to the matching row for the new mode.
        setSelectedIndex(selectedIndex);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        adapter.notifyDataSetChanged();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setLineConfig(LineConfig config) {
        setDivider(new ColorDrawable(config.getColor()));
        // The width is truncated to whole pixels, so 1.8 draws as 1.
        setDividerHeight((int) config.getWidth());
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }
}
