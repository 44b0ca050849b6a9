// Stand-in for the AdvancedPagerSlidingTabStrip library (com.lhh.apst), which no registry serves:
// only the members this app calls.
package com.lhh.apst.library;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    /**
     * Finds a child of a reused tab view by id, caching the lookups in the view's tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
