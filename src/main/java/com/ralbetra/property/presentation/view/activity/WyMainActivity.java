/*
 * Home screen of the property inspection module: it builds a menu grid, asks HomePresenter for the
 * user's access state, and reshapes the menu to fit that state. The presenters call back through
 * MessageView and HomeView: showPage sets the menu, hidePage stores the state, showPageRange sets
 * badge counts, showHome offers a resource download and showPageError handles failures. The state
 * is cached in shared prefs as "<date>_<employee id>_<state>". A later launch on the same day then
 * refreshes instead of doing a first load, and offline it rebuilds the menu from the cached state.
 * loginUser is filled by the ARouter inject in initView and is read in initData, so that inject
 * must run first.
 */
package com.ralbetra.property.presentation.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbetra.longyan.framework.tracking.BuryTracker;
import com.ralbetra.longyan.publicdata.service.ILoginUser;
import com.ralbetra.longyan.publicdata.view.dialog.AlertDialog;
import com.ralbetra.longyan.publicdata.view.toast.Toast;
import com.ralbetra.property.R;
import com.ralbetra.property.data.net.BizException;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.app.SessionPrefs;
import com.ralbetra.property.presentation.config.ServerConfig;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.HomePresenter;
import com.ralbetra.property.presentation.inspection.presenter.HomeTaskPresenter;
import com.ralbetra.property.presentation.callback.HomeView;
import com.ralbetra.property.presentation.callback.MessageView;
import com.ralbetra.property.presentation.view.activity.forms.FormsActivity;
import com.ralbetra.property.presentation.view.activity.help.HelpActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionListActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionSubmitActivity;
import com.ralbetra.property.presentation.view.activity.repair.RepairActivity;
import com.ralbetra.property.presentation.view.activity.task.TaskActivity;
import com.ralbetra.property.presentation.view.adapter.MainMenuAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.dialog.CommonDialog;
import com.ralbetra.property.presentation.view.dialog.CommonDialog.ButtonClickListener;
import com.ralbetra.property.presentation.view.weight.CustomAlertDialog;
import com.ralbetra.property.presentation.view.weight.NotifyTitleView;
import com.ralbetra.property.util.AppSettingsHelper;
import com.ralbetra.property.util.CameraPermissionChecker;
import com.ralbetra.property.util.DateUtils;
import com.ralbetra.property.util.SharedPrefsUtil;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/wy/main")
public class WyMainActivity extends PropertyBaseActivity implements View.OnClickListener, MessageView, HomeView {
    private NotifyTitleView notifyTitleView;
    private GridView gridView;
    private MainMenuAdapter menuAdapter;
    /**
     * Date plus employee id, e.g. "D_42" for date text D and employee 42; hidePage and
     * showPageError append "_<state>" to it before saving.
     */
    private String userDateKey;
    /**
     * Stays 0 until showPage runs; the forms click and onResume only treat 1, 2 and 3 as states
     * with full access.
     */
    private int currentState;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    private LinearLayout contentLayout;
    /**
     * Only 0 and 5 are passed to loadUserInfo here; showPage switches on the raw numbers 1 to 6
     * instead of these names.
     */
    public final static int STATE_DEFAULT = 0;
    public final static int STATE_FIRST_LOAD = 1;
    public final static int STATE_ACTIVE = 2;
    public final static int STATE_REFRESH = 5;
    //扫一扫
    private TextView scanTextView;
    /**
     * Starts with four items in the order polling, fix, alarm, help; showPage inserts or removes
     * items by position, so that order matters.
     */
    private List<MainMenuAdapter.MenuItem> menuItems = new ArrayList<>();

    @Inject
    protected HomePresenter statePresenter;
    @Inject
    protected HomeTaskPresenter dataPresenter;
    /**
     * Kept in a field so the neutral-button callback created in showHome can dismiss the same
     * dialog.
     */
    CustomAlertDialog updateDialog;

    /**
     * Filled by WyMainActivity$$ARouter$$Autowired when ARouter.inject runs, not by the Dagger
     * component.
     */
    @Autowired(name = "/longyan/service/loginUser")
    ILoginUser loginUser;

    /**
     * True until a same-day cache entry for this employee is found or hidePage stores one; it
     * picks STATE_DEFAULT or STATE_REFRESH loading and decides whether a failure blocks the
     * screen.
     */
    private boolean firstLoad=true ;
    BuryTracker tracker ;

