/*
 * Shows three task lists (repair applications, transfer applications and task assignment) as tabs
 * in a view pager and changes the title bar's right action to suit the current tab. initData
 * builds the fragments and titles in matching order, binds them to the pager and opens on the
 * transfer tab. updateTitle then runs on every page change. Opening the batch transfer screen sets
 * a flag, so that onResume refreshes the transfer fragment once when the user comes back.
 */
package com.ralbetra.property.presentation.view.activity.task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.fragment.RepairApplyListFragment;
import com.ralbetra.property.presentation.view.fragment.RepairNotifyFragment;
import com.ralbetra.property.presentation.view.fragment.TransferApplyFragment;
import com.ralbetra.property.presentation.view.weight.LinePagerSlidingTabStrip;
import com.calvonor.middlelib.frame.base.adapter.APSTSViewPager;
import com.calvonor.middlelib.frame.base.adapter.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务Activity
 */
public class TaskActivity extends PropertyBaseActivity {

    private LinePagerSlidingTabStrip tabStrip;
    private APSTSViewPager viewPager;
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Set only just before BatchTransferDealActivity is opened, and cleared in onResume.
     */
    private boolean needsRefresh;

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        RepairApplyListFragment repairApplyFragment = new RepairApplyListFragment();
        // Each fragment gets its own index through both setters. The index matches its place in
        // the fragment list and in the titles list.
        repairApplyFragment.setSelectedPosition(0);
        repairApplyFragment.setPosition(0);
        fragments.add(repairApplyFragment);
        TransferApplyFragment transferApplyFragment = new TransferApplyFragment();
        transferApplyFragment.setSelectedPosition(1);
        transferApplyFragment.setPosition(1);
        fragments.add(transferApplyFragment);
        RepairNotifyFragment repairNotifyFragment = new RepairNotifyFragment();
        repairNotifyFragment.setSelectedPosition(2);
        repairNotifyFragment.setPosition(2);
        fragments.add(repairNotifyFragment);

        List<String> titles = new ArrayList<>();
        titles.add("维修申请");
        titles.add("转单申请");
        titles.add("任务分配");
        // Called here because viewPager and tabStrip must be looked up before the adapter is
        // attached to them.
        initView();
        // 设置Adapter并且和Tabs关联起来
        pagerAdapter = new TabFragmentPagerAdapter(this.getSupportFragmentManager(), this,
                fragments,
                titles);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // These calls run after initView, so the width 30 and text size 16 replace the 10 and 18
        // set there.
        tabStrip.setSelectLineWidth(30);//设置下边的那个线条
        tabStrip.setSelectTextSize(16);//设置选中项的字体大小
        // Opens on index 1, the transfer tab. The updateTitle call below reads this item, so the
        // first title shows the batch action.
        viewPager.setCurrentItem(1);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The right action depends on the tab, so the title is rebuilt on each selection.
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.updateTitle();
    }

    void updateTitle() {
        Title title = new Title();
        title.setTitle("任务");
        // The listener captures this index. Because updateTitle runs again on every page change,
        // the captured value always matches the tab that was current when the listener was set.
        final int position = viewPager.getCurrentItem();
        if (position == 1) {
            title.setRightTitle("批量处理");
            this.setupTitleBar(title, new ActionClickListener() {
                @Override
                public void onActionClick(View view) {
                    // Only the transfer fragment launches the batch screen. The flag is set before
                    // startActivity so that onResume sees it on return.
                    if (pagerAdapter.getItem(position) instanceof TransferApplyFragment) {
                        needsRefresh = true;
                        Intent intent = new Intent(TaskActivity.this, BatchTransferDealActivity.class);
                        TaskActivity.this.startActivity(intent);
                    }
                }
            });
        } else if (position == 0) {
            title.setRightTitle("维修历史");
            this.setupTitleBar(title, new ActionClickListener() {
                @Override
                public void onActionClick(View view) {
                    Intent intent = new Intent(TaskActivity.this, RepairHistoryActivity.class);
                    TaskActivity.this.startActivity(intent);
                }
            });
        } else if (position == 2) {
            // The third tab has no right action, so it gets empty text and a null listener.
            title.setRightTitle("");
            this.setupTitleBar(title, null);
        }
    }

    @Override
    protected void initView() {
        tabStrip = (LinePagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setSelectTextSize(18);
        tabStrip.setSelectLineWidth(10);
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
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            // The flag is cleared either way. A refresh happens only if the transfer fragment is
            // still the current page, so returning on another tab skips it.
            int cur = viewPager.getCurrentItem();
            if (pagerAdapter.getItem(cur) instanceof TransferApplyFragment) {
                TransferApplyFragment transferApplyFragment = (TransferApplyFragment) pagerAdapter.getItem(cur);
                transferApplyFragment.refresh();
            }
        }
    }

}
