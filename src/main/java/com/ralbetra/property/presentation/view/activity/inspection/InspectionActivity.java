/*
 * Two-tab inspection screen. Tab 0 holds a RunningInspectionFragment and tab 1 an
 * InspectionListFragment, shown through TabFragmentPagerAdapter in a view pager tied to a tab
 * strip. The title bar action opens InspectionHistoryActivity. initData relies on tabStrip and
 * viewPager having been found in initView, and onAction passes the list fragment's callback on to
 * reload that tab's data.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.fragment.InspectionListFragment;
import com.ralbetra.property.presentation.view.fragment.RunningInspectionFragment;
import com.ralbetra.property.presentation.view.weight.LinePagerSlidingTabStrip;
import com.calvonor.middlelib.frame.base.adapter.APSTSViewPager;
import com.calvonor.middlelib.frame.base.adapter.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class InspectionActivity extends PropertyBaseActivity implements InspectionListFragment.ActionListener {

    private LinePagerSlidingTabStrip tabStrip;
    private APSTSViewPager viewPager;
    /**
     * Kept as a field so onAction can reach the second tab; it is null until initData has run.
     */
    private InspectionListFragment inspectionFragment;

    @Override
    protected void initData() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        //进行中
        RunningInspectionFragment runningInspectionFragment = new RunningInspectionFragment();
        // Each fragment gets the same index as its place in fragmentList and titles.
        runningInspectionFragment.setSelectedPosition(0);
        runningInspectionFragment.setPosition(0);
        fragmentList.add(runningInspectionFragment);

        inspectionFragment = new InspectionListFragment();
        inspectionFragment.setSelectedPosition(1);
        inspectionFragment.setPosition(1);
        fragmentList.add(inspectionFragment);
        // The titles must line up with fragmentList: index 0 is the running tab and index 1 the
        // ended tab.
        List<String> titles = new ArrayList<String>();
        titles.add("正在进行");
        titles.add("已结束");



        TabFragmentPagerAdapter fragmentAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragmentList, titles);
        viewPager.setAdapter(fragmentAdapter);
        tabStrip.setViewPager(viewPager);
        // This width of 30 replaces the 9 set in initView, because initData sets it again after
        // binding the pager.
        tabStrip.setSelectLineWidth(30);
        tabStrip.setSelectTextSize(16);
        // The strip and the pager are both moved to tab 0 so they start in step.
        tabStrip.setSelectItem(0);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        Title title = new Title();
        title.setTitle("巡检");
        title.setRightTitle("巡检历史");
        setupTitleBar(title, new ActionClickListener() {

            @Override
            public void onActionClick(View view) {
                Intent intent = new Intent(InspectionActivity.this, InspectionHistoryActivity.class);
                startActivity(intent);

            }
        });

        tabStrip = (LinePagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setSelectLineWidth(9);
        viewPager = (APSTSViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_common_tab;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onAction() {
        inspectionFragment.reloadData();
    }
}
