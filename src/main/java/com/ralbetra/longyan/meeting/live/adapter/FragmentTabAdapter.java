package com.ralbetra.longyan.meeting.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.aj;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.lhh.apst.library.d;

import java.util.List;

/**
 * Fragment页签适配器
 *
 */
public class FragmentTabAdapter extends aj implements
        CustomPagerSlidingTabStrip.a {
    /**
     * The fragment count alone sets the tab count. If titles is shorter than fragments, the extra
     * tabs get null titles.
     */
    private List<Fragment> fragments;
    private String[] titles;

    private Context context;
    protected LayoutInflater inflater;

    @Override
    public Fragment a(int position) {
        // Returns null, rather than throwing, for a null list or a position at or past the end.
        return fragments != null && position < fragments.size() ? fragments
                .get(position) : null;
    }

    @Override
    public int b() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence c(int position) {
        return titles != null && position < titles.length ? titles[position]
                : null;
    }

    @Override
    public View a(int position, View tabView) {
        // A view is inflated only when none is passed in; a reused tabView keeps its layout and
        // only its text is reset. Inflating with a null parent drops the root's layout params.
        if (tabView == null) {
            tabView = inflater.inflate(R.layout.publictools_custom_select_tab, null);
        }
        ((TextView) d.a(tabView, R.id.tvTab)).setText(c(position));
        return tabView;
    }

    @Override
    public View b(int position, View tabView) {
        if (tabView == null) {
            tabView = inflater.inflate(R.layout.publictools_custom_disselect_tab, null);
        }
        ((TextView) d.a(tabView, R.id.tvTab)).setText(c(position));
        return tabView;
    }

    public FragmentTabAdapter(af fm, Context context,
                              List<Fragment> fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;

        inflater = LayoutInflater.from(this.context);
    }


    public FragmentTabAdapter(af fm, Context context,
                              List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        // This constructor needs a non-null titles list, while the array constructor accepts null
        // titles.
        this.titles = titles.toArray(new String[titles.size()]);

        inflater = LayoutInflater.from(this.context);
    }

}
