/*
 * Hosts three task lists as swipeable tabs. Each tab is a WaitTodoListFragment told which data to
 * show through its "dataType" argument: BACKLOG, FINISHED or STARTED. The fragments and the tab
 * titles are added in matching order, so index i in both lists is the same tab, and the pager
 * opens on the first. From the second onResume on, every fragment is asked to reload, so returning
 * from another screen refreshes the lists.
 */
package com.ralbetra.newdevelop.view.waittodo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.TabPagerAdapter;
import com.calvonor.middlelib.frame.base.adapter.APSTSViewPager;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办任务中心
 */

public class WaitTodoListActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip tabStrip;
    private APSTSViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Order must match tabTitles. onResume casts every entry to WaitTodoListFragment, so only that
     * type may be added here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    /**
     * 不绑定EventBus
     *
     * @return boolean
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_wait_todo_list;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViewsAndEvents() {

        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tablayout);
        viewPager = (APSTSViewPager) findViewById(R.id.viewpager);
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("待办中心");
        mToolbar.setGuiderVisible(true);

        // Only the first tab's fragment receives setIndex(0) and setCurrentIndex(0); the other two
        // get just their dataType argument.
        WaitTodoListFragment waitDoFragment = new WaitTodoListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("dataType", "BACKLOG");
        waitDoFragment.setArguments(bundle1);
        waitDoFragment.setIndex(0);
        waitDoFragment.setCurrentIndex(0);

        WaitTodoListFragment alDoFragment = new WaitTodoListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("dataType", "FINISHED");
        alDoFragment.setArguments(bundle2);

        WaitTodoListFragment startFragment = new WaitTodoListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("dataType", "STARTED");
        startFragment.setArguments(bundle3);


        fragments.add(waitDoFragment);
        fragments.add(alDoFragment);
        fragments.add(startFragment);
        tabTitles.add("待办任务");
        tabTitles.add("已办任务");
        tabTitles.add("我发起的");
        // The adapter takes both lists together and pairs them by position to build the pages and
        // their titles.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        viewPager.setNoFocus(false);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(3);
        bindListeners();
    }

    /**
     * True until the end of the first onResume, so the reload is skipped on the first showing and
     * runs on every later return to this screen.
     */
    private boolean firstResume = true;

    private void bindListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            try {
                // If reloading any fragment throws, the loop stops and only the fragment on the
                // current page is reloaded, so at least the visible tab refreshes; fragments
                // before the failing one may already have reloaded.
                for (int i = 0; i < fragments.size(); i++) {
                    WaitTodoListFragment childFragment = (WaitTodoListFragment) fragments.get(i);
                    childFragment.onReload();
                }
            } catch (Exception e) {
                e.printStackTrace();
                WaitTodoListFragment childFragment = (WaitTodoListFragment) fragments.get(viewPager.getCurrentItem());
                childFragment.onReload();
            }
        }
        firstResume = false;
    }

    @Override
    public void onNetWorkAvailable() {
        // Only delegates to the base class; no tab is reloaded here.
        super.onNetWorkAvailable();

    }
}
