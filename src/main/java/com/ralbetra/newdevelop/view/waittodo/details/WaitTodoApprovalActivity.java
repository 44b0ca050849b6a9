/*
 * Lets the user pick an approval action for a pending workflow item, supply the extra input that
 * action needs, and submit it. Intent extras supply the detail bean, the serial number and any
 * earlier remark. readIntentExtras runs before addActionButtons, which builds one toggle button
 * for each action in the bean except "拒绝" and "同意". Tapping a button stores selectedAction and
 * shows the person row or the custom-node row. The submit button sends "拒绝" and "退回" through a
 * confirm dialog and every other action straight to submitApproval, which builds the JSON for
 * WaitTodoCommitPresenter. Picker results come back in onActivityResult, and the outcome of the
 * submission arrives in onData or onFail.
 */
package com.ralbetra.newdevelop.view.waittodo.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.WaitTodoSelectReceiverBean;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBean;
import com.ralbetra.newdevelop.presenter.WaitTodoCommitPresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.view.waittodo.SelectEndorseActivity;
import com.ralbetra.newdevelop.view.waittodo.WaitTodoListActivity;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.FormatUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.LimitEmojiEditText;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.views.FlowLayout;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 审批
 */
public class WaitTodoApprovalActivity extends BaseActivity implements ListCallback<Boolean> {

    /**
     * Request codes for the two pickers; onActivityResult switches on them, so they must stay
     * distinct.
     */
    public static final int REQUEST_ENDORSE = 1001;
    public static final int REQUEST_SELECT_PERSON = 1002;
    /**
     * Intent extra keys; KEY_SERIAL_NUMBER and KEY_APPROVE_REMARK are also used as field names in
     * the request JSON that submitApproval builds.
     */
    public static final String KEY_SERIAL_NUMBER = "serialNumber";
    public static final String KEY_APPROVAL_INFO = "approInfo";
    public static final String KEY_APPROVE_REMARK = "approveRemark";
    private FlowLayout flowlayoutAction;
    private ImageView ivAddEndorse;
    private ImageView ivArrowLeft;
    private FlowLayout flowlayoutEndorse;
    private TextView tvPersonName;
    private LimitEmojiEditText fragmentFeedBackContent;
    private TextView fragmentFeedBackTvNum;
    private TextView fragmentFeedBackSubmit;
    private RelativeLayout rlAddperson;
    private RelativeLayout rlCustomNode;
    private WaitTodoDetailBean approvalInfo;
    /**
     * Set by onActivityResult to the comma-joined employee codes from the process picker. "自定义流程"
     * will not submit while it is empty, and the other named actions in submitApproval reset it to
     * an empty string.
     */
    private String remark = "";
    private String serialNumber;
    private ExitConfirmDialog exitDialog;
    private ExitConfirmDialog confirmDialog;
    private String confirmAction;
    /**
     * Code and name of the person chosen in SelectEndorseActivity; both must be non-empty before
     * "转签" or "加签" can be submitted.
     */
    private String endorseCode;
    private String endorseName;
    /**
     * Kept so that reopening AddApprovalProcessActivity passes the earlier selection back as JSON.
     */
    private List<WaitTodoSelectReceiverBean> selectedReceivers;
    private WaitTodoCommitPresenter approvalPresenter;
    /**
     * Null until an action button is tapped; the submit listener and the confirm dialog both read
     * this field.
     */
    private String selectedAction;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_wait_todo_approval;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        approvalPresenter = new WaitTodoCommitPresenter(this, this);
        flowlayoutAction = (FlowLayout) findViewById(R.id.flowlayout_action);
        fragmentFeedBackContent = (LimitEmojiEditText) findViewById(R.id.fragment_feed_back_content);
        fragmentFeedBackTvNum = (TextView) findViewById(R.id.fragment_feed_back_tv_num);
        ivAddEndorse = (ImageView) findViewById(R.id.iv_add_endorse);
        rlAddperson = (RelativeLayout) findViewById(R.id.rl_addperson);
        ivArrowLeft = (ImageView) findViewById(R.id.iv_arrow_left);
        rlCustomNode = (RelativeLayout) findViewById(R.id.rl_custom_node);
        tvPersonName = (TextView) findViewById(R.id.tv_person_name);
        flowlayoutEndorse = (FlowLayout) findViewById(R.id.flowlayout_endorse);
        fragmentFeedBackSubmit = (TextView) findViewById(R.id.fragment_feed_back_submit);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("审批操作");
        mToolbar.setBackVisible(true);
        // Extras must be read before the buttons are added, because addActionButtons iterates
        // approvalInfo's actions. If approvalInfo is missing, finish() does not stop this method,
        // so addActionButtons' null check keeps the remaining steps from failing.
        readIntentExtras();