    @Override
    protected void initView() {
        // Must run before initData reads loginUser.emplId(), or that call would hit a null field.
        ARouter.getInstance().inject(this);
        dataPresenter.setView(this);
        statePresenter.setView(this);
        // Every trackClick and trackPage call below goes through this tracker, keyed by the
        // session's employee id.
        tracker = new BuryTracker(SessionPrefs.getEmployeeId());

        //页面title
        Title pageTitle = new Title();
        pageTitle.setTitle("物业巡检");
        setupTitleBar(pageTitle, null);

        //扫一扫
        scanTextView = (TextView) findViewById(R.id.main_tv_zxing);
        gridView = (GridView) findViewById(R.id.main_grid);
        notifyTitleView = (NotifyTitleView) findViewById(R.id.main_notify);

        emptyLayout = (RelativeLayout) findViewById(R.id.mainEmptyViewRR);
        emptyTextView = (TextView) findViewById(R.id.mainEmptyViewTv);
        contentLayout = (LinearLayout) findViewById(R.id.mainTabLL);

        scanTextView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        dataPresenter.clearCache();
        // Example: date text D and employee 42 give "D_42".
        userDateKey = DateUtils.getCurrentDate() + "_" + loginUser.emplId();
        String cacheKey = SharedPrefsUtil.getObject("userDate", String.class);
        // The trailing "_" makes the prefix match exact: a cached "D_42_2" matches employee 42,
        // but employee 4's prefix "D_4_" does not match it, so that employee still loads as first.
        if (!TextUtils.isEmpty(cacheKey) && cacheKey.startsWith(userDateKey + "_")) {
            firstLoad = false ;
        }

        // Index 0 is read by showPageRange as the polling item and index 1 as the repair item.
        MainMenuAdapter.MenuItem taskItem = new MainMenuAdapter.MenuItem();
        taskItem.title = "巡检";
        taskItem.type = "polling";
        taskItem.iconRes = R.drawable.property_main_polling;
        menuItems.add(taskItem);

        MainMenuAdapter.MenuItem repairItem = new MainMenuAdapter.MenuItem();
        repairItem.title = "报修";
        repairItem.type = "fix";
        repairItem.iconRes = R.drawable.property_main_fix;
        menuItems.add(repairItem);

        MainMenuAdapter.MenuItem lockItem = new MainMenuAdapter.MenuItem();
        lockItem.title = "离人报警";
        lockItem.type = "alarm";
        lockItem.iconRes = R.drawable.property_main_alarm;
        menuItems.add(lockItem);

        MainMenuAdapter.MenuItem helpItem = new MainMenuAdapter.MenuItem();
        helpItem.title = "帮助";
        helpItem.type = "help";
        helpItem.iconRes = R.drawable.property_main_help;
        menuItems.add(helpItem);

        // After any change to menuItems, notifyDataSetChanged must be called so the grid redraws.
        menuAdapter = new MainMenuAdapter(WyMainActivity.this, menuItems);
        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The filler item that showPage adds for states 4 to 6 has no type, so a tap on it
                // does nothing.
                if (!TextUtils.isEmpty(menuAdapter.getMenuItem(position).type)) {
                    switch (menuAdapter.getMenuItem(position).type) {
                        case "polling"://巡检
                            tracker.trackClick(WyMainActivity.this,"e.android.click", "910.000.11.01.00.000.01", "wuye.inspection");
                            startActivity(new Intent(WyMainActivity.this, InspectionActivity.class));
                            break;
                        case "job"://任务
                            tracker.trackClick(WyMainActivity.this,"e.android.click", "910.000.11.01.00.000.02", "wuye.task");
                            startActivity(new Intent(WyMainActivity.this, TaskActivity.class));
                            break;
                        case "fix"://报修
                            tracker.trackClick(WyMainActivity.this,"e.android.click", "910.000.11.01.00.000.03", "wuye.repair");
                            startActivity(new Intent(WyMainActivity.this, RepairActivity.class));
                            break;
                        case "help"://帮助
                            tracker.trackClick(WyMainActivity.this,"e.android.click", "910.000.11.01.00.000.05", "wuye.help");
                            startActivity(new Intent(WyMainActivity.this, HelpActivity.class));
                            break;
                        case "forms"://报表
                            tracker.trackClick(WyMainActivity.this,"e.android.click", "910.000.11.01.00.000.04", "wuye.report");
                            // States 1, 2 and 3 open the native reports screen; any other state
                            // opens the calendar page of the H5 host in WyWebActivity.
                            if (currentState == STATE_FIRST_LOAD || currentState == STATE_ACTIVE || currentState == 3) {
                                startActivity(new Intent(WyMainActivity.this, FormsActivity.class));
                            } else {
                                Intent intent = new Intent(WyMainActivity.this, WyWebActivity.class);
                                intent.putExtra("type", WyWebActivity.TYPE_CALENDAR);
                                intent.putExtra("to_web_view", ServerConfig.h5Host);
                                startActivity(intent);
                            }
                            break;
                        // Opens the login URL in WyWebActivity in its token URL mode, whatever the
                        // current state.
                        case "alarm"://离人
                            Intent intent = new Intent(WyMainActivity.this, WyWebActivity.class);
                            intent.putExtra("type", WyWebActivity.TYPE_TOKEN_URL);
                            intent.putExtra("to_web_view", ServerConfig.loginUrl);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
        //加载数据
        if (NetworkUtils.isConnected(this)) {
            // A first load asks with STATE_DEFAULT, so a failure shows the blocking retry dialog;
            // a same-day reload asks with STATE_REFRESH, so a failure only shows a toast.
            if(firstLoad) {
                statePresenter.loadUserInfo(STATE_DEFAULT);
            }else{
                statePresenter.loadUserInfo(STATE_REFRESH) ;
            }
        } else {
            // Offline on a first load there is no cached state to show, so the network error view
            // replaces the menu.
            if(firstLoad) {
                showEmptyView(R.drawable.property_icon_net_error, "网络断开，努力连接中...", true);
            }else{
                // the cached key is "<date>_<employee id>_<state>"
                int state = Integer.parseInt(cacheKey.split("_")[2]);
                // The cached key "D_42_2" splits into ["D", "42", "2"], so showPage(2) rebuilds
                // the menu; index 2 holds the state only while the date text itself contains no
                // underscore.
                showPage(state);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_wy_main;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onClick(View v) {
        // Scanning needs the camera; without permission a dialog points the user to the settings
        // screen instead of opening the scanner.
        if (v.getId() == R.id.main_tv_zxing) {//扫一扫
            if (CameraPermissionChecker.hasCameraPermission()) {
                tracker.trackClick(WyMainActivity.this,"e.android.click", "910.000.11.01.00.000.06", "wuye.scan");
                // Request code 1 is the case that onActivityResult handles.
                startActivityForResult(new Intent(this, CaptureActivity.class), 1);
            } else {
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {

        // Tapping "设置" first tries the helper's permission settings intent. If that throws, it
        // opens the system app details page for this package. If that throws too, it only prints
        // the stack trace.
        new CommonDialog.Builder(this)
                .setTitle(getString(R.string.property_camera_premissin_rquest))
                .setSureText("设置")
                .setTitlePadding(20, 20).
                setSureListener(new ButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = AppSettingsHelper.getPermissionSettingIntent(WyMainActivity.this);
                            startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan can return no data, so nothing is read from it.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    String result = data.getStringExtra("result");//二维码判断
                    // Only scan results that contain this marker go on to the inspection list,
                    // which receives the raw text; any other result shows a 3-second toast.
                    if (result.contains("LY021801")) {
                        Intent intent = new Intent(this, InspectionListActivity.class);
                        intent.putExtra("result", result);
                        startActivity(intent);
                    } else {
                        new Toast(this, false, "不符合扫描规则", false).show(3000);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackPage(this, "e.android.pvuv", "910.000.11.00.00.000.00");
        dataPresenter.showUnsubmittedSummary();
        // Counts are refreshed only for states 1 to 3; showPageRange(0, 0) first resets the badges
        // from local data. The server count is then asked for only when online and after a state
        // has been cached.
        if (currentState == STATE_FIRST_LOAD || currentState == STATE_ACTIVE || currentState == 3) {
            showPageRange(0, 0);
            if (NetworkUtils.isConnected(this)&&!firstLoad) {
                statePresenter.notifyCount(1);
            }

        }
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showHome(final HomeApi.HomeRes result) {
        // The presenter can answer after the activity is closing, and showing a dialog on a
        // finished activity would fail; isDestroyed needs API 17, hence the annotation.
        if (isFinishing() || isDestroyed()) return;

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder();
        builder.setButtonMode(1);
        builder.setMessage("检查到最新任务资源包");
        builder.setNeutralText("立即下载");
        builder.setListener(new CustomAlertDialog.AlertDialogListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
            }

            @Override
            public void onNeutral() {
                // Only the neutral "download now" button acts: it closes the dialog and passes the
                // response on to the presenter with state 2.
                updateDialog.dismiss();

                statePresenter.updateMainDataAndNotify(result, 2);

            }
        });

        updateDialog = builder.create(this, false);
        updateDialog.show();
    }

    @Override
    public void showPageError(int state, Throwable e) {
        // A BizException of type "500001" stores state 100 for today. On the next offline launch
        // that day, showPage(100) falls to its default case and shows the no-permission view
        // again.
        if (e instanceof BizException && ((BizException) e).getErrorType().equals("500001")) {
            SharedPrefsUtil.putObject("userDate", userDateKey + "_100");
            showEmptyView(R.drawable.property_icon_permission, "你暂时没有访问权限", true);
        } else if(firstLoad&&state == STATE_DEFAULT){
            //更新数据失败
            new AlertDialog(this).builder().setTitle("获取今日数据失败，请重试！")
                    .setMsg(e.getMessage())
                    .setCancelable(false)
                    .setNegativeButton("返回", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries the same first-load request; the dialog cannot be cancelled, so the
                    // user must retry or leave.
                    statePresenter.loadUserInfo(STATE_DEFAULT);
                }
            }).show();
        } else {
            //toast提示
            Toast toast = new Toast(this, false, e.getMessage(), false);
            toast.show();
        }
    }

    /**
     * isEmpty true hides the menu and the scan button and shows the icon and text; false restores
     * the content.
     */
    private void showEmptyView(int icon, String text, boolean isEmpty) {
        if (!isEmpty) {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            scanTextView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTextView.setText(text);
            // The icon is drawn above the text because it is passed as the top compound drawable.
            Drawable emptyIcon = getResources().getDrawable(icon);
            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, emptyIcon, null, null);
            contentLayout.setVisibility(View.GONE);
            scanTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPageRange(int allCount, int orderCount) {
        //更新待巡检数量
        MainMenuAdapter.MenuItem taskMenu = menuItems.get(0);
        // Online, the badge is the server total minus tasks still pending locally, e.g. 10 - 3 =
        // 7; offline, it is the local count of unsubmitted items.
        if (NetworkUtils.isConnected(this)) {
            taskMenu.notifyCount = (int) (allCount - dataPresenter.getPendingTaskCount());
        } else {
            taskMenu.notifyCount = dataPresenter.getUnsubmittedCount();
        }
        // The repair badge always goes on index 1, whichever item showPage has placed there.
        menuItems.set(0, taskMenu);
        //更新待完成报修数量
        MainMenuAdapter.MenuItem repairMenu = menuItems.get(1);
        repairMenu.notifyCount = orderCount;
        menuItems.set(1, repairMenu);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPage(int state) {
        // Stored before the switch so hidePage and the click handlers see the new state even when
        // the default case shows the no-permission view.
        currentState = state;
        switch (state) {
            case 1:
                break;
            case 2:
            case 3:
                // From the base list [polling, fix, alarm, help], inserting job at 1 and forms at
                // 3 gives [polling, job, fix, forms, alarm, help].
                MainMenuAdapter.MenuItem jobItem = new MainMenuAdapter.MenuItem();
                jobItem.title = "任务";
                jobItem.type = "job";
                jobItem.iconRes = R.drawable.property_main_job;
                menuItems.add(1, jobItem);
                //报表
                MainMenuAdapter.MenuItem formsItem = new MainMenuAdapter.MenuItem();
                formsItem.title = "报表";
                formsItem.type = "forms";
                formsItem.iconRes = R.drawable.property_main_forms;
                menuItems.add(3, formsItem);
                menuAdapter.notifyDataSetChanged();
                break;
            // From the base list, two removals at 0 leave [alarm, help]; adding forms at 0 and a
            // blank filler gives [forms, alarm, help, blank].
            case 4:
            case 5:
            case 6:
                //去除巡检指标
                menuItems.remove(0);
                //报表
                MainMenuAdapter.MenuItem formsItem2 = new MainMenuAdapter.MenuItem();
                formsItem2.title = "报表";
                formsItem2.type = "forms";
                formsItem2.iconRes = R.drawable.property_main_forms;
                menuItems.remove(0);
                menuItems.add(0, formsItem2);
                //补空
                MainMenuAdapter.MenuItem emptyItem = new MainMenuAdapter.MenuItem();
                menuItems.add(emptyItem);
                menuAdapter.notifyDataSetChanged();
                break;
            // Any state outside 1 to 6, such as the cached 100, hides the menu behind the
            // no-permission view.
            default:
                showEmptyView(R.drawable.property_icon_permission, "你暂时没有访问权限", true);
                break;
        }
    }

    @Override
    public void hidePage(int state) {
        // Both branches store currentState, not the argument, under today's key, so the next
        // launch that day counts as a refresh.
        if(firstLoad) {
            firstLoad = false ;
            SharedPrefsUtil.putObject("userDate", userDateKey + "_" + currentState);
        }else{
            SharedPrefsUtil.putObject("userDate", userDateKey + "_" + currentState);
        }

    }


    //消息通知更新
    @Override
    public void showMessage(String str) {
        // The banner is shown only for non-empty text; a tap on it opens the submit screen for
        // pending inspections.
        if (!TextUtils.isEmpty(str)) {
            notifyTitleView.setVisibility(View.VISIBLE);
        } else {
            notifyTitleView.setVisibility(View.GONE);
        }
        notifyTitleView.setText(str);

        notifyTitleView.setOnViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.trackClick(WyMainActivity.this,"e.android.click", "910.000.11.01.00.000.07", "wuye.shortcut");
                Intent intent = new Intent(WyMainActivity.this, InspectionSubmitActivity.class);
                startActivity(intent);
            }
        });
    }
}
