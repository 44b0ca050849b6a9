/*
 * Supplies a ViewPager with a fixed list of fragments and titles, and gives
 * CustomPagerSlidingTabStrip a separate tab view for the selected and the unselected state of each
 * page. Both tab views show the page title from getPageTitle in their tvTab text view, so titles
 * and fragments have to line up by index.
 */
package com.ralbetra.efficacy.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.efficacy.R;
import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.lhh.apst.library.ViewHolder;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {

    private List<Fragment> fragments;
    private String[] titles;
    private Context context;
    protected LayoutInflater inflater;

    public TabFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titleList) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        // Copies the list into an array of the same size, so later changes to titleList do not
        // reach the tabs.
        this.titles = titleList.toArray(new String[titleList.size()]);
        inflater = LayoutInflater.from(this.context);

    }

    public TabFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Fragment getItem(int position) {
        // A null list, or a position at or past the list size, gives null instead of throwing;
        // getCount keeps the pager within range.
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return null;
    }

    @Override
    public View getSelectTabView(int position, View view) {
        // A view passed in is reused as it is, and only a null one is inflated. Inflating with a
        // null parent means the layout's root layout parameters are not applied.
        if (view == null) {
            view = inflater.inflate(R.layout.publictools_custom_select_tab, null);
        }
        TextView textView = (TextView) ViewHolder.get(view, R.id.tvTab);
        textView.setText(getPageTitle(position));
        return view;
    }

    @Override
    public View getDisSelectTabView(int position, View view) {
        if (view == null) {
            view = inflater.inflate(R.layout.publictools_custom_disselect_tab, null);
        }
        // Uses the same lookup as the selected view, so both tab layouts must contain a TextView
        // with the id tvTab.
        TextView textView = (TextView) ViewHolder.get(view, R.id.tvTab);
        textView.setText(getPageTitle(position));
        return view;
    }
}
