/*
 * Supplies a ViewPager with a fixed list of fragments and gives a CustomPagerSlidingTabStrip its
 * tab views. The page count follows the fragment list. Each tab is a TextView layout, one for the
 * selected state and one for the rest, filled with the page title at that position. A null list or
 * a position past its end gives a null item or title, and a null fragment list gives a count of 0.
 */
package com.ralbetra.longyan.meeting.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.lhh.apst.library.ViewHolder;

import java.util.List;

/**
 * Fragment页签适配器
 *
 */
public class FragmentTabAdapter extends FragmentPagerAdapter implements
        CustomPagerSlidingTabStrip.CustomTabProvider {
    private List<Fragment> fragments;
    private String[] titles;

    private Context context;
    protected LayoutInflater inflater;

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list returns null rather than throwing.
        return fragments != null && position < fragments.size() ? fragments
                .get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position]
                : null;
    }

    @Override
    public View getSelectTabView(int position, View tabView) {
        // A recycled tabView is reused with only its text updated; a new one is inflated without a
        // parent.
        if (tabView == null) {
            tabView = inflater.inflate(R.layout.publictools_custom_select_tab, null);
        }
        ((TextView) ViewHolder.get(tabView, R.id.tvTab)).setText(getPageTitle(position));
        return tabView;
    }

    @Override
    public View getDisSelectTabView(int position, View tabView) {
        if (tabView == null) {
            tabView = inflater.inflate(R.layout.publictools_custom_disselect_tab, null);
        }
        ((TextView) ViewHolder.get(tabView, R.id.tvTab)).setText(getPageTitle(position));
        return tabView;
    }

    /**
     * Titles and fragments are matched by index; a shorter titles array leaves the extra pages
     * with null titles.
     */
    public FragmentTabAdapter(FragmentManager fm, Context context,
                              List<Fragment> fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;

        inflater = LayoutInflater.from(this.context);
    }


    public FragmentTabAdapter(FragmentManager fm, Context context,
                              List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        // The list is copied into a new array, so later changes to the list do not reach the tabs.
        this.titles = titles.toArray(new String[titles.size()]);

        inflater = LayoutInflater.from(this.context);
    }

}
