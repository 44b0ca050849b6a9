/*
 * Lets the user change their password, with the old password in a clearable field and the new one
 * entered twice in PwdView widgets. A shared ButtonEnabledWatcher is attached to all three inputs
 * together with the confirm button. A click on confirm sends the old and new passwords through
 * JsonPresenter, but only after local validation passes. The presenter reports back through
 * MessageView. showError toasts the message, while onMessage closes the logged-in screens, opens
 * login in a fresh task and clears stored config.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.base.MessageView;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.presenter.impl.JsonPresenter;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.longyan.utils.ButtonEnabledWatcher;
import com.ralbetra.longyan.view2.PwdView;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.ValidationUtils;
import com.ralbetra.publictools.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener, MessageView {
    @BindView(R.id.change_pwd_old) ClearEditText et_pwd_old;
    @BindView(R.id.change_pwd_new) PwdView et_pwd_new;
    @BindView(R.id.change_pwd_again) PwdView et_pwd_again;
    @BindView(R.id.title_bar_title_text) TextView title_bar_title_text;//标题
    @BindView(R.id.title_bar_back) ImageView title_bar_back;//标题栏的返回或者关闭
    @BindView(R.id.change_pwd_sure) Button btn_sure;//确认按钮
    View dialogView;
    /**
     * Created in initViewsAndEvents with this activity as its MessageView, so replies arrive in
     * showError or onMessage.
     */
    private JsonPresenter presenter;
    @BindView(R.id.change_devider_old_pwd)
    TextView change_devider_old_pwd;
    @BindView(R.id.change_devider_new_pwd)
    TextView change_devider_new_pwd;
    @BindView(R.id.change_devider_newagain_pwd)
    TextView change_devider_newagain_pwd;
    @BindView(R.id.title_bar_guider) TextView title_bar_guider;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pwd;
    }

    @SuppressLint("InflateParams")
	@Override
    protected void initViewsAndEvents() {
        ImageUtils.adjustViewForStatusBar(title_bar_guider, this);
        title_bar_title_text.setText(R.string.change_pwd);//标题
        title_bar_back.setVisibility(View.VISIBLE);
        // Each input is paired with its divider view through setBackgroundView; for the two
        // PwdView widgets this goes through their inner editText.
        et_pwd_old.setBackgroundView(change_devider_old_pwd);
        et_pwd_new.editText.setBackgroundView(change_devider_new_pwd);
        et_pwd_again.editText.setBackgroundView(change_devider_newagain_pwd);
        presenter =new JsonPresenter(this);
        btn_sure.setOnClickListener(this);
        EditText mPwd = et_pwd_new.getEt_pwd();
        EditText rPwd = et_pwd_again.getEt_pwd();
        EditText mOldPwd = et_pwd_old;
        // All three inputs go into one list for a single ButtonEnabledWatcher together with
        // btn_sure. The same watcher is then registered on each field, so an edit in any of them
        // reaches it.
        List<EditText> data = new ArrayList<>();
        data.add(rPwd);
        data.add(mPwd);
        data.add(mOldPwd);

        ButtonEnabledWatcher buttonEnabledWatcher =new ButtonEnabledWatcher(data,btn_sure);
        mOldPwd.addTextChangedListener(buttonEnabledWatcher);
        rPwd.addTextChangedListener(buttonEnabledWatcher);
        mPwd.addTextChangedListener(buttonEnabledWatcher);

        btn_sure.setOnClickListener(this);
        title_bar_back.setOnClickListener(this);        // 关闭本页
        //提交成功状态面板
        dialogView = getLayoutInflater().inflate(R.layout.dlg_success, null);

    }




    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_pwd_sure:
                // The trimmed old password must pass isPwdValid, and the two trimmed new entries
                // must pass isPwdMatch; if either check fails, nothing is sent. The request itself
                // carries the old password and the new text as entered, untrimmed.
                if (ValidationUtils.isPwdValid(et_pwd_old.getText().toString().trim()) && ValidationUtils.isPwdMatch(et_pwd_new.getText().trim(),et_pwd_again.getText().trim())) {
                    presenter.request(new Object[]{et_pwd_old.getText().toString(),et_pwd_new.getText()});
                }
                break;
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Errors reported by the presenter appear as a toast with the returned message, and the form
     * stays filled for another attempt.
     */
    @Override
    public void showError(int errorCode, String msg) {
        ToastHelper.getInstance().showProgress(msg);
    }

    /**
     * * 请求成功
     *
     * @param jsonObj
     */
    @Override
    public void onMessage(String jsonObj) {
        // Success ends the session. The main and user-info screens are finished, login opens in a
        // fresh task, and stored config is cleared before this page closes. MainActivity and
        // UserInfoActivity clear their own instance on destroy.
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        if (UserInfoActivity.instance != null) {
            UserInfoActivity.instance.finish();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // With login as the root of a new, cleared task, Back cannot return to any screen that was
        // open before the password change.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);// Activity 全部出栈
        // Tells LoginActivity through an extra that it was opened by this logout path.
        intent.putExtra("islogin", true);
        startActivity(intent);
        BaseMgr.getInstance().clearConfigInfo();
        finish();
    }
}
