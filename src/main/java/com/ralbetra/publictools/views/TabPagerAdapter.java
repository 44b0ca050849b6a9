/*
 * Supplies a ViewPager with a fixed list of fragments and titles, and gives
 * CustomPagerSlidingTabStrip a tab view for each position, in a selected and an unselected look.
 * Both tab callbacks reuse the passed view when it is non-null and otherwise inflate a layout.
 * They then set that layout's tvTab text from getPageTitle. The page count follows only the
 * fragment list, and titles are looked up by the same index.
 */
package com.ralbetra.publictools.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.publictools.R;
import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.lhh.apst.library.ViewHolder;

import java.util.List;

/**
 * 为CustomPagerSlidingTabStrip提供页面和Tab视图
 */
public class TabPagerAdapter extends FragmentPagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {

    private Context context;
    private List<Fragment> fragments;
    private String[] titles;
    protected LayoutInflater inflater;

    public TabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the titles into a new array, so later changes to the list do not reach the tabs.
     * titles must be non-null here, unlike in the array constructor.
     */
    public TabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments,
                           List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles.toArray(new String[titles.size()]);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the list size gives null instead of throwing. A null or empty
        // fragment list gives a count of 0.
        return fragments != null && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles array shorter than the fragment list yields null titles, and the tab views then
        // set null text.
        return titles != null && position < titles.length ? titles[position] : null;
    }

    @Override
    public View getSelectTabView(int position, View view) {
        if (view == null) {
            // Inflated with a null root, so the layout's root parameters are not resolved against
            // a parent.
            view = inflater.inflate(R.layout.publictools_custom_select_tab, null);
        }
        // Both tab layouts must contain R.id.tvTab as a TextView, or this cast fails.
        TextView tvTab = (TextView) ViewHolder.get(view, R.id.tvTab);
        tvTab.setText(getPageTitle(position));
        return view;
    }

    @Override
    public View getDisSelectTabView(int position, View view) {
        if (view == null) {
            view = inflater.inflate(R.layout.publictools_custom_disselect_tab, null);
        }
        TextView tvTab = (TextView) ViewHolder.get(view, R.id.tvTab);
        tvTab.setText(getPageTitle(position));
        return view;
    }
}
