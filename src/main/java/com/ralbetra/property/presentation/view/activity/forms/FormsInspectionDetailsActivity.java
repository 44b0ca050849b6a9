/*
 * Shows the inspection details of one task for one user. The ids arrive as intent extras, and
 * InspectionDetailPresenter loads them. onSuccess puts the task name in the title bar and the
 * detail items in the list. Pull-to-refresh reloads the same task and user. No load-more listener
 * is set and load-more is only ever switched off, so the list is never paged.
 */
package com.ralbetra.property.presentation.view.activity.forms;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.domain.model.FormsInspectionDetailsModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.InspectionDetailPresenter;
import com.ralbetra.property.presentation.callback.ResultView;
import com.ralbetra.property.presentation.view.adapter.FormsInspectionDetailsAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.ralbetra.property.R;
import com.calvonor.middlelib.frame.utils.LogUtils;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import javax.inject.Inject;

/**
 * 检查表详情
 */
public class FormsInspectionDetailsActivity extends PropertyBaseActivity implements ResultView<FormsInspectionDetailsModel> {
    /**
     * 任务ID
     */
    public static final String EXTRA_ID = "id";
    /**
     * 用户ID
     */
    public static final String EXTRA_USER_ID = "user_id";

    private LoadMoreRecyclerView recyclerView;
    private WyPtrClassicFrameLayout refreshLayout;//下拉刷新


    private FormsInspectionDetailsAdapter adapter;

    private Context context;
    /**
     * Read from EXTRA_ID and EXTRA_USER_ID in initView and sent unchanged with every load. Either
     * is null if its extra is missing.
     */
    private String taskId;
    private String userId;

    @Inject
    AppBiz appBiz;

    @Inject
    InspectionDetailPresenter presenter;


    @Override
    protected void initView() {
        // The view is set on the presenter before any load can be requested.
        presenter.setView(this);
        refreshLayout = (WyPtrClassicFrameLayout) findViewById(R.id.pullToRefreshFrameLayout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadMoreRecyclerView);

        this.context = this;
        // The title starts empty and is replaced with the task name once details arrive.
        Title title = new Title();
        title.setTitle("");
        setupTitleBar(title, null);
        recyclerView.setHasLoadMore(false);
        recyclerView.setNoLoadMoreHideView(true);
        recyclerView.setNoLoadMoreHideViewFrist(true);

        Intent intent = getIntent();
        taskId = intent.getStringExtra(EXTRA_ID);
        userId = intent.getStringExtra(EXTRA_USER_ID);
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        recyclerView, header);
            }

            @Override
            // 下拉刷新 ，从新加载
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDetails();
            }
        });
    }

    @Override
    protected void initData() {
        // Created with a null item list; items are added later through getItems() in onSuccess.
        adapter = new FormsInspectionDetailsAdapter(context, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        showLoading();
        loadDetails();
    }

    /**
     * The first load and every pull-to-refresh call this with the same taskId and userId.
     */
    private void loadDetails() {
        presenter.loadInspectionDetails(taskId, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_forms_inspection_details;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onSuccess(FormsInspectionDetailsModel model) {
        dismissLoading();
        refreshLayout.refreshComplete();
        Title title = new Title();
        title.setTitle(model.data.task_name);
        setupTitleBar(title, null);
        adapter.getItems().clear();
        adapter.getItems().addAll(model.data_list.list);
        LogUtils.logInfoFormat(model.data_list.list.toString(), new Object[0]);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        refreshLayout.refreshComplete();
        recyclerView.setHasLoadMore(false);
    }

    @Override
    public void onComplete() {
        dismissLoading();
        refreshLayout.refreshComplete();
        recyclerView.setHasLoadMore(false);
    }
}
