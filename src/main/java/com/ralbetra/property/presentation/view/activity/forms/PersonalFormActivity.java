/*
 * Shows one person's form tasks for a date, with total and unfinished counts above the list. The
 * user id, name and dates come from the launching intent. PersonalFormsPresenter loads pages for
 * startDate and userId and answers through the same RefreshResultView callbacks as the market
 * list: onSuccess replaces, onCached appends, onComplete shows the empty state, and onDone and
 * setRefreshing drive load-more. Tapping a row whose finish_status is not "1" opens
 * FormsInspectionDetailsActivity for that task.
 */
package com.ralbetra.property.presentation.view.activity.forms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.property.data.net.WyPageNew;
import com.ralbetra.property.domain.model.PersonalFormDataModel;
import com.ralbetra.property.domain.model.PersonalFormModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.PersonalFormsPresenter;
import com.ralbetra.property.presentation.callback.RefreshResultView;
import com.ralbetra.property.presentation.view.adapter.PersonalFormAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.weight.DatePickerPopup;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.ralbetra.property.R;
import com.ralbetra.property.util.DateUtils;
import com.calvonor.middlelib.frame.base.adapter.HeaderFooterAdapter;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Date;

import javax.inject.Inject;

public class PersonalFormActivity extends PropertyBaseActivity implements RefreshResultView<WyPageNew<PersonalFormModel, PersonalFormDataModel>> {

    /**
     * Intent keys read in initView; FormsActivity fills all five when it opens this screen.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TITLE_DATE = "titledate";
    public static final String EXTRA_START_DATE = "startDate";
    public static final String EXTRA_TAG_IS_SHOWNAME = "tag_is_showname";

    private TextView dateView;
    private LinearLayout dateSelectLayout, emptyView;
    private WyPtrClassicFrameLayout refreshLayout;//下拉刷新
    private LoadMoreRecyclerView recyclerView;
    private LinearLayout allTaskLayout;
    private TextView allCountView, unfinishView;

    private PersonalFormAdapter adapter;

    private Context context;
    private String userId;

    /**
     * titleDate is the display string shown in dateView, and startDate is the yyyy-MM-dd string
     * sent to the presenter. Both empty defaults are replaced in initView.
     */
    private String titleDate = "";
    private String startDate = "";
    /**
     * When false, the title shows titleDate instead of the name and the date selector is hidden.
     * It stays true when the extra is absent.
     */
    private boolean showNameFlag = true;

    @Inject
    PersonalFormsPresenter presenter;

