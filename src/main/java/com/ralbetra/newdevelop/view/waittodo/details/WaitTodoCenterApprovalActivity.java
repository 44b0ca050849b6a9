/*
 * Shows one approval item picked from a to-do list and lets the user agree, reject or pass it to
 * another approval screen. The item arrives as a serialized intent extra. Its process code and
 * process type pick an adapter and a first loader request, and onData chains that result into a
 * flow-detail load (with an extra project-money step for one refund type) before binding rows into
 * the RecyclerView. The fetched beans are kept in fields that the bind methods, the batch
 * listener, onActivityResult and submitApproval all read, so nothing can be submitted until the
 * chain has finished. Refund batches can be edited, added or deleted in place and are then
 * rebound; submitApproval builds the JSON payload, sometimes behind a confirmation dialog, and
 * closes the screen on success.
 */
package com.ralbetra.newdevelop.view.waittodo.details;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.callback.OfficialDetailCallback;
import com.ralbetra.newdevelop.presenter.MoneyDetailPresenter;
import com.ralbetra.newdevelop.presenter.WaitTodoCommitPresenter;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.WaitTodoListToDetailBean;
import com.ralbetra.newdevelop.bean.detail.ApproverObject;
import com.ralbetra.newdevelop.bean.detail.MoneyDeptAdjustBean;
import com.ralbetra.newdevelop.bean.detail.MoneyDetailBean;
import com.ralbetra.newdevelop.bean.detail.OfficialDetailBean;
import com.ralbetra.newdevelop.bean.detail.ProjectMoneyBean;
import com.ralbetra.newdevelop.bean.detail.ProjectPartnerBean;
import com.ralbetra.newdevelop.bean.detail.RecognitionFundBean;
import com.ralbetra.newdevelop.bean.detail.RefundBean;
import com.ralbetra.newdevelop.bean.detail.RefundDeptBean;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBean;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBeanV2;
import com.ralbetra.newdevelop.view.adapter.WaitTodoAdapter;
import com.ralbetra.newdevelop.view.adapter.DetailAdapter;
import com.ralbetra.newdevelop.view.adapter.RefundAdapter;
import com.ralbetra.newdevelop.view.adapter.FundAdapter;
import com.ralbetra.newdevelop.view.waittodo.AddBatchActivity;
import com.ralbetra.publictools.utils.FormatUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.keyboard.TouchHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.dialog.UpdateDialog;
import com.ralbetra.publictools.views.LyButton;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity reached through an ARouter path. It is the click listener for its own buttons and the
 * callback the detail loader reports into, so every load result comes back through onData or
 * onFail.
 */
@Route(path = "/newDev/WaitTodoCenterApprovalActivity")
public class WaitTodoCenterApprovalActivity extends BaseActivity implements View.OnClickListener, OfficialDetailCallback {
    public static final int ACTION_AGREE = 1; //工作流审批通过操作
    public static final int ACTION_REJECT = 2; //工作流审批不通过操作

    /**
     * First-stage request for the generic project detail, used when the process code is neither
     * the recognition code nor the refund code; its result is kept in detailBeanV2.
     */
    public static final int REQUEST_BASE_DETAIL = 10001;
    /**
     * The request codes follow REQUEST_BASE_DETAIL in steps of one, from 10002 to 10007, so each
     * loader result can be told apart in onData.
     */
    public static final int REQUEST_FUND = REQUEST_BASE_DETAIL + 1;
    public static final int REQUEST_REFUND_DEPT = REQUEST_BASE_DETAIL + 2;
    public static final int REQUEST_REFUND = REQUEST_BASE_DETAIL + 3;
    public static final int REQUEST_PROJECT_MONEY = REQUEST_BASE_DETAIL + 4;
    /**
     * Both adjust codes store their result in moneyDeptAdjust and move on to the flow-detail load
     * in the same way. setupRecognitionAdapter uses the code ending in 20 for the
     * department-adjust type and the one ending in 40 for the project-adjust type.
     */
    public static final int REQUEST_MONEY_ADJUST_40 = REQUEST_BASE_DETAIL + 5;
    public static final int REQUEST_MONEY_ADJUST_20 = REQUEST_BASE_DETAIL + 6;

