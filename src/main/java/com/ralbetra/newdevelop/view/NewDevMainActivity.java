/*
 * Shows the new-development home screen: a transparent toolbar over a banner, a pull-to-refresh
 * area, and tiles that each start one feature activity. initViewsAndEvents binds the views and
 * creates a HomeMenuPresenter with this activity as its DetailCallback. It then calls
 * initListeners, which wires the tiles and issues the first loadMenu, so the presenter must exist
 * before initListeners runs. Results come back through onData, which makes the contacts, funds and
 * receipt tiles visible by access code, or through onFail. Both close the loading dialog and end
 * the pull state, so the same callbacks serve the first load and every later refresh.
 */
package com.ralbetra.newdevelop.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.HomeMenu;
import com.ralbetra.newdevelop.callback.DetailCallback;
import com.ralbetra.newdevelop.presenter.HomeMenuPresenter;
import com.ralbetra.newdevelop.view.clockin.NewDevClockInActivity;
import com.ralbetra.newdevelop.view.contacts.NewDevContactsActivity;
import com.ralbetra.newdevelop.view.funds.FundsFindActivity;
import com.ralbetra.newdevelop.view.receipt.ReceiptFindActivity;
import com.ralbetra.newdevelop.view.report.NewDevReportOfDayActivity;
import com.ralbetra.newdevelop.view.waittodo.WaitTodoListActivity;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.ObservableScrollView;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;

import java.util.List;

/**
 * ARouter registers the activity under this path, so other modules can open it by the path string
 * without a class reference.
 */
@Route(path = "/newDev/main")
public class NewDevMainActivity extends BaseActivity implements DetailCallback<List<HomeMenu>> {

    /**
     * Clicking each tile starts its own feature activity with an explicit intent and no extras.
     */
    private RelativeLayout rlClockIn;
    private RelativeLayout rlReport;
    private RelativeLayout rlContacts;
    private RelativeLayout rlWaitTodo;
    private RelativeLayout rlFunds;
    private RelativeLayout rlReceipt;
    /**
     * Pulling this layout down triggers refreshData, and its pull distance also drives the toolbar
     * visibility.
     */
    private PullToRefreshLayout pullToRefresh;
    private ObservableScrollView homeHeadScroll;
    private TextView tvCount;
    private TextView tvRecord;
    private LinearLayout llContent;
    /**
     * Created in initViewsAndEvents with this activity as the callback; it reports each menu load
     * to onData or onFail.
     */
    private HomeMenuPresenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_new_dev_main;
    }

    @Override
    protected void initViewsAndEvents() {
        // mToolbar is the base class field; it has to be bound here before the status-bar
        // adjustment and the listeners use it.
        mToolbar = findViewById(R.id.common_toolbar);
        pullToRefresh = findViewById(R.id.pulltorefresh);
        homeHeadScroll = findViewById(R.id.home_head_fresh);
        tvCount = findViewById(R.id.tv_count);
        tvRecord = findViewById(R.id.tv_record);
        rlClockIn = findViewById(R.id.rl_clock_in);
        rlReport = findViewById(R.id.rl_report);
        rlContacts = findViewById(R.id.rl_contacts);
        rlWaitTodo = findViewById(R.id.rl_wait_todo);
        rlFunds = findViewById(R.id.rl_funds);
        rlReceipt = findViewById(R.id.rl_receipt);
        llContent = findViewById(R.id.ll_content);
        // The toolbar is pushed below the status bar and made transparent, so the banner set as
        // the scroll header's background shows behind it.
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        homeHeadScroll.setBackgroundResource(R.drawable.newdevelop_home_banner_top);
        mToolbar.setTitlText("新发展");
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        mToolbar.setLightMode(true);
        // Presenter creation must stay before initListeners, because initListeners calls loadMenu
        // on it.
        presenter = new HomeMenuPresenter(this, mContext);
        initListeners();
    }

    private void initListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        pullToRefresh.setOnpullableListener(new PullToRefreshLayout.OnPullableListener() {
            @Override
            public void onPull(float distance) {
                // Any positive pull distance hides the toolbar. A distance of zero or below, or a
                // pull reset, shows it again.
                if (distance > 0) {
                    mToolbar.setVisibility(View.INVISIBLE);
                } else {
                    mToolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPullReset() {
                mToolbar.setVisibility(View.VISIBLE);
            }
        });
        pullToRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh skips showLoading; onData or onFail later calls refreshFinish to close
                // the pull header.
                refreshData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // 打卡
        rlClockIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewDevMainActivity.this, NewDevClockInActivity.class);
                startActivity(intent);
            }
        });
        // 日报
        rlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewDevMainActivity.this, NewDevReportOfDayActivity.class);
                startActivity(intent);
            }
        });
        // 通讯录
        rlContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewDevMainActivity.this, NewDevContactsActivity.class);
                startActivity(intent);
            }
        });
        // 待办事项
        rlWaitTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewDevMainActivity.this, WaitTodoListActivity.class);
                startActivity(intent);
            }
        });
        // 资金查询
        rlFunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewDevMainActivity.this, FundsFindActivity.class);
                startActivity(intent);
            }
        });
        // 发票查询
        rlReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewDevMainActivity.this, ReceiptFindActivity.class);
                startActivity(intent);
            }
        });

        //隐藏可扩展的数据
        rlContacts.setVisibility(View.GONE);
        // Contacts starts hidden and only onData can show it. The loading dialog is shown for
        // the first load only; a pull refresh relies on the pull header.
        showLoading("");
        presenter.loadMenu();
    }

    /**
     * Reloads the menus without the loading dialog. onData or onFail ends the pull state.
     */
    private void refreshData() {
        presenter.loadMenu();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onData(List<HomeMenu> homeMenus, int purpose) {
        // Both calls run for the first load and for refreshes alike; refreshFinish gets 0 here on
        // data and 1 in onFail.
        hideLoading();
        pullToRefresh.refreshFinish(0);
        // A null or empty list leaves the tiles as they are.
        if (homeMenus != null && homeMenus.size() > 0) {
            for (HomeMenu homeMenu : homeMenus) {
                String accessCode = homeMenu.getData().getAccessCode();
                // Codes are matched exactly and any other code is ignored. Tiles are only made
                // visible here, never hidden, so a tile shown by an earlier load stays shown after
                // a refresh that no longer lists its code. Example: menus with codes funds-APP and
                // receipt-APP show those two tiles, and contacts stays hidden.
                switch (accessCode) {
                    // 通讯录
                    case "contacts-APP":
                        rlContacts.setVisibility(View.VISIBLE);
                        break;
                    // 资金查询
                    case "funds-APP":
                        rlFunds.setVisibility(View.VISIBLE);
                        break;
                    // 发票查询
                    case "receipt-APP":
                        rlReceipt.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public void onFail(String s, int purpose) {
        hideLoading();
        // A failed load changes no tiles; it only closes the loading dialog and the pull state.
        pullToRefresh.refreshFinish(1);
    }
}
