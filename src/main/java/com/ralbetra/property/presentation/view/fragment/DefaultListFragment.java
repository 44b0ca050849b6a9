/*
 * Fragment that injects itself through AppComponent and returns the view that BaseFragment2
 * builds.
 */
package com.ralbetra.property.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.base.BaseFragment2;
import com.ralbetra.property.R;

public class DefaultListFragment extends BaseFragment2 {

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // This inflated view is neither attached nor returned; what the screen shows comes from
        // super.onCreateView.
        inflater.inflate(R.layout.property_fragment_recyeler, null);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
