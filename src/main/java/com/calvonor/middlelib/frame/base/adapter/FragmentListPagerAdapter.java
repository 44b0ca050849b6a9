/*
 * FragmentPagerAdapter backed by a list of T whose elements are cast to Fragment page by page.
 * Both the page count and the page lookups accept a null list, and a lookup turns any failure into
 * a null page.
 */
package com.calvonor.middlelib.frame.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * <p/>
 * FragmentApdter 原始模型 list
 */
public class FragmentListPagerAdapter<T> extends FragmentPagerAdapter {

    private List<T> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    // fragment of the page, null when missing
    @Override
    @SuppressWarnings("unchecked")
    public Fragment getItem(int i) {
        Fragment fragment = null;
        try {
            // An index out of range, or an element that is not a Fragment, throws here; the
            // exception is printed and null is returned.
            fragment = fragments == null ? null : (Fragment) fragments.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    // number of pages
    @Override
    public int getCount() {
        int count = 0;
        try {
            count = fragments == null ? 0 : fragments.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public List<T> getFragments() {
        return fragments;
    }
}
