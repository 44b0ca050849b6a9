/*
 * Shows a two-tab task screen: a toolbar with back and add buttons above a pager whose two pages
 * are MyWorkFragment instances, set up with list types 1 and 2 and their own search hints. The
 * fragments and titles lists are filled in the same order and handed together to
 * TabFragmentAdapter, and the tab strip then follows the pager. The back button finishes the
 * activity, and the add button passes ApiUrls.taskCreateUrl to H5Launcher. Every resume except the
 * first tells the fragment at the pager's current position to reload.
 */
package com.ralbetra.efficacy.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.util.H5Launcher;
import com.ralbetra.efficacy.view.adapter.TabFragmentAdapter;
import com.ralbetra.efficacy.view.fragment.MyWorkFragment;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.calvonor.middlelib.frame.base.adapter.APSTSViewPager;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerActivity extends BaseActivity {
    private AdvancedPagerSlidingTabStrip tabStrip;
    private APSTSViewPager viewPager;

    private TabFragmentAdapter pagerAdapter;
    /**
     * Parallel to titles: entry i is the page shown under titles.get(i), and onResume looks pages
     * up here by pager position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private boolean firstLaunch = true;
    //标记是否是第一次进入该页面，如果是则不刷新


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.efficacy_activity_task_manager;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tablayout);
        viewPager = (APSTSViewPager) findViewById(R.id.viewpager);
        // mToolbar is inherited from BaseActivity and is assigned here, so every toolbar call
        // below, and bindToolbarListeners, depend on this line running first.
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(),this);
        mToolbar.setTitlText("任务管理");
        mToolbar.setBackVisible(true);
        mToolbar.setButtonRightVisible(true);
        mToolbar.setButtonRightResource(R.drawable.efficacy_icon_add);


        MyWorkFragment workbenchFragment = new MyWorkFragment();
        workbenchFragment.setSearchHint("任务ID/标题");
        workbenchFragment.setListType(1);
        workbenchFragment.setFilterType(0);
        workbenchFragment.setSortType(0);
        // Marked as the current page, as in EfficacyFragmentActivity, so that it loads on entry.
        workbenchFragment.setIndex(0);
        workbenchFragment.setCurrentIndex(0);
        // The second page sets only its hint and list type 2; filter, sort and index stay at
        // whatever MyWorkFragment starts with.
        MyWorkFragment pendingFragment = new MyWorkFragment();
        pendingFragment.setSearchHint("任务Id/标题/问题处理人/项目名称");
        pendingFragment.setListType(2);
        // Insertion order fixes the tabs: the workbench page is position 0 and the pending page is
        // position 1.
        fragments.add(workbenchFragment);
        fragments.add(pendingFragment);

        titles.add("我的工作台");
        titles.add("待处理事项");
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(),this,fragments,titles);
        viewPager.setNoFocus(false);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        bindToolbarListeners();
    }

    private void bindToolbarListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        mToolbar.setOnButtonRightClickListener(new LyNavigationBar.OnButtonRightClickListener() {
            @Override
            public void onButtonRightClick(View v) {
                H5Launcher.openWebPage(mContext, ApiUrls.taskCreateUrl,-1);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Example: the first onResume after creation skips the reload. After returning from the
        // task-creation page with the second tab showing, getCurrentItem() is 1 and
        // pendingFragment reloads. The cast requires every entry in fragments to be a
        // MyWorkFragment.
        if(!firstLaunch) {
            ((MyWorkFragment)fragments.get(viewPager.getCurrentItem())).onReload();
        }
        // Cleared only after the check, so only the very first resume skips the reload.
        firstLaunch = false;
    }
}
