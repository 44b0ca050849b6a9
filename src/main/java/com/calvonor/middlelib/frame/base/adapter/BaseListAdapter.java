/*
 * Base for list adapters that keep their rows in a mutable list of T and build views with a shared
 * LayoutInflater, leaving getView to subclasses. Both constructors run initialize, which creates
 * the inflater from activity, so the Fragment constructor needs a fragment whose getActivity
 * already returns its activity.
 */
package com.calvonor.middlelib.frame.base.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Activity activity;
    protected Fragment fragment;
    protected List<T> items;
    protected LayoutInflater inflater;

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
        initialize();
    }

    public BaseListAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        initialize();
    }

    private void initialize() {
        items = new ArrayList<T>();
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Returns the live list, not a copy; callers fill or change it directly and then notify the
     * adapter.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

}
