// Stand-in for the AdvancedPagerSlidingTabStrip library (com.lhh.apst), which no registry serves:
// a row of equal tabs over a ViewPager, one per page. A CustomTabProvider adapter supplies each
// tab's selected and unselected view, any other adapter its page titles. A tap selects the page.
package com.lhh.apst.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdvancedPagerSlidingTabStrip extends LinearLayout {
    private ViewPager pager;

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Unlike the library, whose setViewPager throws IllegalStateException for a pager that has no
     * adapter, this stub accepts such a pager and shows no tabs.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTabs();
            }
        });
        showTabs();
    }

    private void showTabs() {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            boolean selected = i == pager.getCurrentItem();
            View tab;
            if (adapter instanceof CustomPagerSlidingTabStrip.CustomTabProvider) {
                CustomPagerSlidingTabStrip.CustomTabProvider provider = (CustomPagerSlidingTabStrip.CustomTabProvider) adapter;
                tab = selected ? provider.getSelectTabView(i, null) : provider.getDisSelectTabView(i, null);
            } else {
                TextView title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setText(adapter.getPageTitle(i));
                title.setSelected(selected);
                tab = title;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
