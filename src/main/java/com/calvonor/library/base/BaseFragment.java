package com.calvonor.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment: its view is inflated once from getLayoutIdValue() and kept in mRootView.
 */
public class BaseFragment extends Fragment {
    protected View mRootView;
    protected Context context;
    protected LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        context = getActivity();
        if (mRootView == null && getLayoutIdValue() != 0) {
            mRootView = inflater.inflate(getLayoutIdValue(), container, false);
        } else if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            // The view is kept when the fragment's view is rebuilt, e.g. in a pager.
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    public int getLayoutIdValue() {
        return 0;
    }
}
