/*
 * FragmentPagerAdapter that also serves as a CustomPagerSlidingTabStrip tab provider. Pages come
 * from a fragment list, and each tab is a view inflated from one of two layouts, one for the
 * selected state and one for the unselected state. Each tab's tvTab text is set from getPageTitle.
 * Titles and fragments are matched by index, and a missing fragment or title yields null.
 */
package com.calvonor.middlelib.frame.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.res.R;
import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.lhh.apst.library.ViewHolder;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {

    private Context context;
    protected LayoutInflater inflater;

    private List<Fragment> fragments;

    private String[] titles;

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        // The list is copied into an array, so titles added to the list later are not seen.
        this.titles = titles.toArray(new String[titles.size()]);
        this.inflater = LayoutInflater.from(this.context);
    }

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.inflater = LayoutInflater.from(this.context);
    }

    // fragment of the page, null when out of range
    @Override
    public Fragment getItem(int position) {
        // Only the upper bound is checked; a negative position makes List.get throw.
        return fragments != null && position < fragments.size() ? fragments.get(position) : null;
    }

    // tab view for the selected state
    @Override
    public View getSelectTabView(int position, View convertView) {
        if( convertView == null ) {
            // A recycled convertView is reused; otherwise the layout is inflated with no parent,
            // so the layout params of its root are not applied.
            convertView = inflater.inflate(R.layout.custom_select_tab, null);
        }
        // The layout must contain a TextView with id tvTab.
        TextView tvTab = (TextView) ViewHolder.get(convertView, R.id.tvTab);
        tvTab.setText(getPageTitle(position));
        return convertView;
    }

    // number of pages
    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    // tab view for the unselected state
    @Override
    public View getDisSelectTabView(int position, View convertView) {
        if( convertView == null ) {
            convertView = inflater.inflate(R.layout.custom_disselect_tab, null);
        }
        TextView tvTab = (TextView) ViewHolder.get(convertView, R.id.tvTab);
        tvTab.setText(getPageTitle(position));
        return convertView;
    }

    // title of the page, null when out of range
    @Override
    public CharSequence getPageTitle(int position) {
        // A title past the end yields null, which the tab's TextView shows as empty text.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
