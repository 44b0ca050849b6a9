/*
 * Runs the forgot-password flow: the user enters a phone number, requests a verification code,
 * then submits the code together with a new password. A TwoCodePresenter does the network work:
 * submit sends the phone for a code, and load sends the code, the phone and the new password. Its
 * answers arrive through showTitle (code sent), showSubtitle (password reset) and showError. A
 * 56-second countdown on the get-code text starts with each code request; on success the stored
 * preferences and config are cleared and a dialog leads back to LoginActivity. The phone can be
 * prefilled from the "phonenumber" extra that LoginActivity supplies.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.ItemEditView;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.presenter.RequestView;
import com.ralbetra.longyan.presenter.impl.TwoCodePresenter;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.utils.ButtonEnabledWatcher;
import com.ralbetra.longyan.view2.PwdView;
import com.ralbetra.longyan.view.SuccessDialog;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.ValidateUtils;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.timer.CodeCountDownTimer;
import com.ralbetra.publictools.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码
 */
public class LostPwdActivity extends BaseActivity implements View.OnClickListener, ItemEditView
{
    //输入手机
    @BindView(R.id.tv_phone_shuru)
    TextView tv_phone_shuru;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    //输入验证码
    @BindView(R.id.tv_code_shuru)
    TextView tv_code_shuru;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.et_code)
    ClearEditText et_code;
    //输入新密码
    @BindView(R.id.tv_newpsw_shuru)
    TextView tv_newpsw_shuru;
    @BindView(R.id.lost_pwd_new)
    PwdView et_pwd_new;
    //确认按钮
    @BindView(R.id.lost_pwd_next)
    Button btn_next;
    //标题
    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;
    @BindView(R.id.title_bar_title_text)
    TextView title_bar_title_text;

    @BindView(R.id.title_bar_guider)
    TextView title_bar_guider;

    private RequestView presenter;

    /**
     * Cancelled in onDestroy so it stops ticking once the screen is gone.
     */
    private CodeCountDownTimer countDownTimer;

    private SuccessDialog successDialog;

    @Override
    protected void getBundleExtras(Bundle extras)
    {

    }

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.activity_lost_pwd;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter)
    {

    }

    @SuppressLint("InflateParams")
    @Override
    protected void initViewsAndEvents()
    {
        initTitleBar();

        ImageUtils.adjustViewForStatusBar(title_bar_guider,this);

        et_phone.setBackgroundView(tv_phone_shuru);
        et_code.setBackgroundView(tv_code_shuru);
        et_pwd_new.editText.setBackgroundView(tv_newpsw_shuru);


        fillPhoneFromIntent();

        presenter = new TwoCodePresenter(this);
        btn_next.setOnClickListener(this);
        // 56 * 1000 ms in total at 1000 ms intervals gives 56 ticks shown on tv_getcode.
        countDownTimer = new CodeCountDownTimer(this, 56 * 1000, 1000, tv_getcode);
        // Confirming the dialog opens LoginActivity through readyGoThenKill.
        successDialog = new SuccessDialog(this, AppUtils.getResString(R.string.pwd_success),
                new SuccessDialog.OnConfirmListener()
        {
            @Override
            public void onConfirm()
            {
                readyGoThenKill(LoginActivity.class);
            }
        });
        // The watcher holds btn_next and is registered on each of the three fields, so editing any
        // one of them reaches it.
        EditText et_pwd = et_pwd_new.getEt_pwd();
        List<EditText> edittextList = new ArrayList<>();
        edittextList.add(et_pwd);
        edittextList.add(et_phone);
        edittextList.add(et_code);
        ButtonEnabledWatcher watcher = new ButtonEnabledWatcher(edittextList, btn_next);
        et_phone.addTextChangedListener(watcher);
        et_code.addTextChangedListener(watcher);
        et_pwd.addTextChangedListener(watcher);
        tv_getcode.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        successView = getLayoutInflater().inflate(R.layout.dlg_success, null);
    }

    private void initTitleBar(){
        //标题栏显示
        title_bar_title_text.setText(R.string.lost_pwd_title);
        title_bar_back.setVisibility(View.VISIBLE);
        //标题栏返回按钮
        title_bar_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    /**
     * An absent or empty extra leaves the field blank; otherwise the cursor is placed after the
     * last digit, e.g. at position 11 for "13812345678".
     */
    private void fillPhoneFromIntent(){
        //由登录页面传递的手机号码
        if (getIntent().getExtras()!=null){
            String phoneNumber = getIntent().getExtras().getString("phonenumber","");
            if (phoneNumber.length()>0){
                et_phone.setText(phoneNumber);
                et_phone.requestFocus();
                et_phone.setSelection(phoneNumber.length());
            }
        }
    }
	
    @Override
    protected boolean isBindEventBusHere(){
        return false;
    }

    @Override
    protected void onDestroy()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The timer starts only after checkPhone accepts the number and before the request is
            // sent, so the countdown runs even if the request later fails.
            case R.id.tv_getcode:{
                //获取验证码
                if (ValidateUtils.checkPhone(et_phone.getText().toString())) {
                    countDownTimer.start();
                    presenter.submit(new Object[]{et_phone.getText().toString()});
                }
            }
            break;
           case R.id.lost_pwd_next:
            {
                //点击确认按钮
                String psw = et_pwd_new.getText();
                // Checks run in this order: the code must be exactly 6 characters, an empty
                // password does nothing, and a password of 6 to 20 characters passes while 5 or 21
                // characters fail. Only then is the loading dialog shown.
                if (et_code.getText().length()!=6)
                {
                    ToastHelper.getInstance().showProgress(AppUtils.getResString(R.string.code_error));
                    break;
                }
                if (psw.length()==0){ break;}
                if (psw.length()<=5||psw.length()>20)
                {
                    ToastHelper.getInstance().showProgress("密码长度不对！");
                    break;
                }
                LoadingDialog2.show(this, false, null, true);
                // Argument order is code, phone, then new password.
                presenter.load(new Object[]{et_code.getText().toString(), et_phone.getText().toString(), et_pwd_new.getText()});
            }
            break;
            default:
                break;
        }
    }

    /**
     * Called when the code request succeeds; msg is ignored in favour of a fixed toast.
     */
    @Override
    public void showTitle(String msg)
    {
        LoadingDialog2.dismiss();
        ToastHelper.getInstance().showProgress("验证码已发送!");
    }

    /**
     * After a reset all stored preferences and config are wiped, so the user must log in again
     * with the new password.
     */
    @Override
    public void showSubtitle(String msg)
    {
        LoadingDialog2.dismiss();
        successDialog.show();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
    }

    /**
     * Messages containing 不存在 are replaced with a not-an-employee-number hint, and those
     * containing 密码6 with a password format hint; any other message, or null, is shown as is.
     */
    @Override
    public void showError(int code, String errorMsg)
    {
        LoadingDialog2.dismiss();
        if (errorMsg!=null){
            if (errorMsg.contains("不存在")){
                errorMsg = "该手机号不是员工手机号，请确认后再填！";
            }
            if (errorMsg.contains("密码6")){
                errorMsg = "密码格式错误，请输入大小写字母、数字组合。";
            }
        }
        ToastHelper.getInstance().showProgress(errorMsg);
    }

	/**
	 * Inflated from dlg_success in initViewsAndEvents.
	 */
	View successView;
}