    @Override
    protected void initView() {
        // The view is set on the presenter before initData requests anything.
        presenter.setView(this);
        dateView = (TextView) findViewById(R.id.tv_date);
        dateSelectLayout = (LinearLayout) findViewById(R.id.ll_select_date);
        refreshLayout = (WyPtrClassicFrameLayout) findViewById(R.id.pullToRefreshFrameLayout);
        allTaskLayout = (LinearLayout) findViewById(R.id.ll_all_task);
        allCountView = (TextView) findViewById(R.id.tv_allcount);
        unfinishView = (TextView) findViewById(R.id.tv_unfinish);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadMoreRecyclerView);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        // Load-more starts off and is turned on only through setRefreshing.
        recyclerView.setHasLoadMore(false);
        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);

        this.context = this;
        Intent intent = getIntent();
        String showName = "";
        // With an intent, each value comes from its extras, and a missing string extra becomes
        // null. Without one, the screen falls back to today's dates, an empty userId and an empty
        // title.
        if (intent != null) {
            showName = intent.getStringExtra(EXTRA_NAME);
            userId = intent.getStringExtra(EXTRA_USER_ID);
            titleDate = intent.getStringExtra(EXTRA_TITLE_DATE);
            startDate = intent.getStringExtra(EXTRA_START_DATE);
            showNameFlag = intent.getBooleanExtra(EXTRA_TAG_IS_SHOWNAME, true);
            if (!showNameFlag) {
                showName = titleDate;
                dateSelectLayout.setVisibility(View.GONE);
            }
        } else {
            Date date = new Date();
            userId = "";
            titleDate = DateUtils.formatDate(date, "yyyy\u5e74MM\u6708dd\u65e5");
            startDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        }

        // The title is the person's name, or titleDate when showNameFlag is false.
        Title title = new Title();
        title.setTitle(showName);
        setupTitleBar(title, null);

        dateView.setText(titleDate);
        bindEvents();
    }


    @Override
    protected void initData() {

        // Created with a null item list; rows are added through getItems() in onSuccess and
        // onCached.
        adapter = new PersonalFormAdapter(context, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        showLoading();
        loadFirstPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_personal_form;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    // 事件绑定
    private void bindEvents() {

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start a refresh only while the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        recyclerView, header);
            }

            @Override
            // 下拉刷新 ，从新加载
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        recyclerView.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // Rows whose finish_status is "1" do nothing on tap. Any other value, null
                // included, opens the detail screen with this row's user_id and id.
                PersonalFormModel model = (PersonalFormModel) adapter.getItems().get(position);
                if (!"1".equals(model.finish_status)) {
                    Intent intent = new Intent(PersonalFormActivity.this, FormsInspectionDetailsActivity.class);
                    intent.putExtra(FormsInspectionDetailsActivity.EXTRA_USER_ID, model.user_id);
                    intent.putExtra(FormsInspectionDetailsActivity.EXTRA_ID, model.id);
                    startActivity(intent);
                }
            }
        });

        // The date picker opens preset to startDate. A picked date sets the display text and the
        // query date, then reloads from page one.
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // date select event
                new DatePickerPopup(PersonalFormActivity.this,
                        new DatePickerPopup.DateSelectListener() {
                            @Override
                            public void onDateSelected(String dateStr, Date date) {
                                dateView.setText(dateStr);
                                titleDate = dateStr;
                                startDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                                //日期选择后，重新加载
                                loadFirstPage();
                            }
                        }, startDate).showWithAnimation();
            }
        });
    }

    // 第一页加载
    private void loadFirstPage() {
        // Every page request carries startDate and userId; no page number is passed from here.
        presenter.loadPersonalForms(startDate, userId);
    }

    // 显示下一页
    private void loadNextPage() {
        presenter.loadMorePersonalForms(startDate, userId);
    }

    @Override
    public void onSuccess(WyPageNew<PersonalFormModel, PersonalFormDataModel> model) {
        dismissLoading();
        refreshLayout.refreshComplete();
        emptyView.setVisibility(View.GONE);
        allTaskLayout.setVisibility(View.VISIBLE);

        if (model.datax.taskUnFinish == 0) {//未完成任务数为0时，变灰色
            unfinishView.setTextColor(Color.parseColor("#999999"));
        } else {
            unfinishView.setTextColor(Color.parseColor("#E85043"));
        }

        // For example, taskCount 8 and taskUnFinish 0 display as "8" and a grey "0".
        allCountView.setText(model.datax.taskCount + "");
        unfinishView.setText(model.datax.taskUnFinish + "");

        // Clearing first makes each success replace the rows rather than extend them.
        adapter.getItems().clear();
        adapter.getItems().addAll(model.page_data.currentRecords);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCached(WyPageNew<PersonalFormModel, PersonalFormDataModel> model) {

        emptyView.setVisibility(View.GONE);
        allTaskLayout.setVisibility(View.VISIBLE);

        if (model.datax.taskUnFinish == 0) {//未完成任务数为0时，变灰色
            unfinishView.setTextColor(Color.parseColor("#999999"));
        } else {
            unfinishView.setTextColor(Color.parseColor("#E85043"));
        }

        allCountView.setText(model.datax.taskCount + "");
        unfinishView.setText(model.datax.taskUnFinish + "");

        adapter.getItems().addAll(model.page_data.currentRecords);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onError(Throwable e) {
        dismissLoading();
        refreshLayout.refreshComplete();
    }

    @Override
    public void onComplete() {
        dismissLoading();
        refreshLayout.refreshComplete();
        // Treated as the empty state: the list is cleared, and the counts are hidden with
        // INVISIBLE so their space is kept.
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        allTaskLayout.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDone() {
        recyclerView.setHasLoadMore(false);
        recyclerView.showNoMoreData();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        recyclerView.setHasLoadMore(isRefreshing);
        if (!isRefreshing) {
            recyclerView.loadMoreComplete();
        }
    }
}
