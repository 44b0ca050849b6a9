/*
 * Lists, for the location in a scanned string, either inspection tasks or repair requests within a
 * date range, filtered by status and type. initView reads the location id into taskParams and
 * wires refresh, paging, item clicks and the two filter popups; initData sets the starting range
 * and the calendar button, then triggers the first load. Every load goes through loadData, which
 * writes the dates and filters into the shared taskParams and calls the presenter with a request
 * code. showItem and showText switch on those same codes to decide which list to fill, append to
 * or reset.
 */
package com.ralbetra.property.presentation.view.activity.checker;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.InspectionTaskModel;
import com.ralbetra.property.domain.model.RepairModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.TaskListPresenter;
import com.ralbetra.property.presentation.callback.ItemResultView;
import com.ralbetra.property.presentation.view.activity.forms.FormsInspectionDetailsActivity;
import com.ralbetra.property.presentation.view.adapter.PersonalFormsAdapter;
import com.ralbetra.property.presentation.view.adapter.RepairApplyAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.weight.CheckerFormStatusPopup;
import com.ralbetra.property.presentation.view.weight.CheckerFormTypePopup;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.ralbetra.property.util.DateUtils;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.google.gson.JsonObject;
import com.calvonor.middlelib.frame.base.adapter.HeaderFooterAdapter;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CheckerFormActivity extends PropertyBaseActivity implements ItemResultView {
    @Override
    protected void injectComponent(AppComponent comp) {
        comp.inject(this);
    }
    /**
     * Codes 1 to 6 go to the presenter and are matched in showItem and showText; task and repair
     * codes are kept apart so each reply lands in the right list.
     */
    private static final int LOAD_FIRST = 1;
    private static final int LOAD_MORE = 2;
    private static final int LOAD_REPAIR_FIRST = 3;
    private static final int LOAD_REPAIR_MORE = 4;
    private static final int REFRESH_REPAIR = 5;
    private static final int REFRESH_TASK = 6;
    /**
     * Actions for loadData only; it turns each into a task or repair code according to taskType.
     */
    private static final int FILTER_CHANGED = 11;
    private static final int LOAD_PAGE = 12;
    private static final int REFRESH_PAGE = 13;

    private TextView titleText;

    @Inject
    TaskListPresenter presenter;

    private String locationId;
    private LoadMoreRecyclerView taskList;
    private LoadMoreRecyclerView repairList;
    private PersonalFormsAdapter taskAdapter;
    private RepairApplyAdapter repairAdapter;
    private FrameLayout contentLayout;
    private WyPtrClassicFrameLayout taskRefreshLayout;
    private WyPtrClassicFrameLayout repairRefreshLayout;

    /**
     * Request body shared by every load: taskPositionId is set once in initView, and loadData
     * overwrites startTime, endTime, taskStatus and taskType before each call, so paging and
     * refresh send the current filters.
     */
    JsonObject taskParams = new JsonObject();
    /**
     * Read as start at index 0 and end at index 1; onActivityResult refills it in place.
     */
    private ArrayList<Date> dateRange;
    private CheckerFormTypePopup taskTypePopup;
    private CheckerFormStatusPopup taskStatusPopup;
    /**
     * Filter values sent with every request, starting at -1 and 3 until a popup changes them;
     * taskType 2 makes every load fetch repair requests, and any other value fetches inspection
     * tasks.
     */
    private int taskStatus = -1;
    private int taskType = 3;
    /**
     * Dim backdrop shown while either popup is open and hidden again by the popup's onDismiss.
     */
    private TextView popupBackground;

    @Override
    protected void initView() {
        // Registered before anything can load, so presenter callbacks reach this activity.
        presenter.setView(this);
        initEmptyView();
        String result = getIntent().getStringExtra("result");
        // An empty scan result closes the screen before any view is looked up.
        if (TextUtils.isEmpty(result)) {
            ToastHelper.getInstance().showProgress("扫描内容为空");
            finish();
            return;
        }
        // The text must contain "locationId=", up to the next "&" or the end. For example,
        // "...locationId=42&x=1" becomes "locationId=42" and then 42. A missing marker closes the
        // screen; a non-numeric id throws.
        int start = result.indexOf("locationId=");
        if (start < 0) {
            ToastHelper.getInstance().showProgress("扫描内容无效");
            finish();
            return;
        }
        int end = result.indexOf("&", start);
        // locationId keeps the whole pair, such as "locationId=42"; the number is split off on the
        // next line.
        locationId = result.substring(start, end < 0 ? result.length() : end);
        taskParams.addProperty("taskPositionId", Integer.parseInt(locationId.split("=")[1]));
        popupBackground = (TextView) findViewById(R.id.checker_from_pop_bg);
        taskTypePopup = new CheckerFormTypePopup(this);
        taskStatusPopup = new CheckerFormStatusPopup(this);
        final TextView divider = (TextView) findViewById(R.id.checker_from_divider);
        final TextView statusText = (TextView) findViewById(R.id.checker_from_status);
        final TextView typeText = (TextView) findViewById(R.id.checker_from_type);
        taskRefreshLayout = (WyPtrClassicFrameLayout) findViewById(R.id.pullToRefreshFrameLayout);
        repairRefreshLayout = (WyPtrClassicFrameLayout) findViewById(R.id.pullToRefreshFrameLayoutRepair);
        taskList = (LoadMoreRecyclerView) findViewById(R.id.loadMoreRecyclerView);
        repairList = (LoadMoreRecyclerView) findViewById(R.id.loadMoreRecyclerViewRepair);
        contentLayout = (FrameLayout) findViewById(R.id.checkerFromDataFl);
        // Both pull handlers send REFRESH_PAGE, and loadData picks tasks or repairs by taskType,
        // not by which list was pulled.
        taskRefreshLayout.setPullEnabled(true);
        taskRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(REFRESH_PAGE);
            }
        });
        repairRefreshLayout.setPullEnabled(true);
        repairRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(REFRESH_PAGE);
            }
        });
        // Paging, like refresh, is routed by taskType in loadData rather than by which list
        // scrolled.
        repairList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(LOAD_PAGE);
            }
        });
        taskList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(LOAD_PAGE);
            }
        });
        taskList.setNoLoadMoreHideView(false);
        taskList.setNoLoadMoreHideViewFrist(true);
        // Only the task list gets an item click handler here; rows whose finish status is "1" stay
        // closed, and others open the details screen with the user id and the id as a string.
        taskList.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // position indexes into the adapter's item list, which showItem fills.
                InspectionTaskModel taskModel = (InspectionTaskModel) taskAdapter.getItems().get(position);
                if (!"1".equals(taskModel.getFinishStatus())) {
                    Intent intent=new Intent(CheckerFormActivity.this, FormsInspectionDetailsActivity.class);
                    intent.putExtra("user_id",taskModel.getUserId());
                    intent.putExtra("id",""+taskModel.getId());
                    startActivity(intent);
                }
            }
        });
        repairList.setNoLoadMoreHideView(false);
        repairList.setNoLoadMoreHideViewFrist(true);

        // Choosing a status stores it and reloads from the first page; dismissing restores the
        // label's colour and down arrow and hides the backdrop.
        taskStatusPopup.setOnStatusListener(new CheckerFormStatusPopup.StatusListener() {
            @Override
            public void onStatusSelected(int type, String typeStr) {
                statusText.setText(typeStr);
                taskStatus = type;
                loadData(FILTER_CHANGED);
            }

            @Override
            public void onDismiss() {
                popupBackground.setVisibility(View.GONE);
                statusText.setTextColor(getResources().getColor(R.color.property_text_light_black));
                statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.property_arrow_down_gray, 0);
            }
        });

        // Same pattern for the type popup; a new type can switch the screen between the task and
        // repair lists on the reload.
        taskTypePopup.setListener(new CheckerFormTypePopup.FormTypeListener() {
            @Override
            public void onDismiss() {
                popupBackground.setVisibility(View.GONE);
                typeText.setTextColor(getResources().getColor(R.color.property_text_light_black));
                typeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.property_arrow_down_gray, 0);
            }

            @Override
            public void onTypeSelected(int type, String typeStr) {
                typeText.setText(typeStr);
                taskType = type;
                loadData(FILTER_CHANGED);
            }
        });

        // Shows the backdrop, highlights the label, opens the popup under the divider and marks
        // the current status in it.
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupBackground.setVisibility(View.VISIBLE);
                statusText.setTextColor(getResources().getColor(R.color.property_main_blue));
                statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.property_arrow_up, 0);
                taskStatusPopup.getPopupWindow().showAsDropDown(divider, 0, 0);
                taskStatusPopup.selectStatus(taskStatus);
            }
        });

        // Same as the status label, but for the type popup and the current taskType.
        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupBackground.setVisibility(View.VISIBLE);
                typeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.property_arrow_up, 0);
                typeText.setTextColor(getResources().getColor(R.color.property_main_blue));
                taskTypePopup.getPopup().showAsDropDown(divider, 0, 0);
                taskTypePopup.selectType(taskType);
            }
        });
    }

    @Override
    protected void initData() {
        // A scan refused in initView has finished and has no location to load.
        if (isFinishing()) {
            return;
        }
        // The starting range comes from DateUtils.getDateRange(7).
        dateRange = DateUtils.getDateRange(7);

        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sends the start as "lastDay" and the end as "nextDay", the keys CalenderPickerActivity
        // reads; request code 1 is the one onActivityResult accepts.
        findViewById(R.id.iv_calender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckerFormActivity.this, CalenderPickerActivity.class);
                intent.putExtra("lastDay", dateRange.get(0));
                intent.putExtra("nextDay", dateRange.get(1));
                startActivityForResult(intent, 1);
            }
        });

        // titleText has to be set before updateDateText, which writes to it and also starts the
        // first load.
        titleText = (TextView) findViewById(R.id.title_bar_title_text);
        updateDateText();
    }

    /**
     * Writes the range into the title and reloads from the first page; it runs at start-up and
     * after each calendar pick. The start always shows its year, while the end drops its year when
     * both dates fall in the same year.
     */
    private void updateDateText() {
        Date firstDay = dateRange.get(0);
        Date lastDay = dateRange.get(1);
        String firstDayText = DateUtils.formatDate(firstDay, "yyyy年M月d日");
        // getYear is deprecated, but both sides use it, so the comparison still tells whether the
        // years match.
        String lastDayText = firstDay.getYear()== lastDay.getYear()?
                DateUtils.formatDate(lastDay, "M月d日")
                : DateUtils.formatDate(lastDay, "yyyy年M月d日");

        titleText.setText(firstDayText + "~" + lastDayText);
        loadData(FILTER_CHANGED);
    }

    /**
     * Builds the request from the current range and filters, then picks the presenter call: repair
     * calls when taskType is 2, inspection calls otherwise.
     */
    private void loadData(int loadWhat) {
        Date firstDay = dateRange.get(0);
        Date lastDay = dateRange.get(1);
        // Requests carry dates as yyyy-MM-dd, while the title uses the longer display form.
        taskParams.addProperty("startTime", DateUtils.formatDate(firstDay, "yyyy-MM-dd"));
        taskParams.addProperty("endTime", DateUtils.formatDate(lastDay, "yyyy-MM-dd"));
        taskParams.addProperty("taskStatus", taskStatus);
        taskParams.addProperty("taskType", taskType);

        switch (loadWhat) {
            // Only this action checks connectivity; offline, it hides the list and shows the
            // network error instead of calling the presenter.
            case FILTER_CHANGED:
                if (NetworkUtils.isConnected(this)) {
                    if (taskType == 2) {
                        presenter.loadRepairTasks(LOAD_REPAIR_FIRST, taskParams);
                    } else {
                        presenter.loadInspectionTasks(LOAD_FIRST, taskParams);
                    }
                }else {
                    contentLayout.setVisibility(View.GONE);
                    showNetError();
                }
                break;
            // Paging and refresh skip the connectivity check and go straight to the presenter.
            case LOAD_PAGE:
                if (taskType == 2) {
                    presenter.loadMoreRepairTasks(LOAD_REPAIR_MORE, taskParams);
                } else {
                    presenter.loadMoreInspectionTasks(LOAD_MORE, taskParams);
                }
                break;
            case REFRESH_PAGE:
                if (taskType == 2) {
                    presenter.loadRepairTasks(REFRESH_REPAIR, taskParams);
                } else {
                    presenter.loadInspectionTasks(REFRESH_TASK, taskParams);
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_checker_from;
    }



    /**
     * Request code 1 with data is a pick from CalenderPickerActivity; cancel returns no data, so
     * the old range stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            // Clearing and adding keeps the same list object, still ordered start then end.
            dateRange.clear();
            dateRange.add((Date) data.getSerializableExtra("firstDay"));
            dateRange.add((Date) data.getSerializableExtra("lastDay"));
            updateDateText();
        }
    }

    /**
     * Fills the lists from a presenter reply. A null reply turns off paging on both lists and
     * shows the empty view; otherwise the content is shown, and the code decides which list is
     * used and whether items are replaced or appended.
     */
    @Override
    public void showItem(int loadWhat, Object itemData) {
        if (itemData == null) {
            taskList.setHasLoadMore(false);
            repairList.setHasLoadMore(false);
            contentLayout.setVisibility(View.GONE);
            showEmpty();
        }else {
            contentLayout.setVisibility(View.VISIBLE);
            hideEmpty();
            switch (loadWhat) {
            // A first task page shows the task list and hides the repair list; an empty page shows
            // the empty view instead.
            case LOAD_FIRST:
                repairRefreshLayout.setVisibility(View.GONE);
                taskRefreshLayout.setVisibility(View.VISIBLE);
                List<InspectionTaskModel> list = (List<InspectionTaskModel>) itemData;
                if (list.size() < 1) {
                    contentLayout.setVisibility(View.GONE);
                    showEmpty();
                }else {
                    // Fewer than 20 items is taken as the last page: a page of 20 keeps load-more
                    // on, and a page of 19 turns it off.
                    if (list.size() < 20) {
                        taskList.setHasLoadMore(false);
                    }else{
                        taskList.setHasLoadMore(true);
                    }
                    // The adapter and layout manager are made once and reused; each later first
                    // load replaces the adapter's items and scrolls back to the top.
                    if (taskAdapter == null) {
                        taskAdapter = new PersonalFormsAdapter(this, list);
                        taskList.setLayoutManager(new LinearLayoutManager(this));
                    }
                    taskAdapter.getItems().clear();
                    taskAdapter.getItems().addAll(list);
                    taskList.setAdapter(taskAdapter);
                    taskAdapter.notifyDataSetChanged();
                    taskList.scrollToPosition(0);
                }
                break;
            // Appends to the adapter made by a first task load, so a LOAD_FIRST reply must already
            // have arrived.
            case LOAD_MORE:
                repairRefreshLayout.setVisibility(View.GONE);
                taskRefreshLayout.setVisibility(View.VISIBLE);
                List<InspectionTaskModel> moreTasks = (List<InspectionTaskModel>) itemData;
                if (moreTasks.size() < 20) {
                    taskList.setHasLoadMore(false);
                }else{
                    taskList.setHasLoadMore(true);
                }
                taskAdapter.getItems().addAll(moreTasks);
                taskAdapter.notifyDataSetChanged();
                break;
            // Mirrors LOAD_FIRST for repair requests, with the task list hidden.
            case LOAD_REPAIR_FIRST:
                taskRefreshLayout.setVisibility(View.GONE);
                repairRefreshLayout.setVisibility(View.VISIBLE);
                List<RepairModel> repairs = (List<RepairModel>) itemData;
                if (repairs.size() < 1) {
                    showEmpty();
                    contentLayout.setVisibility(View.GONE);
                }else {
                    if (repairs.size() < 20) {
                        repairList.setHasLoadMore(false);
                    }else{
                        repairList.setHasLoadMore(true);
                    }
                    if (repairAdapter == null) {
                        repairAdapter = new RepairApplyAdapter(this, repairs);
                        repairList.setLayoutManager(new LinearLayoutManager(this));
                    }
                    repairAdapter.getItems().clear();
                    repairAdapter.getItems().addAll(repairs);
                    repairList.setAdapter(repairAdapter);
                    repairAdapter.notifyDataSetChanged();
                    repairList.scrollToPosition(0);
                }
                break;
            // Same as LOAD_MORE for repair requests, using the repairAdapter made by the first
            // repair load.
            case LOAD_REPAIR_MORE:
                taskRefreshLayout.setVisibility(View.GONE);
                repairRefreshLayout.setVisibility(View.VISIBLE);
                List<RepairModel> moreRepairs = (List<RepairModel>) itemData;
                if (moreRepairs.size() < 20) {
                    this.repairList.setHasLoadMore(false);
                }else{
                    this.repairList.setHasLoadMore(true);
                }
                repairAdapter.getItems().addAll(moreRepairs);
                repairAdapter.notifyDataSetChanged();
                break;
            // A refresh stops the pull animation and replaces all items, leaving the load-more
            // flag and the empty view as they were.
            case REFRESH_REPAIR:
                repairRefreshLayout.refreshComplete();
                List<RepairModel> refreshedRepairs = (List<RepairModel>) itemData;
                repairList.setAdapter(repairAdapter);
                repairAdapter.getItems().clear();
                repairAdapter.getItems().addAll(refreshedRepairs);
                repairAdapter.notifyDataSetChanged();
                break;
            // Same for tasks; taskAdapter must exist from an earlier first load.
            case REFRESH_TASK:
                taskRefreshLayout.refreshComplete();
                List<InspectionTaskModel> refreshedTasks = (List<InspectionTaskModel>) itemData;
                taskList.setAdapter(taskAdapter);
                taskAdapter.getItems().clear();
                taskAdapter.getItems().addAll(refreshedTasks);
                taskAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Handles a failed load: load-more is turned back on for both lists and both pull animations
     * stop. Only a failed first load gets a retry screen, which re-runs the filter load; failed
     * paging or refresh shows nothing more.
     */
    @Override
    public void showText(int loadWhat, String msg) {
        //切换数据失败
        taskList.setHasLoadMore(true);
        repairList.setHasLoadMore(true);
        taskRefreshLayout.refreshComplete();
        repairRefreshLayout.refreshComplete();
        if (loadWhat == LOAD_FIRST || loadWhat == LOAD_REPAIR_FIRST) {
            showLoadError(loadWhat, new PropertyBaseActivity.ErrorRetryListener() {
                @Override
                public void onRetry(int what) {
                    loadData(FILTER_CHANGED);
                }
            });
        }
    }

    /**
     * Maps the presenter's loading calls onto the base activity's loading display.
     */
    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

}
