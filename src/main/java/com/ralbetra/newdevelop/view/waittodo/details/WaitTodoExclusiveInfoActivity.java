/*
 * Shows one exclusivity record for a pending item. The record id comes from the serialized bean in
 * the intent, and ExclusiveListPresenter fetches the full record. onData then fills the text
 * fields and a RecyclerView adapter from it. A missing intent extra, a null result or a failed
 * request each end in the empty view instead.
 */
package com.ralbetra.newdevelop.view.waittodo.details;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.detail.ExclusiveListBean;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBeanV2;
import com.ralbetra.newdevelop.callback.ExclusiveListPresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.view.adapter.ExclusiveAreaAdapter;
import com.ralbetra.publictools.utils.FormatUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.LyNavigationBar;

/**
 * @description 排他信息页
 */
public class WaitTodoExclusiveInfoActivity extends BaseActivity implements ListCallback<ExclusiveListBean> {

    /**
     * Intent key for the serialized WaitTodoDetailBeanV2.ExclusiveListBean; only its id is used
     * here.
     */
    public static final String KEY_EXCLUSIVE_INFO = "exclusive_info";

    private LinearLayout llEmpty;
    private TextView tvProjectNum;
    private TextView tvProjectCity;
    private TextView tvProjectDepartment;
    private TextView tvProjectAddress;
    private TextView tvProjectProgress;
    private TextView tvProjectContractNum;
    private TextView tvProjectContractYear;
    private TextView tvProjectSignContractTime;
    private TextView tvProjectOpeningTime;
    private TextView tvProjectPriority;
    private RecyclerView recycleview;
    private TextView tvProjectExclusivity;
    private TextView tvProjectRemark;
    /**
     * This is a different type from the ExclusiveListBean delivered to onData.
     */
    private WaitTodoDetailBeanV2.ExclusiveListBean exclusiveInfo;
    private ExclusiveAreaAdapter detailAdapter;
    private ExclusiveListPresenter infoLoader;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_wait_todo_exclusive_info;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // The activity implements ListCallback, and this presenter's results arrive in onData and
        // onFail.
        infoLoader = new ExclusiveListPresenter(this, this);

        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        tvProjectNum = (TextView) findViewById(R.id.tv_project_num);
        tvProjectCity = (TextView) findViewById(R.id.tv_project_city);
        tvProjectDepartment = (TextView) findViewById(R.id.tv_project_department);
        tvProjectAddress = (TextView) findViewById(R.id.tv_project_address);
        tvProjectProgress = (TextView) findViewById(R.id.tv_project_progress);
        tvProjectContractNum = (TextView) findViewById(R.id.tv_project_contract_num);
        tvProjectContractYear = (TextView) findViewById(R.id.tv_project_contract_year);
        tvProjectSignContractTime = (TextView) findViewById(R.id.tv_project_sign_contract_time);
        tvProjectOpeningTime = (TextView) findViewById(R.id.tv_project_opening_time);
        tvProjectPriority = (TextView) findViewById(R.id.tv_project_priority);
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        tvProjectExclusivity = (TextView) findViewById(R.id.tv_project_exclusivity);
        tvProjectRemark = (TextView) findViewById(R.id.tv_project_remark);
        mToolbar.setTitlText("排他信息");
        mToolbar.setBackVisible(true);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);

        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });

        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        recycleview.setNestedScrollingEnabled(false);

        // This must run after the views are bound, because a missing extra shows llEmpty straight
        // away.
        loadExclusiveInfo();
    }

    /**
     * Every text field comes from getExclusiveMessageDto(), and the list below comes from
     * getMoreExclusiveMessageDto(). Each call builds a new adapter rather than updating an old
     * one.
     */
    private void fillDetails(ExclusiveListBean bean) {
        tvProjectNum.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().projectCode));
        tvProjectCity.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().cityName));
        tvProjectDepartment.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().developDept));
        tvProjectAddress.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().projectAddress));
        tvProjectProgress.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().projectStatus));
        tvProjectContractNum.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().contractNo));
        tvProjectContractYear.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().contractAgeLimit));
        // Sign time and opening time are set without FormatUtils.safeText, unlike the fields
        // around them.
        tvProjectSignContractTime.setText(bean.getExclusiveMessageDto().signTime);
        tvProjectOpeningTime.setText(bean.getExclusiveMessageDto().openingTime);
        tvProjectPriority.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().exclusiveLevelName));
        tvProjectExclusivity.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().exclusiveDesc));
        tvProjectRemark.setText(FormatUtils.safeText(bean.getExclusiveMessageDto().exclusiveMark));

        detailAdapter = new ExclusiveAreaAdapter(mContext, bean.getMoreExclusiveMessageDto());
        recycleview.setAdapter(detailAdapter);
    }

    private void loadExclusiveInfo() {
        // Only getId() of this bean is used; the fetched record arrives in onData as the other
        // ExclusiveListBean type.
        exclusiveInfo = (WaitTodoDetailBeanV2.ExclusiveListBean) getIntent().getSerializableExtra(KEY_EXCLUSIVE_INFO);
        if (exclusiveInfo == null) {
            showEmptyView();
            return;
        }
        // The second argument is a constant, and the requestCode handed back to onData and onFail
        // is not examined.
        infoLoader.requestExclusiveList(exclusiveInfo.getId(), 1);
    }

    /**
     * This only reveals the empty view; the detail fields are left as they were.
     */
    private void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onData(ExclusiveListBean data, int requestCode) {
        if (data == null) {
            showEmptyView();
        } else {
            fillDetails(data);
        }
    }

    @Override
    public void onFail(String error, int requestCode) {
        // The error text from the presenter is shown as it is, before the empty view appears.
        ToastHelper.getInstance().showProgress(error);
        showEmptyView();
    }
}
