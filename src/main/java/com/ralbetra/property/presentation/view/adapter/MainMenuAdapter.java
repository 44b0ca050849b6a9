/*
 * Supplies menu entries to an AdapterView, building one row per MenuItem from the list given at
 * construction. Each row shows the entry's title with its icon drawn above the text. Entries of
 * type "polling" or "job" can also carry a notification number on the DotTextView.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.weight.DotTextView;

import java.util.List;

public class MainMenuAdapter extends BaseAdapter {

    private Context context;

    private List<MenuItem> menuItems;

    public MainMenuAdapter(Context context, List<MenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    public MenuItem getMenuItem(int i) {
        return menuItems.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getMenuItem(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order and change if items move.
        return i;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.property_item_main, null);
        DotTextView itemText = (DotTextView) convertView.findViewById(R.id.item_main_tv);
        MenuItem menuInfo = menuItems.get(position);
        // An entry with a null or empty type becomes an invisible row, which still occupies its
        // slot in the layout.
        if (!TextUtils.isEmpty(menuInfo.type)) {
            itemText.setText(menuInfo.title);
            itemText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(menuInfo.iconRes), null, null);

            if ("polling".equals(menuInfo.type) || "job".equals(menuInfo.type)) {
                // A count of zero or below sets no number, so only positive counts reach the
                // DotTextView.
                if (menuInfo.notifyCount > 0) {
                    itemText.setNotificationNumber(menuInfo.notifyCount);
                }
            }
        } else {
            itemText.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public static class MenuItem {
        public String type;

        public int notifyCount;

        public int iconRes;

        public String title;
    }
}