        addActionButtons();

        bindListeners();
    }

    private void addActionButtons() {
        // A null or empty action list leaves the action row empty. "拒绝" and "同意" are skipped here
        // and never become buttons.
        if (approvalInfo != null && approvalInfo.getActions() != null && approvalInfo.getActions().size() > 0) {
            for (String action : approvalInfo.getActions()) {
                if ("拒绝".equals(action) || "同意".equals(action)) {
                    continue;
                }
                flowlayoutAction.addView(createActionButton(action));
            }
        }
    }

    private TextView createActionButton(String action) {
        TextView btn = new TextView(mContext);
        btn.setText(action);
        btn.setBackground(getResources().getDrawable(R.drawable.publictools_ly_btn_line_gray_bg));
        btn.setTextColor(getResources().getColor(R.color.publictools_gray_666666));
        btn.setPadding(DeviceUtils.dp2px(20.0F), DeviceUtils.dp2px(5.0F), DeviceUtils.dp2px(20.0F), DeviceUtils.dp2px(6.0F));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DeviceUtils.dp2px(8.0F), 0, 0);
        btn.setLayoutParams(params);
        // The tag carries the action text, and the click listener reads it back from the view
        // rather than from the parameter.
        btn.setTag(action);
        btn.setTextSize(15.0F);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedAction = (String) view.getTag();

                // Every button is reset to gray first, and then the lines below paint only the
                // tapped one blue, so exactly one button looks selected.
                updateActionStates(selectedAction);

                view.setBackground(getResources().getDrawable(R.drawable.publictools_ly_btn_blue_bg));
                ((TextView) view).setTextColor(getResources().getColor(R.color.publictools_main_white));
            }
        });
        return btn;
    }

    private void updateActionStates(String selectedAction) {
        // Each child of flowlayoutAction is cast to TextView. The cast holds because
        // addActionButtons only adds views made by createActionButton.
        fragmentFeedBackSubmit.setEnabled(true);
        int count = flowlayoutAction.getChildCount();
        for (int i = 0; i < count; i++) {
            flowlayoutAction.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.publictools_ly_btn_line_gray_bg));
            ((TextView) flowlayoutAction.getChildAt(i)).setTextColor(getResources().getColor(R.color.publictools_gray_666666));
        }

        // All optional rows are hidden first, so switching from "加签" to "自定义流程", for example, does
        // not leave the person row visible.
        rlAddperson.setVisibility(View.GONE);
        flowlayoutEndorse.setVisibility(View.GONE);
        rlCustomNode.setVisibility(View.GONE);

        switch (selectedAction) {
            case "转签":
            case "加签":
                rlAddperson.setVisibility(View.VISIBLE);
                flowlayoutEndorse.setVisibility(View.VISIBLE);
                break;
            case "自定义流程":
                rlCustomNode.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Validates the input for each action, fills the shared fields, then shows loading and hands
     * the JSON to the presenter. The loading indicator is hidden again in onData or onFail.
     */
    private void submitApproval(String selectedAction) {
        JSONObject requestParams = new JSONObject();
        switch (selectedAction) {
            case "同意":
                remark = "";
                break;
            case "拒绝":
                remark = "";
                break;
            case "转签":
            case "加签":
                remark = "";
                // The early return comes before showLoading, so no request is sent and no spinner
                // is left behind. The user can pick a person and tap submit again.
                if (TextUtils.isEmpty(endorseCode) || TextUtils.isEmpty(endorseName)) {
                    ToastHelper.getInstance().showProgress("请选择" + selectedAction + "人");
                    return;
                } else {
                    requestParams.put("redirectApproverId", endorseCode);
                    requestParams.put("redirectApproverName", endorseName);
                }
                break;
            case "退回":
                remark = "";
                break;
            case "自定义流程":
                // remark holds the codes joined in onActivityResult; for example, codes "A1" and
                // "B2" give "A1,B2". Once remark is non-empty, the request goes out with
                // actionName "同意".
                if (TextUtils.isEmpty(remark)) {
                    ToastHelper.getInstance().showProgress("请添加审批环节");
                    return;
                } else {
                    // Only the parameter is reassigned; the field selectedAction keeps "自定义流程", so
                    // the button selection is unchanged.
                    selectedAction = "同意";
                }
                break;
            default:
                break;
        }

        // The fields below are sent for every action. The approval remark sent is the trimmed
        // editor text, not the remark field.
        requestParams.put(KEY_SERIAL_NUMBER, serialNumber);
        requestParams.put("approverId", approvalInfo.getApproverId());
        requestParams.put("procInstId", approvalInfo.getProcInstId());
        requestParams.put("procCode", approvalInfo.getProcCode());
        requestParams.put("actionName", selectedAction);
        requestParams.put("varValue", false);
        requestParams.put("actName", approvalInfo.getActName());
        requestParams.put(KEY_APPROVE_REMARK, fragmentFeedBackContent.getText().toString().trim());
        requestParams.put("fromType", "Mobile");
        // "files" is always sent as an empty array.
        ArrayList<Object> list = new ArrayList<>();
        requestParams.put("files", list);

        showLoading("");
        approvalPresenter.submitCommitWithLog(requestParams);

    }

    private void readIntentExtras() {
        String approveRemark = getIntent().getStringExtra(KEY_APPROVE_REMARK);
        if (!TextUtils.isEmpty(approveRemark)) {
            fragmentFeedBackContent.setText(approveRemark);
            fragmentFeedBackContent.setSelection(approveRemark.length());
            // The counter is set by hand here because the TextWatcher that updates it is only
            // attached later, in bindListeners.
            fragmentFeedBackTvNum.setText(approveRemark.length() + "");
        }

        approvalInfo = (WaitTodoDetailBean) getIntent().getSerializableExtra(KEY_APPROVAL_INFO);
        serialNumber = getIntent().getStringExtra(KEY_SERIAL_NUMBER);

        if (approvalInfo == null) {
            ToastHelper.getInstance().showProgress("获取审批信息失败！");
            finish();
        }
    }

    private void bindListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {

            @Override
            public void onTitleBarBackClick(View v) {
                // The toolbar back button and the hardware back key (through onKeyDown) both lead
                // to the same exit confirmation.
                showExitConfirm();
            }
        });

        ivArrowLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent addProcessIntent = new Intent(mContext, AddApprovalProcessActivity.class);
                if (selectedReceivers != null && selectedReceivers.size() > 0) {
                    // The previous selection is passed as JSON under "select_person"; it is only
                    // sent when at least one receiver was chosen.
                    addProcessIntent.putExtra("select_person", JsonUtils.toJson(selectedReceivers));
                }
                startActivityForResult(addProcessIntent, REQUEST_SELECT_PERSON);
            }
        });

        ivAddEndorse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent selectEndorseIntent = new Intent(mContext, SelectEndorseActivity.class);
                startActivityForResult(selectEndorseIntent, REQUEST_ENDORSE);
            }
        });

        fragmentFeedBackContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // The counter shows the raw length, including whitespace, while submitApproval
                // sends the trimmed text.
                fragmentFeedBackTvNum.setText("" + count);
            }
        });

        fragmentFeedBackSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // selectedAction stays null until an action button is tapped. "拒绝" and "退回" need
                // confirmation; every other action is submitted directly.
                if (selectedAction.equals("拒绝")) {
                    showConfirmDialog(selectedAction);
                } else if (selectedAction.equals("退回")) {
                    showConfirmDialog(selectedAction);
                } else {
                    submitApproval(selectedAction);
                }
            }

        });
    }

    @Override
    public void onData(Boolean data, int requestCode) {
        // Pairs with showLoading in submitApproval. requestCode is not examined, so any success
        // reported by the presenter ends up here.
        hideLoading();
        ToastHelper.getInstance().showAppProgress(mContext, true, "提交成功");
        // Opens the pending list after a successful submission; this activity is not finished
        // here.
        startActivity(new Intent(this, WaitTodoListActivity.class));
    }

    @Override
    public void onFail(String error, int requestCode) {
        hideLoading();
        ToastHelper.getInstance().showAppProgress(mContext, false, "提交失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, so earlier selections survive.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ENDORSE:
                    endorseCode = data.getStringExtra("endorse_code");
                    endorseName = data.getStringExtra("endorse_name");
                    tvPersonName.setText(endorseName);
                    tvPersonName.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_SELECT_PERSON:
                    // selectedReceivers is always replaced by the parsed result. remark is only
                    // rewritten when that result is non-empty, so an empty result keeps the
                    // previous remark.
                    selectedReceivers = JsonUtils.listFromJson(data.getStringExtra("select_person"), WaitTodoSelectReceiverBean.class);
                    if (selectedReceivers != null && selectedReceivers.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        // Codes are joined with commas and no trailing separator: the first code
                        // is added alone, and each later code is prefixed with ",".
                        sb.append(FormatUtils.safeText(selectedReceivers.get(0).getEmployeeCode()));
                        for (int i = 1; i < selectedReceivers.size(); i++) {
                            sb.append("," + FormatUtils.safeText(selectedReceivers.get(i).getEmployeeCode()));
                        }
                        remark = sb.toString();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never closes the activity directly; it only opens the
        // exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Built for an action and reused while the same action is confirmed again; a different action
     * rebuilds it, so the message and the button label always match the field selectedAction.
     */
    private void showConfirmDialog(final String message) {
        if (confirmDialog == null || !message.equals(confirmAction)) {
            confirmAction = message;
            confirmDialog = new ExitConfirmDialog(mContext);
            confirmDialog.setMessage("确定" + message + "此流程吗？");
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setYesButton("手滑了", new ExitConfirmDialog.OnYesClickListener() {

                @Override
                public void onYesClick() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setNoButton(message, new ExitConfirmDialog.OnNoClickListener() {

                @Override
                public void onNoClick() {
                    // The dialog submits before it dismisses itself. submitApproval reads the
                    // field, so the action sent is whichever one is selected when the button is
                    // pressed.
                    submitApproval(selectedAction);
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    private void showExitConfirm() {

        // The exit dialog is built on first use and reused for the life of the activity.
        if (exitDialog == null) {
            exitDialog = new ExitConfirmDialog(mContext);
            exitDialog.setMessage("是否确认退出？");
            exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    exitDialog.dismiss();
                }
            });
            exitDialog.setYesButton("手滑了", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    exitDialog.dismiss();
                }
            });
            exitDialog.setNoButton("退出", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    // The activity is finished first, and the dialog is then dismissed.
                    finish();
                    exitDialog.dismiss();
                }
            });

        }
        exitDialog.show();
    }


}
