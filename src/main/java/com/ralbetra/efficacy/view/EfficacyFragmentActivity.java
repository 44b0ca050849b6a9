/*
 * Builds a two-tab pager from the int extra fragment_type, which is read once in
 * initViewsAndEvents and defaults to 0. setupPages picks the toolbar title, the fragment class and
 * the tab labels, and gives each fragment a report type. It then wires the fragments and titles
 * into a TabFragmentAdapter, the view pager and the tab strip. onResume reloads only the fragment
 * on the visible tab.
 */
package com.ralbetra.efficacy.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.view.adapter.TabFragmentAdapter;
import com.ralbetra.efficacy.view.fragment.AcceptReportFragment;
import com.ralbetra.efficacy.view.fragment.ReleaseToAgreeFragment;
import com.ralbetra.efficacy.view.fragment.ReviewReportFragment;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.calvonor.middlelib.frame.base.adapter.APSTSViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 fragment_type 展示验收报告、回访报告或持续发布的两个标签页.
 */
public class EfficacyFragmentActivity extends BaseActivity {


    private AdvancedPagerSlidingTabStrip tabStrip;
    private APSTSViewPager viewPager;
    /**
     * Pager pages in tab order: index i here pairs with index i in tabTitles and with the pager's
     * current item.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private TabFragmentAdapter pagerAdapter;
    /**
     * Typed as BaseLazyFragment so that setIndex, setCurrentIndex and onReload can be called
     * whichever concrete class setupPages chose.
     */
    private BaseLazyFragment firstFragment;
    private BaseLazyFragment secondFragment;
    private List<String> tabTitles = new ArrayList<String>();
    private boolean firstResume = true;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.efficacy_activity_reviewreport;
    }

    @Override
    protected void initViewsAndEvents() {
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tablayout);
        viewPager = (APSTSViewPager) findViewById(R.id.viewpager);
        // mToolbar is an inherited field and must be assigned before setupPages and
        // setupBackClick, which both use it.
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), EfficacyFragmentActivity.this);
        setupPages(getIntent().getIntExtra("fragment_type", 0));
        setupBackClick();
    }

    private void setupPages(int type) {
        // The acceptance and review setups pass report types 0 and 1 to their two fragments, while
        // the release setup passes 2 and 3; only the first fragment is given index 0 and current
        // index 0.
        switch (type) {
            /*验收报告*/
            case 0:
                mToolbar.setTitlText("验收报告");
                firstFragment = new AcceptReportFragment();
                ((AcceptReportFragment) firstFragment).setReportType(0);
                firstFragment.setIndex(0);
                firstFragment.setCurrentIndex(0);

                secondFragment = new AcceptReportFragment();
                ((AcceptReportFragment) secondFragment).setReportType(1);
                tabTitles.add("待处理");
                tabTitles.add("已完成");
                break;
            /*回访报告*/
            case 1:
                mToolbar.setTitlText("回访报告");
                firstFragment = new ReviewReportFragment();
                ((ReviewReportFragment) firstFragment).setReportType(0);
                firstFragment.setIndex(0);
                firstFragment.setCurrentIndex(0);

                secondFragment = new ReviewReportFragment();
                ((ReviewReportFragment) secondFragment).setReportType(1);
                tabTitles.add("待处理");
                tabTitles.add("已完成");
                break;
            /*持续发布*/
            case 2:
                mToolbar.setTitlText("持续发布");
                firstFragment = new ReleaseToAgreeFragment();
                ((ReleaseToAgreeFragment) firstFragment).setReportType(2);
                firstFragment.setIndex(0);
                firstFragment.setCurrentIndex(0);

                secondFragment = new ReleaseToAgreeFragment();
                ((ReleaseToAgreeFragment) secondFragment).setReportType(3);
                tabTitles.add("待审批");
                tabTitles.add("已审批");
                break;
        }

        mToolbar.setBackVisible(true);
        fragments.add(firstFragment);
        fragments.add(secondFragment);

        // The fragment and title lists must be filled before the adapter is built, and the adapter
        // must be set on the pager before the tab strip is attached, because the strip takes its
        // tabs from the pager's adapter.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        viewPager.setNoFocus(false);
        // A limit of 1 keeps the page next to the current one alive, which with two tabs keeps
        // both fragments.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void setupBackClick() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View view) {

                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast assumes every page is a BaseLazyFragment, which holds for all three setups.
        if (!firstResume) {
            // 首次进入不重新加载，之后回到页面时重新加载当前标签页.
            ((BaseLazyFragment) fragments.get(viewPager.getCurrentItem())).onReload();
        }
        firstResume = false;
    }
}
