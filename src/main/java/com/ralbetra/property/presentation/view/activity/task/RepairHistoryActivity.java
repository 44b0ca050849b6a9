/*
 * Shows repair history as two tabs, running and completed, in a view pager under a sliding tab
 * strip. initView finds the pager and strip. initData then builds the two fragments and their
 * titles, attaches them through TabFragmentPagerAdapter and opens the first tab. initData uses
 * viewPager and tabStrip, so it depends on initView having run first.
 */
package com.ralbetra.property.presentation.view.activity.task;

import android.support.v4.app.Fragment;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.fragment.RepairCompleteFragment;
import com.ralbetra.property.presentation.view.fragment.RepairRunningFragment;
import com.ralbetra.property.presentation.view.weight.LinePagerSlidingTabStrip;
import com.calvonor.middlelib.frame.base.adapter.APSTSViewPager;
import com.calvonor.middlelib.frame.base.adapter.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RepairHistoryActivity extends PropertyBaseActivity {
    private APSTSViewPager viewPager;
    private LinePagerSlidingTabStrip tabStrip;

    @Override
    protected void initView() {
        tabStrip = (LinePagerSlidingTabStrip) findViewById(R.id.tabs);
        // These sizes are set again to 16 and 30 after setViewPager in initData.
        tabStrip.setSelectTextSize(18);
        tabStrip.setSelectLineWidth(10);

        viewPager = (APSTSViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        Title title = new Title();

        title.setTitle("维修历史");
        setupTitleBar(title, null);

        List<Fragment> fragments = new ArrayList<>();

        RepairRunningFragment runningFragment = new RepairRunningFragment();
        // Each fragment gets its own index, 0 or 1, matching its place in the fragments and titles
        // lists.
        runningFragment.setSelectedPosition(0);
        runningFragment.setPosition(0);
        fragments.add(runningFragment);

        RepairCompleteFragment completeFragment = new RepairCompleteFragment();
        completeFragment.setSelectedPosition(1);
        completeFragment.setPosition(1);
        fragments.add(completeFragment);

        // Titles must follow the fragment order: "未完成" pairs with the running fragment and "已完成"
        // with the completed one.
        List<String> titles = new ArrayList<>();
        titles.add("未完成");
        titles.add("已完成");

        TabFragmentPagerAdapter tabFragmentPagerAdapter =
                new TabFragmentPagerAdapter(getSupportFragmentManager(),this, fragments, titles);

        viewPager.setAdapter(tabFragmentPagerAdapter);
        // Attached after the adapter is set so the strip can build its tabs from the pager's
        // pages.
        tabStrip.setViewPager(viewPager);

        tabStrip.setSelectLineWidth(30);
        tabStrip.setSelectTextSize(16);
        // 默认进入未完成
        tabStrip.setSelectItem(0);
        // Keeps the pager on the same tab the strip selected.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_common_tab;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
