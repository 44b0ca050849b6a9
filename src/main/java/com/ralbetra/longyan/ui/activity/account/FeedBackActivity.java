/*
 * Hosts the feedback screen, with a toolbar that has a back action above a tab strip and a view
 * pager of two pages: the feedback form and the call page. Fragments and their titles are added in
 * matching order, so index 0 is the form under the first tab and index 1 is the call page. Every
 * touch that reaches the activity is first handed to the form fragment, so it can deal with the
 * soft keyboard, and is then dispatched as usual.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.longyan.utils.KeyboardResizeHelper;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.calvonor.middlelib.frame.base.adapter.APSTSViewPager;
import com.calvonor.middlelib.frame.base.adapter.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity{



    /**
     * Filled in matching order in initViewsAndEvents and handed together to the pager adapter, so
     * position i of one list goes with position i of the other.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private FeedBackFragment feedBackFragment;
    private BaseLazyFragment callFragment;
    private TabFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.tablayout)  AdvancedPagerSlidingTabStrip tablayout;
    @BindView(R.id.viewpager) APSTSViewPager viewpager;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        KeyboardResizeHelper.assistActivity(this);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("意见反馈");
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });


        feedBackFragment = new FeedBackFragment();
        callFragment = new FeedBackCallFragment();
        fragments.add(feedBackFragment);
        fragments.add(callFragment);

        titles.add("体验问题");
        titles.add("账号相关");

        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),this,fragments,titles);
        viewpager.setAdapter(pagerAdapter);
        // The tab strip is attached only after the pager has its adapter, so it can read the pages
        // and titles.
        tablayout.setViewPager(viewpager);

        viewpager.setCurrentItem(0);

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The form fragment sees every event first but acts only on ACTION_DOWN. The event is
        // still passed to super unchanged, so normal dispatch to the views goes on.
        feedBackFragment.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
