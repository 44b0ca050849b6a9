// Stand-in for the AdvancedPagerSlidingTabStrip library (com.lhh.apst), which no registry serves:
// only the members this app calls.
package com.lhh.apst.library;

import android.view.View;

public class CustomPagerSlidingTabStrip {

    /**
     * Supplies the tab view for a page, one for the selected and one for the unselected state.
     * convertView is a view from an earlier call to reuse, or null.
     */
    public interface CustomTabProvider {
        View getSelectTabView(int position, View convertView);

        View getDisSelectTabView(int position, View convertView);
    }
}