    /**
     * Ten labels for numbering repeated cards; index i gives the label for entry i + 1, so
     * numbered titles assume at most ten entries in a list.
     */
    private static final String[] CHINESE_NUMERALS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private EditText remarkInput;
    private TextView errorRefreshText;
    private LyButton agreeButton;
    private LyButton refuseButton;
    private MoneyDetailPresenter detailLoader;
    private WaitTodoCommitPresenter approvalSubmitter;
    /**
     * Set in setupByProcess: 1 for BACKLOG items, 2 for FINISHED or STARTED, 0 otherwise. Only the
     * value 1 makes onData load the flow detail by serial number; 0 and 2 both load it by process
     * instance id.
     */
    private int displayMode;
    private ExitConfirmDialog rejectDialog;
    private WaitTodoListToDetailBean waitTodoInfo;
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private RecyclerView recyclerView;
    private RelativeLayout approveLayout;
    /**
     * Flow detail from the last load in the chain. It stays null until the default branch of
     * onData runs, and submitApproval does nothing while it is null.
     */
    private WaitTodoDetailBean detailBean;
    /**
     * Project detail from the REQUEST_BASE_DETAIL load, read only on the generic project path.
     */
    private WaitTodoDetailBeanV2 detailBeanV2;
    private DetailAdapter projectAdapter;
    private RecognitionFundBean fundBean;
    private FundAdapter fundAdapter;
    private RefundAdapter refundAdapter;
    /**
     * Position of the refund batch row last clicked. It is -1 until the batch listener fires, and
     * onActivityResult uses it to replace an edited batch.
     */
    private int currentBatchIndex = -1;
    /**
     * Refund detail shared by the batch listener, onActivityResult and submitApproval; its batch
     * list is changed in place and then rebound.
     */
    private RefundDeptBean refundDept;
    /**
     * True when the item's detailType is 2. It is passed to DetailAdapter and adds the
     * TYPE_ALL_SEARCH row in bindProjectData.
     */
    private boolean isDetailType;
    private LyButton otherButton;
    /**
     * Adjust detail for both recognition adjust types; if it is still null when the chain ends,
     * the empty state shows instead of rows.
     */
    private MoneyDeptAdjustBean moneyDeptAdjust;
    private WaitTodoAdapter moneyAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_wait_todo_center_approval;
    }

    @Override
    protected void initViewsAndEvents() {
        // finish() inside loadIntentData does not stop this method, so the null check below is
        // what keeps the view setup from reading a missing item.
        loadIntentData();
        if (waitTodoInfo == null) return;
        remarkInput = (EditText) findViewById(R.id.tv_input);
        otherButton = (LyButton) findViewById(R.id.btn_other);
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        agreeButton = (LyButton) findViewById(R.id.btn_agree);
        refuseButton = (LyButton) findViewById(R.id.btn_refuse);
        approveLayout = (RelativeLayout) findViewById(R.id.approve_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        errorRefreshText = (TextView) findViewById(R.id.error_fresh_text);

        mToolbar.setTitlText("审批详情");
        mToolbar.setBackVisible(true);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        detailLoader = new MoneyDetailPresenter(this, this);
        // Submission callback: success shows a toast and closes the screen, while failure only
        // hides the loading dialog and shows the tip, so the user can submit again.
        approvalSubmitter = new WaitTodoCommitPresenter(new ListCallback<Boolean>() {
            @Override
            public void onData(Boolean data, int reqCode) {
                hideLoading();
                ToastHelper.getInstance().showAppProgress(mContext, true, "提交成功");
                finish();
            }

            @Override
            public void onFail(String tip, int code) {
                hideLoading();
                ToastHelper.getInstance().showAppProgress(mContext, false, tip);
            }
        }, mContext);

        bindClickListeners();
        setupByProcess();

    }

    /**
     * The navigation back button closes the screen; the refresh text and the three action buttons
     * all route to onClick.
     */
    private void bindClickListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View view) {
                finish();
            }
        });
        errorRefreshText.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
    }

    private void loadIntentData() {
        // The list screen passes the item under this key. Without it there is nothing to load, so
        // the screen shows a failure toast and closes.
        waitTodoInfo = (WaitTodoListToDetailBean) getIntent().getSerializableExtra("waitdo_info_from_list");
        if (waitTodoInfo == null) {
            ToastHelper.getInstance().showProgress("加载失败！");
            finish();
            return;
        }
        // Any detailType other than 2 counts as the plain type.
        isDetailType = waitTodoInfo.detailType == 2;
    }

    private void setupByProcess() {
        // dataType picks the display mode. Finished and started items are read-only, so their
        // approval bar is hidden right away, before any data arrives.
        switch (waitTodoInfo.dataType) {
            case "BACKLOG":
                displayMode = 1;
                break;
            case "FINISHED":
            case "STARTED":
                displayMode = 2;
                approveLayout.setVisibility(View.GONE);
                break;
            default:
                displayMode = 0;
                break;
        }
        // The dialog stays up until the chain ends, in the default branch of onData or in
        // onFail.
        LoadingDialog2.show(mContext);
        // The process code picks the adapter and the first request: the recognition code goes to
        // setupRecognitionAdapter, the refund code to setupRefundAdapter, and every other code to
        // the generic project detail.
        if ("CRS_Buiness_FZYWCWRKLC".equals(waitTodoInfo.procCode)) {
            setupRecognitionAdapter();
        } else if ("CRS_NewFound_FZYWCWTKLC".equals(waitTodoInfo.procCode)) {
            setupRefundAdapter();
        } else {
            // The adapter starts with a null list and gets its rows from bindProjectData once both
            // loads have finished; calling this method again replaces it with a new adapter.
            projectAdapter = new DetailAdapter(mContext, null, isDetailType);
            recyclerView.setAdapter(projectAdapter);
            detailLoader.loadTodoDetail(waitTodoInfo.id, REQUEST_BASE_DETAIL);
        }
    }

    private void setupRecognitionAdapter() {
        // The two adjust types share WaitTodoAdapter and the same loader call, differing only in
        // request code; every other recognition type loads the fund detail into FundAdapter.
        switch (waitTodoInfo.processType) {
            case WaitTodoListToDetailBean.PROCTYPE_REFUND_DEPARTMENT_ADJUST:
                moneyAdapter = new WaitTodoAdapter(mContext, null);
                recyclerView.setAdapter(moneyAdapter);
                detailLoader.loadMoneyDeptAdjust(REQUEST_MONEY_ADJUST_20, waitTodoInfo.id);
                break;
            case WaitTodoListToDetailBean.PROCTYPE_REFUND_PROJECT_ADJUST:
                moneyAdapter = new WaitTodoAdapter(mContext, null);
                recyclerView.setAdapter(moneyAdapter);
                detailLoader.loadMoneyDeptAdjust(REQUEST_MONEY_ADJUST_40, waitTodoInfo.id);
                break;
            default:
                fundAdapter = new FundAdapter(mContext, null);
                recyclerView.setAdapter(fundAdapter);
                detailLoader.loadRecognitionFund(REQUEST_FUND, waitTodoInfo.id);
                break;
        }
    }

    /**
     * Refund types 30 and 50 share the adapter and batch listener but use different request codes.
     * Type 50 adds the project money step in onData.
     */
    private void setupRefundAdapter() {
        switch (waitTodoInfo.processType) {
            case WaitTodoListToDetailBean.PROCTYPE_REFUND_DEPARTMENT:
                refundAdapter = new RefundAdapter(mContext, null);
                recyclerView.setAdapter(refundAdapter);
                setRefundBatchListener();
                detailLoader.loadRefundDept(REQUEST_REFUND, waitTodoInfo.id);
                break;
            case WaitTodoListToDetailBean.PROCTYPE_REFUND_PROJECT:
                refundAdapter = new RefundAdapter(mContext, null);
                recyclerView.setAdapter(refundAdapter);
                setRefundBatchListener();
                detailLoader.loadRefundDept(REQUEST_REFUND_DEPT, waitTodoInfo.id);
                break;
            default:
                break;
        }
    }

    private void setRefundBatchListener() {
        refundAdapter.setBatchListener(new RefundAdapter.RefundBatchListener() {
            @Override
            public void onBatchItemClick(int position, RefundBean.RefundBatchListBean batch, int code) {
                // The position is stored for every action, though only the edit result in
                // onActivityResult and the delete below read it.
                currentBatchIndex = position;
                switch (code) {
                    case RefundAdapter.ACTION_BATCH_EDIT:
                        Intent intent = new Intent(WaitTodoCenterApprovalActivity.this, AddBatchActivity.class);
                        intent.putExtra("batch", batch);
                        // Request code 1002 marks an edit, so onActivityResult replaces the batch
                        // at currentBatchIndex.
                        startActivityForResult(intent, 1002);
                        break;
                    case RefundAdapter.ACTION_BATCH_DELETE:
                        RefundBean refund = refundDept.refund;
                        List<RefundBean.RefundBatchListBean> refundBatchList = refund.getRefundBatchList();
                        // The batch is removed from the list held by refundDept and the whole list
                        // is rebound, which renumbers the remaining titles; deleting the first of
                        // three batches leaves titles ending in 1 and 2.
                        refundBatchList.remove(currentBatchIndex);
                        refund.setRefundBatchList(refundBatchList);
                        refundDept.refund = refund;
                        bindRefundData(refundDept, detailBean);
                        break;
                    case RefundAdapter.ACTION_BATCH_ADD:
                        Intent intent1 = new Intent(WaitTodoCenterApprovalActivity.this, AddBatchActivity.class);
                        intent1.putExtra("batch", batch);
                        // Request code 1003 marks an addition, so onActivityResult appends the
                        // returned batch to the end of the list.
                        startActivityForResult(intent1, 1003);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Agree submits at once; refuse asks for confirmation first; the other button hands the
        // item to WaitTodoApprovalActivity; the error text restarts the whole load chain.
        if (v.getId() == R.id.btn_agree) {
            submitApproval(ACTION_AGREE);
        } else if (v.getId() == R.id.btn_refuse) {
            showRejectDialog();
        } else if (v.getId() == R.id.btn_other) {
            Intent intent = new Intent(this, WaitTodoApprovalActivity.class);
            // The remark is forwarded only when the user typed something, together with the flow
            // detail and the serial number.
            if (!TextUtils.isEmpty(remarkInput.getText().toString())) {
                intent.putExtra("approveRemark", remarkInput.getText().toString());
            }
            intent.putExtra("approInfo", detailBean);
            intent.putExtra("serialNumber", waitTodoInfo.serialNumber);
            startActivity(intent);
        } else if (v.getId() == R.id.error_fresh_text) {
            // Rerunning setup rebuilds the adapter and issues the first request again, so a failed
            // chain starts over from its first step.
            setupByProcess();
        }
    }

    private void submitApproval(int actionCode) {
        // Nothing is submitted until the flow detail has loaded, because the payload takes its
        // process code, approver id and node name from it.
        if (detailBean == null) return;
        // An action code other than the two constants leaves the name empty.
        String actionName = "";
        switch (actionCode) {
            case ACTION_AGREE:
                actionName = "同意";
                break;
            case ACTION_REJECT:
                actionName = "拒绝";
                break;
        }
        final JSONObject params = new JSONObject();
        // Scoring applies only on the generic project path, and only when the last row is the
        // grade card that bindProjectData appends at the ManageNode or DevelopDepartmentNode
        // steps; rejecting never sends a score.
        if (!("CRS_Buiness_FZYWCWRKLC".equals(waitTodoInfo.procCode) || "CRS_NewFound_FZYWCWTKLC".equals(waitTodoInfo.procCode))
                && projectAdapter.getItems().size() > 0) {
            BeanWrapper lastWrapper = (BeanWrapper) projectAdapter.getItems().get(projectAdapter.getItems().size() - 1);
            if (lastWrapper.type == DetailAdapter.TYPE_GRADE && "同意".equals(actionName)) {
                ApproverObject approverObject = (ApproverObject) lastWrapper.data;

                // At DevelopDepartmentNode a score is required: any value outside 0 to 100,
                // including -1, stops the submit with a toast.
                if ("DevelopDepartmentNode".equals(detailBean.getActLocalCode())) {
                    if (approverObject.leaderScore >= 0 && approverObject.leaderScore <= 100) {
                        params.put("leaderScore", approverObject.leaderScore);
                    } else {
                        ToastHelper.getInstance().showProgress("请输入0-100内的评分");
                        return;
                    }
                }
                // Here -1 means no score was entered and the field is left out, while a value
                // above 100 stops the submit. For example 85 is sent, 120 is refused and -1 is
                // skipped.
                if (approverObject.leaderScore != -1) {
                    if (approverObject.leaderScore <= 100) {
                        params.put("leaderScore", approverObject.leaderScore);
                    } else {
                        ToastHelper.getInstance().showProgress("请输入0-100内的评分");
                        return;
                    }
                }
                // The remark is put into the object whenever the grade card is present and the
                // action is agree, whatever the score.
                params.put("leaderRemark", approverObject.leaderRemark);
            }
        }

        // Fields sent with every submission. redirectApproverId is always empty and files an empty
        // list from this screen, and approverObject stays empty unless the grade card filled it.
        final JSONObject commitParams = new JSONObject();
        commitParams.put("procInstId", waitTodoInfo.procInstId);
        commitParams.put("procCode", detailBean.getProcCode());
        commitParams.put("actionName", actionName);
        commitParams.put("approverId", detailBean.getApproverId());
        commitParams.put("actName", detailBean.getActName());
        commitParams.put("serialNumber", waitTodoInfo.serialNumber);
        commitParams.put("approveRemark", remarkInput.getText().toString());
        commitParams.put("fromType", "Mobile");
        commitParams.put("redirectApproverId", "");
        commitParams.put("approverObject", params);
        commitParams.put("files", new ArrayList<>());

        final JSONArray approverArr = new JSONArray();
        // Agreed refund items at the RefundCFOAssistantNode step send their batch list and must be
        // confirmed first; every other case falls through to the direct submit at the end.
        if ("CRS_NewFound_FZYWCWTKLC".equals(waitTodoInfo.procCode)) {

            double totalAmount = 0.0;
            if (((WaitTodoListToDetailBean.PROCTYPE_REFUND_DEPARTMENT == waitTodoInfo.processType || WaitTodoListToDetailBean.PROCTYPE_REFUND_PROJECT == waitTodoInfo.processType
            ) && "RefundCFOAssistantNode".equals(detailBean.getActLocalCode()) && "同意".equals(actionName))) {

                // Each batch becomes one JSON object and its amount is added to the total shown in
                // the dialog; batches of 30.0 and 20.0 give 50.0, which the dialog sets beside the
                // refund's requested total.
                List<RefundBean.RefundBatchListBean> refundBatchList = refundDept.refund.getRefundBatchList();
                for (RefundBean.RefundBatchListBean refundBatchListBean : refundBatchList) {
                    JSONObject batchJson = new JSONObject();
                    totalAmount += refundBatchListBean.getRefundAmount();
                    batchJson.put("briefDescription", refundBatchListBean.getBriefDescription());
                    batchJson.put("id", refundBatchListBean.getId());
                    batchJson.put("refundAmount", refundBatchListBean.getRefundAmount());
                    batchJson.put("refundDate", refundBatchListBean.getRefundDate());
                    batchJson.put("refundId", refundBatchListBean.getRefundId());
                    approverArr.add(batchJson);
                }
                // The requested total and the batch sum are both shown with the ten-thousand unit,
                // so the approver can spot a mismatch before confirming.
                String message = "申请退款总金额：" + "\n" + FormatUtils.formatAmount(refundDept.refund.getRefundAmountTotal()) + "万" + "\n退款批次合计：" + "\n" + FormatUtils.formatAmount(totalAmount) + "万";
                ExitConfirmDialog dialog = new ExitConfirmDialog(this);
                dialog.setMessage(message);
                dialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
                    @Override
                    public void onYesClick() {
                        dialog.dismiss();
                        // approverArray is added only after confirmation, so cancelling leaves
                        // nothing sent.
                        commitParams.put("approverArray", approverArr);
                        LoadingDialog2.show(WaitTodoCenterApprovalActivity.this, false, "", true);
                        approvalSubmitter.submitCommitWithLog(commitParams);
                    }
                });
                dialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning here keeps the direct submit below from running while the dialog waits
                // for an answer.
                return;
            }

        }
        // The loading dialog stays up until the submitter's callback hides it.
        LoadingDialog2.show(this, false, "", true);
        approvalSubmitter.submitCommitWithLog(commitParams);
    }

    /**
     * 单据信息加载状态回调
     */
    @Override
    public void onData(Object data, int requestCode) {
        // Each first-stage code stores its bean in a field and then requests the flow detail; that
        // last result is taken by the default branch, which casts it to WaitTodoDetailBean and
        // binds the rows.
        switch (requestCode) {
            case REQUEST_BASE_DETAIL:
                // The list item is stored on the project bean, which bindProjectData passes to
                // several of its rows.
                detailBeanV2 = (WaitTodoDetailBeanV2) data;
                detailBeanV2.dataInfo = waitTodoInfo;
                // BACKLOG items are looked up by serial number; finished, started and any other
                // items by process instance id.
                if (displayMode == 1) {
                    detailLoader.loadWaitTodo(waitTodoInfo.serialNumber, waitTodoInfo.procCode, 1);
                } else {
                    detailLoader.loadWaitTodo(waitTodoInfo.procInstId, waitTodoInfo.procCode, 2);
                }
                break;
            case REQUEST_MONEY_ADJUST_40:
                moneyDeptAdjust = (MoneyDeptAdjustBean) data;
                if (displayMode == 1) {
                    detailLoader.loadWaitTodo(waitTodoInfo.serialNumber, waitTodoInfo.procCode, 1);
                } else {
                    detailLoader.loadWaitTodo(waitTodoInfo.procInstId, waitTodoInfo.procCode, 2);
                }
                break;
            case REQUEST_MONEY_ADJUST_20:
                moneyDeptAdjust = (MoneyDeptAdjustBean) data;
                if (displayMode == 1) {
                    detailLoader.loadWaitTodo(waitTodoInfo.serialNumber, waitTodoInfo.procCode, 1);
                } else {
                    detailLoader.loadWaitTodo(waitTodoInfo.procInstId, waitTodoInfo.procCode, 2);
                }
                break;
            case REQUEST_FUND:
                fundBean = (RecognitionFundBean) data;
                if (displayMode == 1) {
                    detailLoader.loadWaitTodo(waitTodoInfo.serialNumber, waitTodoInfo.procCode, 1);
                } else {
                    detailLoader.loadWaitTodo(waitTodoInfo.procInstId, waitTodoInfo.procCode, 2);
                }
                break;
            case REQUEST_REFUND:
                refundDept = (RefundDeptBean) data;
                if (displayMode == 1) {
                    detailLoader.loadWaitTodo(waitTodoInfo.serialNumber, waitTodoInfo.procCode, 1);
                } else {
                    detailLoader.loadWaitTodo(waitTodoInfo.procInstId, waitTodoInfo.procCode, 2);
                }
                break;
            case REQUEST_REFUND_DEPT:
                refundDept = (RefundDeptBean) data;
                // Results for this code need one more step: the project money keyed by the apply's
                // source id, which is attached to refundDept before the flow-detail load.
                detailLoader.loadProjectMoney(REQUEST_PROJECT_MONEY, refundDept.processApply.getSourceId());
                break;
            case REQUEST_PROJECT_MONEY:
                ProjectMoneyBean money = (ProjectMoneyBean) data;
                refundDept.projectMoney = money;
                if (displayMode == 1) {
                    detailLoader.loadWaitTodo(waitTodoInfo.serialNumber, waitTodoInfo.procCode, 1);
                } else {
                    detailLoader.loadWaitTodo(waitTodoInfo.procInstId, waitTodoInfo.procCode, 2);
                }
                break;
            default:
                // loadingLayout, which onFail and showEmptyState make visible, is hidden once the
                // flow detail arrives.
                loadingLayout.setVisibility(View.INVISIBLE);
                detailBean = (WaitTodoDetailBean) data;
                LoadingDialog2.dismiss();
                if ("CRS_Buiness_FZYWCWRKLC".equals(waitTodoInfo.procCode)) {
                    switch (waitTodoInfo.processType) {
                        case WaitTodoListToDetailBean.PROCTYPE_REFUND_PROJECT_ADJUST:
                        case WaitTodoListToDetailBean.PROCTYPE_REFUND_DEPARTMENT_ADJUST:
                            if (moneyDeptAdjust != null) {
                                bindMoneyAdjust(moneyDeptAdjust, detailBean);
                            } else {
                                showEmptyState();
                            }
                            break;
                        default:
                            // The fund list is cleared here because bindFundData only appends;
                            // moneyAdapter and refundAdapter are cleared inside their own bind
                            // methods.
                            fundAdapter.getItems().clear();
                            if (fundBean != null) {
                                bindFundData(fundBean, detailBean);
                            } else {
                                showEmptyState();
                            }
                            break;
                    }
                    showAgreeAndRefuse(detailBean);
                } else if ("CRS_NewFound_FZYWCWTKLC".equals(waitTodoInfo.procCode)) {
                    switch (waitTodoInfo.processType) {
                        case WaitTodoListToDetailBean.PROCTYPE_REFUND_DEPARTMENT:
                        case WaitTodoListToDetailBean.PROCTYPE_REFUND_PROJECT:
                            if (refundDept != null) {
                                bindRefundData(refundDept, detailBean);
                            } else {
                                showEmptyState();
                            }
                            break;
                        default:
                            break;
                    }
                    // A sign of 1 limits the refund item to agreeing; otherwise both agree and
                    // refuse are shown.
                    if (detailBean.getSign() == 1) {
                        showAgreeOnly(detailBean);
                    } else {
                        showAgreeAndRefuse(detailBean);
                    }
                } else {
                    // bindProjectData only appends, so the list is emptied first.
                    projectAdapter.getItems().clear();
                    // bindProjectData reads getProject() for the grade card, so a missing project
                    // falls back to the empty state.
                    if (detailBeanV2 != null && detailBeanV2.getProject() != null) {
                        bindProjectData(detailBeanV2, detailBean);
                    } else {
                        showEmptyState();
                    }
                    // Only the generic path takes its buttons from the server's action list; the
                    // recognition and refund paths write a fixed list instead.
                    updateButtonVisibility(detailBean);
                }
                // Runs last, so on the listed PC-only nodes it hides the approval bar after the
                // buttons above were set.
                updateNodeVisibility(detailBean);
                break;
        }
    }

    /**
     * Writes the fixed four actions into the bean, which the other button later passes to
     * WaitTodoApprovalActivity; the other button's own visibility is left as it was.
     */
    private void showAgreeAndRefuse(WaitTodoDetailBean detailBean) {
        List<String> actions = new ArrayList<>();
        actions.clear();
        actions.add("同意");
        actions.add("拒绝");
        actions.add("加签");
        actions.add("转签");
        agreeButton.setVisibility(View.VISIBLE);
        refuseButton.setVisibility(View.VISIBLE);
        detailBean.setActions(actions);
    }

    /**
     * Shows a button for each matching action name and hides the other button in two cases:
     * exactly two actions with refuse shown, such as agree and refuse, or a single action. With
     * three or more actions, or two where refuse stays hidden, the other button is left as it was;
     * an empty or null list changes nothing.
     */
    private void updateButtonVisibility(WaitTodoDetailBean taskBean) {
        List<String> actions = taskBean.getActions();
        if (actions == null || actions.size() <= 0) return;
        for (String action : actions) {
            switch (action) {
                case "同意":
                    agreeButton.setVisibility(View.VISIBLE);
                    break;
                case "拒绝":
                    refuseButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
        if (actions.size() == 2 && refuseButton.getVisibility() == View.VISIBLE) {
            otherButton.setVisibility(View.GONE);
        } else if (actions.size() == 1) {
            otherButton.setVisibility(View.GONE);
        }
    }

    /**
     * Used for refund items flagged by sign 1: only agree shows, and the bean's action list is
     * reduced to that one name.
     */
    private void showAgreeOnly(WaitTodoDetailBean detailBean) {
        List<String> actions = new ArrayList<>();
        actions.clear();
        actions.add("同意");
        agreeButton.setVisibility(View.VISIBLE);
        refuseButton.setVisibility(View.GONE);
        otherButton.setVisibility(View.GONE);
        detailBean.setActions(actions);
    }

    /**
     * The approval bar shows only for BACKLOG items. The listed nodes are handled on a computer,
     * so the bar is hidden and a notice shows that leaves the screen open. actLocalCode must be
     * non-null here, since a switch on a null String throws.
     */
    private void updateNodeVisibility(WaitTodoDetailBean taskBean) {
        if (waitTodoInfo.dataType.equals("BACKLOG")) {
            String actLocalCode = taskBean.getActLocalCode();
            switch (actLocalCode) {
                case "ReopenNode":
                case "PropertyNode":
                case "OperationNode":
                case "MarketNode":
                case "PropertyUpdateData":
                case "OperationUpdateData":
                case "MarkeUpdateData":
                case "RecognitionAccountingNode":
                case "RefundAccountingNode":
                    approveLayout.setVisibility(View.GONE);
                    showMessageDialog("请在电脑上操作", false);
                    break;
                default:
                    approveLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            approveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any failed load or submit step ends the chain: the loading dialog closes and the error view
     * shows with its refresh text. Code 9001 with a non-empty message also shows a dialog that
     * closes the screen when acknowledged.
     */
    @Override
    public void onFail(String error, int code) {
        LoadingDialog2.dismiss();
        if (code == 9001) {//需要弹框提示的错误信息
            if (!TextUtils.isEmpty(error)) {
                showMessageDialog(error, true);
            }
        }
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Makes loadingLayout and the empty view visible and the error view invisible; a later chain
     * that reaches the default branch of onData hides loadingLayout again.
     */
    private void showEmptyState() {
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the adjust list from scratch in this order: the apply card, the adjust rows for the
     * item's type, the file card, then one record row per flow node.
     */
    private void bindMoneyAdjust(MoneyDeptAdjustBean deptAdjustBean, WaitTodoDetailBean detailBean) {
        moneyAdapter.getItems().clear();
        BeanWrapper wrapper;
        wrapper = new BeanWrapper();
        wrapper.type = WaitTodoAdapter.TYPE_COMMON_FUND_APPLY;
        wrapper.data = deptAdjustBean.processApply;
        moneyAdapter.getItems().add(wrapper);
        List<MoneyDetailBean> moneyDetailList = deptAdjustBean.moneyDetailList;
        // Only rows of the item's own adjust type are added; the project and department blocks
        // differ only in row type. A single entry gets an unnumbered title, while three entries
        // get the first three numeral labels.
        if (waitTodoInfo.processType == WaitTodoListToDetailBean.PROCTYPE_REFUND_PROJECT_ADJUST && moneyDetailList.size() > 0) {
            if (moneyDetailList.size() > 1) {
                for (int i = 0; i < moneyDetailList.size(); i++) {
                    MoneyDetailBean moneyDetailBean = moneyDetailList.get(i);
                    wrapper = new BeanWrapper();
                    wrapper.type = WaitTodoAdapter.TYPE_REFUND_PROJECT_ADJUST;
                    wrapper.data = moneyDetailBean;
                    wrapper.title = "款项调整" + CHINESE_NUMERALS[i];
                    moneyAdapter.getItems().add(wrapper);
                }
            } else {
                wrapper = new BeanWrapper();
                wrapper.type = WaitTodoAdapter.TYPE_REFUND_PROJECT_ADJUST;
                wrapper.data = moneyDetailList.get(0);
                wrapper.title = "款项调整";
                moneyAdapter.getItems().add(wrapper);
            }
        }
        if (waitTodoInfo.processType == WaitTodoListToDetailBean.PROCTYPE_REFUND_DEPARTMENT_ADJUST && moneyDetailList.size() > 0) {
            if (moneyDetailList.size() > 1) {
                for (int i = 0; i < moneyDetailList.size(); i++) {
                    MoneyDetailBean moneyDetailBean = moneyDetailList.get(i);
                    wrapper = new BeanWrapper();
                    wrapper.type = WaitTodoAdapter.TYPE_REFUND_DEPARTMENT_ADJUST;
                    wrapper.data = moneyDetailBean;
                    wrapper.title = "款项调整" + CHINESE_NUMERALS[i];
                    moneyAdapter.getItems().add(wrapper);
                }
            } else {
                wrapper = new BeanWrapper();
                wrapper.type = WaitTodoAdapter.TYPE_REFUND_DEPARTMENT_ADJUST;
                wrapper.data = moneyDetailList.get(0);
                wrapper.title = "款项调整";
                moneyAdapter.getItems().add(wrapper);
            }
        }

        wrapper = new BeanWrapper();
        wrapper.type = WaitTodoAdapter.TYPE_COMMON_DETAIL_OTHER;
        wrapper.data = deptAdjustBean.developFileList;
        moneyAdapter.getItems().add(wrapper);

        // Unlike the refund and fund lists, these record rows are not flagged with isFirst.
        List<WaitTodoDetailBean.NodeListBean> nodeList = detailBean.getNodeList();
        if (nodeList != null && nodeList.size() > 0) {
            for (int i = 0; i < nodeList.size(); i++) {
                wrapper = new BeanWrapper();
                wrapper.type = WaitTodoAdapter.TYPE_DETAIL_RECORD;
                wrapper.data = nodeList.get(i);
                moneyAdapter.getItems().add(wrapper);
            }
        }
        moneyAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the refund list in order: apply card, a project or provisions card for the type,
     * the refund card, the batches, at the CFO assistant step an empty row for a new batch, the
     * file card and the flow records.
     */
    private void bindRefundData(RefundDeptBean refundDeptBean, WaitTodoDetailBean detailBean) {
        refundAdapter.getItems().clear();
        BeanWrapper wrapper;
        wrapper = new BeanWrapper();
        wrapper.type = RefundAdapter.TYPE_FUND_APPLY;
        wrapper.data = refundDeptBean.processApply;
        refundAdapter.getItems().add(wrapper);
        // Project-type refunds get the project card and department-type refunds the provisions
        // card; other types get neither.
        if (waitTodoInfo.processType == WaitTodoListToDetailBean.PROCTYPE_REFUND_PROJECT) {
            wrapper = new BeanWrapper();
            wrapper.type = RefundAdapter.TYPE_PROJECT_DETAIL;
            wrapper.data = refundDeptBean;
            refundAdapter.getItems().add(wrapper);
        }
        if (waitTodoInfo.processType == WaitTodoListToDetailBean.PROCTYPE_REFUND_DEPARTMENT) {
            wrapper = new BeanWrapper();
            wrapper.type = RefundAdapter.TYPE_PROVISIONS_DETAIL;
            wrapper.data = refundDeptBean;
            refundAdapter.getItems().add(wrapper);
        }
        // The RefundCenterLeader step gets a different refund card type from every other step.
        if ("RefundCenterLeader".equals(detailBean.getActLocalCode())) {
            wrapper = new BeanWrapper();
            wrapper.type = RefundAdapter.TYPE_REFUND_DETAIL;
            wrapper.data = refundDeptBean.refund;
            refundAdapter.getItems().add(wrapper);
        } else {
            wrapper = new BeanWrapper();
            wrapper.type = RefundAdapter.TYPE_REFUND_DETAIL1;
            wrapper.data = refundDeptBean.refund;
            refundAdapter.getItems().add(wrapper);
        }
        List<RefundBean.RefundBatchListBean> refundBatchList = refundDeptBean.refund.getRefundBatchList();
        // Titles and bottom flags are written onto the batch beans themselves. With three batches
        // the titles end in 1, 2 and 3, the first row is TYPE_REFUND_BATCH and the others
        // TYPE_BATCH_DETAIL, and only the third is the bottom; a lone batch gets an unnumbered
        // title and is the bottom.
        if (refundBatchList.size() > 0) {
            if (refundBatchList.size() > 1) {
                wrapper = new BeanWrapper();
                wrapper.type = RefundAdapter.TYPE_REFUND_BATCH;
                RefundBean.RefundBatchListBean refundBatchListBean = refundBatchList.get(0);
                refundBatchListBean.setTitle("退款批次" + "1");
                refundBatchListBean.isBottom = false;
                wrapper.data = refundBatchListBean;
                refundAdapter.getItems().add(wrapper);
                for (int i = 1; i < refundBatchList.size(); i++) {
                    wrapper = new BeanWrapper();
                    wrapper.type = RefundAdapter.TYPE_BATCH_DETAIL;
                    refundBatchListBean = refundBatchList.get(i);
                    refundBatchListBean.setTitle("退款批次" + (i + 1));
                    if (i == refundBatchList.size() - 1) {
                        refundBatchListBean.isBottom = true;
                    } else {
                        refundBatchListBean.isBottom = false;
                    }
                    wrapper.data = refundBatchListBean;
                    refundAdapter.getItems().add(wrapper);
                }
            } else {
                wrapper = new BeanWrapper();
                wrapper.type = RefundAdapter.TYPE_REFUND_BATCH;
                RefundBean.RefundBatchListBean refundBatchListBean = refundBatchList.get(0);
                refundBatchListBean.isBottom = true;
                refundBatchListBean.setTitle("退款批次");
                wrapper.data = refundBatchListBean;
                refundAdapter.getItems().add(wrapper);
            }
        }
        // At this step batches can be edited: an empty batch row carrying the refund id is
        // appended, and it is the bottom only when no batches exist. Batch mode is off at every
        // other step.
        if ("RefundCFOAssistantNode".equals(detailBean.getActLocalCode())) {
            wrapper = new BeanWrapper();
            wrapper.type = RefundAdapter.TYPE_DATA_NEW;
            RefundBean.RefundBatchListBean refundBatchListBean = new RefundBean.RefundBatchListBean();
            if (refundBatchList.size() > 0) {
                refundBatchListBean.isBottom = false;
            } else {
                refundBatchListBean.isBottom = true;
            }
            refundBatchListBean.setRefundId(refundDeptBean.refund.getId());
            wrapper.data = refundBatchListBean;
            refundAdapter.getItems().add(wrapper);
            refundAdapter.setBatchMode(true);
        } else {
            refundAdapter.setBatchMode(false);
        }
        wrapper = new BeanWrapper();
        wrapper.type = RefundAdapter.TYPE_DETAIL_OTHER;
        wrapper.data = refundDeptBean.fileList;
        refundAdapter.getItems().add(wrapper);

        List<WaitTodoDetailBean.NodeListBean> nodeList = detailBean.getNodeList();
        // The first record is flagged isFirst and every other one has the flag cleared, so a
        // rebind resets flags left from an earlier bind.
        for (int i = 0; i < nodeList.size(); i++) {
            WaitTodoDetailBean.NodeListBean listBean = nodeList.get(i);
            if (i == 0) {
                listBean.isFirst = true;
            } else {
                listBean.isFirst = false;
            }
            wrapper = new BeanWrapper();
            wrapper.type = RefundAdapter.TYPE_DETAIL_RECORD;
            wrapper.data = nodeList.get(i);
            refundAdapter.getItems().add(wrapper);
        }
        refundAdapter.notifyDataSetChanged();
    }

    /**
     * Appends, without clearing, the fund rows: apply card, bank-flow card, one allocation card
     * per money detail, the other-details card holding the whole bean, then the flow records.
     */
    private void bindFundData(RecognitionFundBean fundDetail, WaitTodoDetailBean detailBean) {
        BeanWrapper wrapper;
        wrapper = new BeanWrapper();
        wrapper.type = FundAdapter.TYPE_FUND_APPLY;
        wrapper.data = fundDetail.getProcessApply();
        fundAdapter.getItems().add(wrapper);

        wrapper = new BeanWrapper();
        wrapper.type = FundAdapter.TYPE_FUND_DETAIL;
        wrapper.data = fundDetail.getBankFlowDetail();
        fundAdapter.getItems().add(wrapper);

        for (RecognitionFundBean.MoneyDetailListBean moneyDetailListBean : fundDetail.getMoneyDetailList()) {
            wrapper = new BeanWrapper();
            wrapper.type = FundAdapter.TYPE_FUND_DISPATCH;
            // indexOf finds the first equal element, so distinct entries are numbered by list
            // position; a single entry gets an unnumbered title.
            if (fundDetail.getMoneyDetailList().size() > 1) {
                int index = fundDetail.getMoneyDetailList().indexOf(moneyDetailListBean);
                wrapper.title = "款项分配" + CHINESE_NUMERALS[index];
            } else {
                wrapper.title = "款项分配";
            }
            wrapper.data = moneyDetailListBean;
            fundAdapter.getItems().add(wrapper);
        }

        wrapper = new BeanWrapper();
        wrapper.type = FundAdapter.TYPE_DETAIL_OTHER;
        wrapper.data = fundDetail;
        fundAdapter.getItems().add(wrapper);

        List<WaitTodoDetailBean.NodeListBean> nodeList = detailBean.getNodeList();
        for (int i = 0; i < nodeList.size(); i++) {
            WaitTodoDetailBean.NodeListBean listBean = nodeList.get(i);
            if (i == 0) {
                listBean.isFirst = true;
            } else {
                listBean.isFirst = false;
            }
            wrapper = new BeanWrapper();
            wrapper.type = FundAdapter.TYPE_DETAIL_RECORD;
            wrapper.data = listBean;
            fundAdapter.getItems().add(wrapper);
        }

        fundAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the project rows: base info, plot partner, one card per partner, cooperation, the
     * optional search card, other details, the flow records and, at ManageNode or
     * DevelopDepartmentNode, the grade card.
     */
    private void bindProjectData(WaitTodoDetailBeanV2 detailBeanV2, WaitTodoDetailBean detailBean) {
        BeanWrapper wrapper = new BeanWrapper();
        wrapper.type = DetailAdapter.TYPE_BASE_INFO;
        wrapper.data = detailBeanV2;
        projectAdapter.getItems().add(wrapper);

        BeanWrapper wrapper1 = new BeanWrapper();
        wrapper1.type = DetailAdapter.TYPE_PLOT_PARTNER;
        wrapper1.data = detailBeanV2;
        projectAdapter.getItems().add(wrapper1);

        List<ProjectPartnerBean> projectPartnerList = detailBeanV2.getProjectPartnerList();
        if (projectPartnerList != null && projectPartnerList.size() > 0) {
            for (int i = 0; i < projectPartnerList.size(); i++) {
                ProjectPartnerBean partnerBean = projectPartnerList.get(i);
                wrapper = new BeanWrapper();
                wrapper.type = DetailAdapter.TYPE_PARTNER_INFO;
                wrapper.data = partnerBean;
                // Numbering follows the partner's position, so three partners get the first three
                // numeral labels; a single partner's title has no number.
                if (projectPartnerList.size() > 1) {
                    wrapper.title = "合作方信息" + CHINESE_NUMERALS[i];
                } else {
                    wrapper.title = "合作方信息";
                }
                projectAdapter.getItems().add(wrapper);
            }
        }

        wrapper1 = new BeanWrapper();
        wrapper1.type = DetailAdapter.TYPE_COOPERATION;
        wrapper1.data = detailBeanV2;
        projectAdapter.getItems().add(wrapper1);

        if (isDetailType) {
            wrapper1 = new BeanWrapper();
            wrapper1.type = DetailAdapter.TYPE_ALL_SEARCH;
            wrapper1.data = detailBeanV2;
            projectAdapter.getItems().add(wrapper1);
        }

        wrapper1 = new BeanWrapper();
        wrapper1.type = DetailAdapter.TYPE_DETAIL_OTHER;
        wrapper1.data = detailBeanV2;
        projectAdapter.getItems().add(wrapper1);

        List<WaitTodoDetailBean.NodeListBean> nodeList = detailBean.getNodeList();

        if (nodeList != null && nodeList.size() > 0) {
            for (int i = 0; i < nodeList.size(); i++) {
                WaitTodoDetailBean.NodeListBean listBean = nodeList.get(i);
                if (i == 0) {
                    listBean.isFirst = true;
                } else {
                    listBean.isFirst = false;
                }
                wrapper = new BeanWrapper();
                wrapper.type = DetailAdapter.TYPE_DETAIL_RECORD;
                wrapper.data = nodeList.get(i);
                projectAdapter.getItems().add(wrapper);
            }
        }
        // The grade card must stay the final row, because submitApproval looks only at the last
        // row to find it.
        if ("ManageNode".equals(detailBean.getActLocalCode()) || "DevelopDepartmentNode".equals(detailBean.getActLocalCode())) {
            wrapper = new BeanWrapper();
            wrapper.type = DetailAdapter.TYPE_GRADE;
            ApproverObject approverObject = new ApproverObject();
            // A stored score is copied only when above 0, so a stored 0 or less leaves the card's
            // default; the remark is copied only when non-empty.
            if (detailBeanV2.getProject().getLeaderScore() > 0) {
                approverObject.leaderScore = detailBeanV2.getProject().getLeaderScore();
            }
            if (!TextUtils.isEmpty(detailBeanV2.getProject().getLeaderRemark())) {
                approverObject.leaderRemark = detailBeanV2.getProject().getLeaderRemark();
            }
            wrapper.data = approverObject;
            projectAdapter.getItems().add(wrapper);
        }
        projectAdapter.notifyDataSetChanged();
    }

    /**
     * Built on the first refuse click and reused on later ones.
     */
    private void showRejectDialog() {
        if (null == rejectDialog) {
            rejectDialog = new ExitConfirmDialog(this.mContext);
            rejectDialog.setMessage("确定拒绝此流程吗？");
            rejectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    rejectDialog.dismiss();
                }
            });
            // The positive button only dismisses; the negative one carries the rejection.
            rejectDialog.setYesButton("手滑了", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    rejectDialog.dismiss();
                }
            });
            rejectDialog.setNoButton("拒绝", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    // The rejection goes through the same path as agree, so it still needs the
                    // flow detail loaded.
                    submitApproval(ACTION_REJECT);
                    rejectDialog.dismiss();
                }
            });
        }
        rejectDialog.show();
    }

    /**
     * Shows a one-button notice; with finish true, pressing it also closes the screen.
     */
    private void showMessageDialog(String message, boolean finish) {
        final UpdateDialog mUpdateDialog = new UpdateDialog(this);
        mUpdateDialog.setMessage(message);
        mUpdateDialog.setYesButton("确定", new UpdateDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                mUpdateDialog.dismiss();
                if (finish) {
                    finish();
                }
            }
        });
        mUpdateDialog.show();
    }

    /**
     * Applies the batch that AddBatchActivity returns under the mBatch extra; a result without
     * data or without that extra is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            RefundBean.RefundBatchListBean refundBatchListBean = (RefundBean.RefundBatchListBean) data.getSerializableExtra("mBatch");
            if (refundBatchListBean == null) return;
            switch (requestCode) {
                // An edit replaces the batch at the position stored by the listener and rebinds.
                case 1002:
                    RefundBean refund = refundDept.refund;
                    List<RefundBean.RefundBatchListBean> refundBatchList = refund.getRefundBatchList();
                    refundBatchList.set(currentBatchIndex, refundBatchListBean);
                    refund.setRefundBatchList(refundBatchList);
                    refundDept.refund = refund;
                    bindRefundData(refundDept, detailBean);
                    break;
                // An addition appends the batch to the end and rebinds, so it is numbered last.
                case 1003:
                    RefundBean refund1 = refundDept.refund;
                    List<RefundBean.RefundBatchListBean> refundBatchList1 = refund1.getRefundBatchList();
                    refundBatchList1.add(refundBatchListBean);
                    refund1.setRefundBatchList(refundBatchList1);
                    refundDept.refund = refund1;
                    bindRefundData(refundDept, detailBean);
                    break;
            }
        }
    }


    /**
     * Required by OfficialDetailCallback; this screen does nothing with it.
     */
    @Override
    public void showOfficialDetail(OfficialDetailBean detailBean) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Recomputed on each ACTION_DOWN in dispatchTouchEvent.
     */
    private boolean touchInRemark;

    /**
     * On each ACTION_DOWN outside the remark input, TouchHelper.dispatchTouch is given the event
     * first. The event then always goes on to the normal dispatch, so other views still receive
     * it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInRemark = !TouchHelper.isTouchInView(remarkInput, ev);
                if (touchInRemark)
                    touchInRemark = !TouchHelper.dispatchTouch(this, ev);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
