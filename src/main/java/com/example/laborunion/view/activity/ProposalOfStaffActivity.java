/*
 * Collects a staff proposal (theme, description, phone, email, mail type and a secrecy switch) and
 * submits it through DetailPresenter. ButtonEnableWatcher watches the four text fields to control
 * the submit button. Picking a mail type from an action sheet re-checks the fields and may enable
 * that button. Submitting packs the trimmed inputs into a JSON object for presenter.loadDetail,
 * and the presenter's progress and outcome come back through showLoading, hideLoading, showEmpty
 * and showMessage. Leaving by the title-bar back button or the hardware back key goes through a
 * confirmation dialog instead of closing directly.
 */
package com.example.laborunion.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.publictools.utils.ButtonEnableWatcher;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ActionSheetDialog;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.ClearEditText;
import com.example.laborunion.R;
import com.example.laborunion.presenter.impl.DetailPresenter;
import com.example.laborunion.view.ApplyResultView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

/**
 * 职工提案
 */
public class ProposalOfStaffActivity extends BaseActivity implements View.OnClickListener,ApplyResultView {
    private TextView statusBar;
    private TextView titleText;
    private TextView historyButton;
    private ImageView backButton;
    private EditText themeEdit;
    private EditText descriptionEdit;
    private ClearEditText phoneEdit;
    private ClearEditText mailEdit;
    private SwitchButton secretSwitch;
    private Button submitButton;
    private LinearLayout mailTypeLayout;
    private TextView mailTypeText;
    /**
     * Sent as secretFlag. It starts true and afterwards holds the inverse of the switch, so
     * turning the switch on sends false.
     */
    private boolean secretFlag = true;
    /**
     * Stays 0 until a type is picked, so an untouched picker submits the first type.
     */
    private int letterType;        //邮件类型下标(0:咨询 1:求助 2:投诉 3:建言献策)
    /**
     * Order matters: the mail-type handler walks these fields in this order and treats reaching
     * the last one as all being filled.
     */
    private ArrayList<EditText> inputFields;
    private ButtonEnableWatcher textWatcher;
    private DetailPresenter presenter;
    /**
     * Kept in a field so the yes and no listeners can dismiss the same dialog. Each showExitDialog
     * call replaces it with a new one.
     */
    private ExitConfirmDialog confirmDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_proposalofstaff;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        statusBar = (TextView) findViewById(R.id.head_status_bar);
        titleText = (TextView) findViewById(R.id.title_bar_title_text);
        historyButton = (TextView) findViewById(R.id.title_bar_history);
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        themeEdit = (EditText) findViewById(R.id.et_theme_proposalofstaff);
        descriptionEdit = (EditText) findViewById(R.id.et_descrip_proposalofstaff);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone_proposalofstaff);
        mailEdit = (ClearEditText) findViewById(R.id.et_mail_proposalofstaff);
        mailTypeLayout = (LinearLayout) findViewById(R.id.ll_mailtype_proposalofstaff);
        secretSwitch = (SwitchButton) findViewById(R.id.switchbutton_proposalofstaff);
        submitButton = (Button) findViewById(R.id.bt_submit_proposalofstaff);
        mailTypeText = (TextView) findViewById(R.id.tv_mailtype_proposalofstaff);

        titleText.setText(R.string.laborunion_proposal_of_staff);

        ImageUtils.adjustViewForStatusBar(statusBar,this);  //适配导航栏

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        mailTypeLayout.setOnClickListener(this);

        presenter = new DetailPresenter(this);
        secretSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mapping is inverted: checked means not secret.
                secretFlag = !isChecked;
            }
        });

        inputFields = new ArrayList<>();
        inputFields.add(themeEdit);
        inputFields.add(descriptionEdit);
        inputFields.add(phoneEdit);
        inputFields.add(mailEdit);
        // The same watcher instance is added to every field so it can judge all four together
        // against submitButton.
        textWatcher = new ButtonEnableWatcher(inputFields,submitButton);
        themeEdit.addTextChangedListener(textWatcher);
        descriptionEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        mailEdit.addTextChangedListener(textWatcher);

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Builds and shows a fresh confirm dialog. Only the yes button closes the activity; the no
     * button just dismisses the dialog and keeps the typed input.
     */
    public void showExitDialog() {
        confirmDialog = new ExitConfirmDialog(this);
        confirmDialog.setMessage("已填信息还没有提交，确定要离开");
        confirmDialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                confirmDialog.dismiss();
                finish();
            }
        });
        confirmDialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 物理按键监听
     * @param keyCode   按键
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key by returning true stops the default handling from closing the
        // activity before the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 控件监听
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_back) {
            //返回按钮
            showExitDialog();
        } else if (id == R.id.title_bar_history) {
            //历史按钮
            Intent intent = new Intent(ProposalOfStaffActivity.this, HistoryOfStaffActivity.class);
            startActivity(intent);
            System.out.println("员工生活圈   ");
        } else if (id == R.id.bt_submit_proposalofstaff) {
            //提交按钮
            String title = themeEdit.getText().toString().trim();
            String description = descriptionEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            String email = mailEdit.getText().toString().trim();
            JSONObject params = new JSONObject();
            params.put("title", title);
            params.put("phone", phone);
            params.put("email", email);
            // Converts the 0-based picker index to the 1-based value sent. For example, picking
            // "投诉" at index 2 sends 3.
            params.put("letterType", letterType + 1);
            params.put("secretFlag", secretFlag);
            params.put("description", description);
            presenter.loadDetail(params);
        } else if (id == R.id.ll_mailtype_proposalofstaff) {
            ActionSheetDialog dialog = new ActionSheetDialog(this);
            dialog.createDialog(false);
            // The array order defines letterType, so it must match the index meaning documented on
            // that field.
            final String[] mailTypes = new String[]{"咨询", "求助", "投诉", "建言献策"};
            for (int j = 0; j < mailTypes.length; j++) {
                // Copies the loop counter into a final local because the anonymous listener cannot
                // capture j. The listener's which argument is not used.
                final int typeIndex = j;
                dialog.addItem(mailTypes[j], ActionSheetDialog.SheetItemColor.default_color, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // The update is posted to the label's queue, so it runs on the UI thread
                        // after the sheet's click handling has returned.
                        mailTypeText.post(new Runnable() {
                            @Override
                            public void run() {
                                textWatcher.markReady();
                                letterType = typeIndex;
                                mailTypeText.setText(mailTypes[typeIndex]);
                                // Stops at the first empty field. Submit is enabled only when
                                // every field, up to the last, has at least one character. This
                                // loop never disables the button.
                                for (int i = 0; i < inputFields.size(); i++) {
                                    Editable ed = inputFields.get(i).getText();
                                    if (ed.length() >= 1) {
                                        if (i == inputFields.size() - 1) {
                                            submitButton.setEnabled(true);
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        });
                    }
                });
            }
            dialog.show();
        }
    }

    @Override
    public void showLoading(String s) {
        // The message passed in is ignored, and a fixed "提交中" dialog is shown.
        LoadingDialog2.show(this, false, "提交中",true);
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss();
    }

    @Override
    public void showEmpty() {
        // showEmpty is treated as the successful end of a submission: a success toast is shown and
        // the form closes.
        ToastHelper.getInstance().showAppProgress(this, true, "提交成功");
        finish();
    }

    @Override
    public void showMessage(String s) {
        ToastHelper.getInstance().showProgress(s);
    }
}
