/*
 * Loads in two steps through WaitTodoDetailPresenter. The letter comes first, by its id, and
 * arrives in showOfficialDetail; then the node arrives in onData, or in onFail on failure. onData
 * builds the list rows from both beans and, for a BACKLOG letter, shows the approval bar with only
 * the actions the node allows. Agree submits at once, refuse asks for confirmation first, and
 * other opens WaitTodoApprovalActivity with the node. Receiver and endorser picks come back
 * through onActivityResult and are held until submitApproval sends them.
 */
package com.ralbetra.newdevelop.view.waittodo.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.WaitTodoListToDetailBean;
import com.ralbetra.newdevelop.bean.detail.OfficialDetailBean;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBean;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.callback.OfficialDetailCallback;
import com.ralbetra.newdevelop.presenter.WaitTodoCommitPresenter;
import com.ralbetra.newdevelop.presenter.WaitTodoDetailPresenter;
import com.ralbetra.newdevelop.view.adapter.OfficialDetailAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 发展业务公函详情: the letter (header, content) and its approval records, with agree, refuse and
 * the other actions for a pending one. The content row picks a receiver (result 308) and an
 * endorser (result 1017), which go with the submit.
 */
@Route(path = "/newDev/WaitTodoDetailActivity")
public class WaitTodoOfficialDetailActivity extends BaseActivity implements View.OnClickListener,
        OfficialDetailCallback<WaitTodoDetailBean> {

    /**
     * Request codes for the two pickers; onActivityResult uses them to tell the two results apart.
     */
    private static final int REQUEST_RECEIVER = 308;
    private static final int REQUEST_ENDORSE = 1017;

    /**
     * The entry from the list screen; every load and submit reads its ids, so the screen closes at
     * once when it is missing.
     */
    private WaitTodoListToDetailBean waitTodoInfo;
    /**
     * Set once the letter arrives. It also holds the picked receiver and endorser names and the
     * finance choice that the submit reads.
     */
    private OfficialDetailBean officialBean;
    /**
     * Null until the node has loaded; before that, submitting and opening other actions do
     * nothing.
     */
    private WaitTodoDetailBean detailBean;
    private OfficialDetailAdapter adapter;
    private WaitTodoDetailPresenter detailLoader;
    private WaitTodoCommitPresenter approvalSubmitter;
    private EditText remarkInput;
    private View agreeButton;
    private View refuseButton;
    private View otherButton;
    private RelativeLayout approveLayout;
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private ExitConfirmDialog rejectDialog;
    /**
     * Both stay null until a pick comes back. While they are null, the submit sends an empty
     * redirectApproverId and leaves out the names.
     */
    private String redirectApproverId;
    private String nextAuditorId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_wait_todo_center_approval;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        waitTodoInfo = (WaitTodoListToDetailBean) getIntent().getSerializableExtra("waitdo_info_from_list");
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        remarkInput = (EditText) findViewById(R.id.tv_input);
        agreeButton = findViewById(R.id.btn_agree);
        refuseButton = findViewById(R.id.btn_refuse);
        otherButton = findViewById(R.id.btn_other);
        approveLayout = (RelativeLayout) findViewById(R.id.approve_layout);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleview);

        mToolbar.setTitlText("公函详情");
        mToolbar.setBackVisible(true);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        // Without the list entry there is no id to load by, so the screen shows a toast and
        // closes.
        if (waitTodoInfo == null) {
            ToastHelper.getInstance().showProgress("加载失败！");
            finish();
            return;
        }
        // The approval bar stays hidden until a node has loaded for a pending letter.
        approveLayout.setVisibility(View.GONE);
        // Starts with no rows; onData fills them.
        adapter = new OfficialDetailAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        detailLoader = new WaitTodoDetailPresenter(this, this);
        // A successful submit closes the screen; a failed one keeps it open with the server's tip,
        // so the user can try again.
        approvalSubmitter = new WaitTodoCommitPresenter(new ListCallback<Boolean>() {
            @Override
            public void onData(Boolean data, int code) {
                hideLoading();
                ToastHelper.getInstance().showAppProgress(mContext, true, "提交成功");
                finish();
            }

            @Override
            public void onFail(String tip, int code) {
                hideLoading();
                ToastHelper.getInstance().showAppProgress(mContext, false, tip);
            }
        }, this);
        agreeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        // The retry text on the error view restarts the whole two-step load.
        findViewById(R.id.error_fresh_text).setOnClickListener(this);
        loadDetail();
    }

    /**
     * The letter first, then the node it stands at: a pending letter by its serial number, any
     * other by its process instance.
     */
    private void loadDetail() {
        // The dialog stays up across both requests and is closed in onData or onFail.
        LoadingDialog2.show(mContext);
        detailLoader.loadOfficialDetail(waitTodoInfo.id);
    }

    @Override
    public void showOfficialDetail(OfficialDetailBean data) {
        // A null letter ends the load as a failure; onFail only switches views, so the message
        // passed to it is never shown.
        if (data == null) {
            onFail("暂无数据", 0);
            return;
        }
        officialBean = data;
        // The constant is compared with equals, so a null dataType takes the process-instance
        // branch.
        if ("BACKLOG".equals(waitTodoInfo.dataType)) {
            detailLoader.loadDetail(waitTodoInfo.serialNumber, waitTodoInfo.procCode, 1);
        } else {
            detailLoader.loadDetail(waitTodoInfo.procInstId, waitTodoInfo.procCode, 2);
        }
    }

    /**
     * Rows: the header (type 1), the content (type 2), then one record row (type 3) per node.
     */
    @Override
    public void onData(WaitTodoDetailBean data, int code) {
        LoadingDialog2.dismiss();
        // Hides the overlay that onFail shows, so a retry that succeeds reveals the list again.
        loadingLayout.setVisibility(View.INVISIBLE);
        detailBean = data;
        // Set before the rows are replaced and redrawn, so they are bound with it.
        adapter.setNodeName(data.getActLocalCode());
        List<BeanWrapper> rows = new ArrayList<>();
        rows.add(wrap(OfficialDetailAdapter.TYPE_HEADER, officialBean));
        rows.add(wrap(OfficialDetailAdapter.TYPE_CONTENT, officialBean));
        List<WaitTodoDetailBean.NodeListBean> nodes = data.getNodeList();
        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                // Marks the first node only; setting false on the others keeps the flag correct
                // when the same bean is shown again.
                nodes.get(i).isFirst = i == 0;
                rows.add(wrap(OfficialDetailAdapter.TYPE_RECORD, nodes.get(i)));
            }
        }
        // Replaces the rows in place, so a reload does not add a second header and content row.
        adapter.getItems().clear();
        adapter.getItems().addAll(rows);
        adapter.notifyDataSetChanged();
        if ("BACKLOG".equals(waitTodoInfo.dataType)) {
            approveLayout.setVisibility(View.VISIBLE);
            List<String> actions = data.getActions();
            // If the node's actions are ["同意"], agree shows and refuse is hidden; a null list
            // hides both. The other button keeps the visibility it already has.
            agreeButton.setVisibility(actions != null && actions.contains("同意") ? View.VISIBLE : View.GONE);
            refuseButton.setVisibility(actions != null && actions.contains("拒绝") ? View.VISIBLE : View.GONE);
        }
    }

    private BeanWrapper wrap(int type, Object data) {
        BeanWrapper wrapper = new BeanWrapper();
        wrapper.type = type;
        wrapper.data = data;
        return wrapper;
    }

    @Override
    public void onFail(String message, int code) {
        // Shows the error view and hides the empty one. The message and code are ignored.
        LoadingDialog2.dismiss();
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_agree) {
            submitApproval("同意");
        } else if (id == R.id.btn_refuse) {
            showRejectDialog();
        } else if (id == R.id.btn_other) {
            // Needs the loaded node, which travels as a Serializable extra.
            if (detailBean == null) return;
            Intent intent = new Intent(this, WaitTodoApprovalActivity.class);
            // The remark goes along only when it is not empty, so the next screen can start with
            // it.
            if (!TextUtils.isEmpty(remarkInput.getText().toString())) {
                intent.putExtra(WaitTodoApprovalActivity.KEY_APPROVE_REMARK, remarkInput.getText().toString());
            }
            intent.putExtra(WaitTodoApprovalActivity.KEY_APPROVAL_INFO, detailBean);
            intent.putExtra(WaitTodoApprovalActivity.KEY_SERIAL_NUMBER, waitTodoInfo.serialNumber);
            startActivity(intent);
        } else if (id == R.id.error_fresh_text) {
            loadDetail();
        }
    }

    /**
     * Sends the action with the remark, the finance choice, and the receiver and endorser picked
     * on the content row.
     */
    private void submitApproval(String actionName) {
        // Nothing is sent before the node has loaded.
        if (detailBean == null) return;
        JSONObject params = new JSONObject();
        // The serial number and process instance come from the list entry; the process code,
        // approver and node name come from the loaded node.
        params.put("serialNumber", waitTodoInfo.serialNumber);
        params.put("procInstId", waitTodoInfo.procInstId);
        params.put("procCode", detailBean.getProcCode());
        params.put("approverId", detailBean.getApproverId());
        params.put("actName", detailBean.getActName());
        params.put("actionName", actionName);
        params.put("approveRemark", remarkInput.getText().toString());
        // Taken as it stands on the letter; as a primitive boolean it is false unless something
        // has set it.
        params.put("varValue", officialBean.varValue);
        params.put("fromType", "Mobile");
        // An empty file list, because this screen attaches no files.
        params.put("files", new ArrayList<>());
        // With no receiver picked, the id is sent as an empty string, while the endorser keys are
        // left out altogether.
        params.put("redirectApproverId", redirectApproverId == null ? "" : redirectApproverId);
        if (redirectApproverId != null) {
            params.put("redirectApproverName", officialBean.redirectApproverName);
        }
        if (nextAuditorId != null) {
            params.put("nextAuditorId", nextAuditorId);
            params.put("nextAuditorName", officialBean.nextAuditorName);
        }
        // Closed again by either result callback of the submitter.
        showLoading("");
        approvalSubmitter.submitCommitWithLog(params);
    }

    private void showRejectDialog() {
        // Built once and reused on later refuse clicks.
        if (rejectDialog == null) {
            rejectDialog = new ExitConfirmDialog(mContext);
            rejectDialog.setMessage("确定拒绝此流程吗？");
            rejectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    rejectDialog.dismiss();
                }
            });
            // The yes button, labelled as a slip of the hand, only closes the dialog; the no
            // button, labelled refuse, is the one that submits.
            rejectDialog.setYesButton("手滑了", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    rejectDialog.dismiss();
                }
            });
            rejectDialog.setNoButton("拒绝", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    // Submits before closing the dialog; the submit shows its own loading view.
                    submitApproval("拒绝");
                    rejectDialog.dismiss();
                }
            });
        }
        rejectDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops results that were cancelled, that carry no data, or that arrive before the letter
        // has loaded, because the names are stored on officialBean.
        if (resultCode != Activity.RESULT_OK || data == null || officialBean == null) {
            return;
        }
        if (requestCode == REQUEST_RECEIVER) {
            // Each pick sets both the id held here and the name stored on the letter; the submit
            // reads the two separately.
            redirectApproverId = data.getStringExtra("employee_code");
            officialBean.redirectApproverName = data.getStringExtra("employee_name");
        } else if (requestCode == REQUEST_ENDORSE) {
            nextAuditorId = data.getStringExtra("endorse_code");
            officialBean.nextAuditorName = data.getStringExtra("endorse_name");
        }
        // Redraws the rows, whose header and content hold officialBean, so the picked names
        // appear.
        adapter.notifyDataSetChanged();
    }
}
