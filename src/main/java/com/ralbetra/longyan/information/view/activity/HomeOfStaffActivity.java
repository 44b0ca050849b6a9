/*
 * Shows a tabbed list of categories. On start it shows a loading state and asks a
 * CategoryPresenter, which receives this activity as its ValueListView, to load the categories. A
 * successful result arrives in showSearchResults, which removes any error overlay and builds one
 * tab and one ListDetailFragment per category. A ViewPager holds the pages, and two listeners keep
 * its selection in step with the tabs. A failure arrives in showMessage, which lays a full-screen
 * error view over the content; its refresh button repeats the same load, so the two callbacks can
 * alternate any number of times.
 */
package com.ralbetra.longyan.information.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.ValueListView;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.information.adapter.CollectPagerAdapter;
import com.ralbetra.longyan.information.view.fragment.ListDetailFragment;
import com.ralbetra.longyan.presenter.CategoryPresenter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;

import java.util.ArrayList;

/**
 * desc    :  员工之家
 */
public class HomeOfStaffActivity extends BaseActivity implements View.OnClickListener, ValueListView {
    private TabLayout tabLayout;
    private LinearLayout parentView;
    private ViewPager viewPager;
    /**
     * Created on the first addTabFragment call; holds the pages that are handed to the pager
     * adapter.
     */
    private ArrayList<Fragment> fragments;
    private CategoryPresenter presenter;
    private ImageView backButton;
    /**
     * Holds the error overlay while it is attached; showSearchResults sets it back to null after
     * detaching it, so the next failure inflates a fresh one.
     */
    private View emptyView;
    private TextView refreshButton;
    private TextView errorTitle;
    private ImageView errorBack;
    private TextView errorText;
    /**
     * The error text as the layout defines it, captured once per inflation so the network case can
     * restore it after a server message replaced it.
     */
    private CharSequence errorTextDefault;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_homeofstaff;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
    @Override
    protected void initViewsAndEvents() {
        TextView tvStatusBar = (TextView) findViewById(R.id.head_status_bar);
        TextView titleTextView = (TextView) findViewById(R.id.title_bar_title_text);
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        tabLayout = (TabLayout) findViewById(R.id.tab_headline_homeofstaff);

        viewPager = (ViewPager) findViewById(R.id.vp_homeofstaff);

        parentView = (LinearLayout) findViewById(R.id.parent_view_information);

        titleTextView.setText("员工之家");

        ImageUtils.adjustViewForStatusBar(tvStatusBar, this);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        // The presenter answers through showSearchResults or showMessage, and both hide the
        // loading state shown on the next line.
        presenter = new CategoryPresenter(this);
        showLoading(null);
        presenter.loadCategories();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void showSearchResults(ArrayList<String> result, ArrayList<String> cateIds) {
        hideLoading();
        // Detaching and nulling the overlay here lets showErrorView build and attach a new one if
        // a later refresh fails.
        if (emptyView != null && emptyView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) emptyView.getParent();
            viewGroup.removeView(emptyView);
            emptyView = null;
        }
        setupTabs(result, cateIds);
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        showErrorView(msg);
    }

    /**
     * titleList and categories are parallel lists: tab i shows titleList.get(i) and its page gets
     * categories.get(i), so categories must have at least as many entries as titleList. Existing
     * tabs are dropped first, and a failure there is only logged.
     */
    public void setupTabs(final ArrayList<String> titleList, ArrayList<String> categories) {
        try {
            if (tabLayout != null) {
                tabLayout.removeAllTabs();
            }
        } catch (Exception ex) {
            Logger.getInstance().logException(ex);
        }

        for (int i = 0; i < titleList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.laborunion_tabtitle_information, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tabtitle_information);
            textView.setText(titleList.get(i));

            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
            // The whole id list is passed along so addTabFragment can tell when the last page has
            // been added and only then build the pager adapter.
            addTabFragment(categories.get(i), categories);
        }

        //设置tablayout点击viewpager联动
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Tab positions match pager pages one to one because both are added in the
                    // same loop order.
                    viewPager.setCurrentItem(tab.getPosition());
                } catch (Exception ex) {
                    Logger.getInstance().logException(ex);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void addTabFragment(String category, ArrayList<String> categoryIds) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        Bundle bundle = new Bundle();

        // Each page gets the fixed value 1 under "i" and its category id under the key "position".
        bundle.putInt("i", 1);
        bundle.putString("position", category);
        ListDetailFragment listFragment = new ListDetailFragment();
        listFragment.setArguments(bundle);
        fragments.add(listFragment);

        // The adapter is attached only when the fragment count equals the number of category ids.
        // With three ids, the first two calls only collect fragments, and the third builds the
        // adapter, shows page 0 and registers the page listener.
        if (fragments.size() == categoryIds.size()) {
            CollectPagerAdapter adapte = new CollectPagerAdapter(this.getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapte);
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(pageListener);
        }
    }

    /**
     * Counterpart of the tab listener: when the user swipes to a page, the tab at the same index
     * is selected so the tab strip follows the pager.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pPosition) {
            System.out.println("================" + pPosition);
            try {
                // getTabAt can return null for an index with no tab; the resulting exception is
                // caught and logged, so the swipe does not crash.
                tabLayout.getTabAt(pPosition).select();
            } catch (Exception ex) {
                Logger.getInstance().logException(ex);
            }
        }
    };

    private void showErrorView(String msg) {
        // The overlay is inflated and attached only while none is in place; repeated errors reuse
        // it and only refresh its texts and listeners below.
        if (emptyView == null) {
            emptyView = View.inflate(this, R.layout.publictools_layout_error_network, null);

            errorTitle = (TextView) emptyView.findViewById(R.id.title_bar_title_text);
            refreshButton = (TextView) emptyView.findViewById(R.id.error_network_fresh_rigth);
            errorBack = (ImageView) emptyView.findViewById(R.id.title_bar_back);
            errorText = (TextView) emptyView.findViewById(R.id.error_network_text);
            errorTextDefault = errorText.getText();
            TextView errorStatus = (TextView) emptyView.findViewById(R.id.title_null);

            refreshButton.setVisibility(View.VISIBLE);

            ImageUtils.adjustViewForStatusBar(errorStatus, this);
            errorBack.setVisibility(View.VISIBLE);

            // The overlay goes into the FrameLayout that holds the content layout, with
            // MATCH_PARENT both ways so it covers the tabs and pager. The cast requires
            // parentView's parent to be a FrameLayout.
            FrameLayout parent = (FrameLayout) parentView.getParent();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            );

            if (emptyView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) emptyView.getParent();
                viewGroup.removeView(emptyView);
            }
            parent.addView(emptyView, params);
        }

        errorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Retrying shows the loading state again and repeats the category load; the outcome comes
        // back through showSearchResults or showMessage, as it does on start.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                presenter.loadCategories();
            }
        });

        // Only this exact message selects the network title, and errorText is then reset to its layout
        // default. Any other text, null included, sets both the server title and the server text.
        if (TextUtils.equals(msg, "网络断开，努力连接中...")) {
            errorTitle.setText(R.string.error_network_title);
            errorText.setText(errorTextDefault);
        } else {
            errorTitle.setText(R.string.error_sever_title);
            errorText.setText(R.string.error_sever_down);
        }
    }


}
