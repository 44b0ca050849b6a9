/*
 * Displays one employee passed in from the list screen and lets the user email or call them after
 * a confirmation dialog. initViewsAndEvents fills the texts from the serialized bean, then asks
 * EmployeeDetailPresenter for this employee's details; the answer arrives in onData, which passes
 * the String to onPhoneNumberLoaded to be stored as dialNumber. The mobile row opens the call
 * dialog only once that number has arrived, while the other-phone row uses the bean's otherPhone
 * for both the text shown and the number dialed. Both phone rows share one lazily built dialog
 * whose yes button dials whatever callNumber holds at click time.
 */
package com.ralbetra.newdevelop.view.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DevEmployeeBean;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.presenter.EmployeeDetailPresenter;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.LyNavigationBar;

/**
 * ListCallback is used without a type argument, so onData receives a plain Object and casts it.
 */
public class EmployeeDetailActivity extends BaseActivity implements ListCallback {

    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView titleText;
    private RelativeLayout idLayout;
    private TextView idNumberText;
    private RelativeLayout deptLayout;
    private TextView deptNameText;
    private RelativeLayout emailLayout;
    private TextView emailText;
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    private TextView locatePhoneText;
    private RelativeLayout locatePhoneLayout;
    private TextView locatePhoneNumberText;
    /**
     * Read once from the "employee_info" extra in initViewsAndEvents; the texts and both dialogs
     * take the employee's name, email and phones from it.
     */
    private DevEmployeeBean employee;       //传递过来的员工实例
    /**
     * Filled only by onPhoneNumberLoaded; until the presenter answers, or if it fails, it stays
     * null and a tap on the mobile row is ignored.
     */
    private String dialNumber;      //拨打电话号码
    private ExitConfirmDialog emailDialog;
    private ExitConfirmDialog phoneDialog;   //拨打电话的对话框
    /**
     * Written by showCallDialog just before the dialog is shown, and read by the yes handler when
     * the user confirms.
     */
    private String callNumber;      //对话框当前要拨打的号码
    private EmployeeDetailPresenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_employee_detail;
    }

    @Override
    public void onData(Object result, int flag) {
        // The presenter's result is expected to be a String here; any other type fails the cast
        // with a ClassCastException.
        onPhoneNumberLoaded((String) result, flag);
    }

    @Override
    protected void initViewsAndEvents() {

        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        avatarImage = (CircleImageView) findViewById(R.id.img_avatar);
        nameText = (TextView) findViewById(R.id.employee_name);
        titleText = (TextView) findViewById(R.id.employee_title);
        idLayout = (RelativeLayout) findViewById(R.id.rl_id);
        idNumberText = (TextView) findViewById(R.id.tv_id_number);
        deptLayout = (RelativeLayout) findViewById(R.id.rl_dept);
        deptNameText = (TextView) findViewById(R.id.tv_dept_name);
        emailLayout = (RelativeLayout) findViewById(R.id.rl_email);
        emailText = (TextView) findViewById(R.id.tv_emial_name);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        phoneText = (TextView) findViewById(R.id.tv_phone_number);
        locatePhoneText = (TextView) findViewById(R.id.tv_locate_phone);
        locatePhoneLayout = (RelativeLayout) findViewById(R.id.rl_locate_phone);
        locatePhoneNumberText = (TextView) findViewById(R.id.tv_locate_phone_number);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(),this);
        mToolbar.setTitleVisible(false);
        mToolbar.setBackVisible(true);

        // The texts are filled only when the bean is present; otherwise they keep their layout
        // values.
        employee = (DevEmployeeBean) getIntent().getSerializableExtra("employee_info");
        if (employee != null) {
            nameText.setText(employee.employeeName);
            titleText.setText(employee.employeeHead);
            idNumberText.setText(employee.employeeCode);
            // A null or empty email or phone is shown as "" rather than passed through as it is.
            emailText.setText(TextUtils.isEmpty(employee.email) ? "" : employee.email );
            phoneText.setText(TextUtils.isEmpty(employee.mobilePhone) ? "" : employee.mobilePhone);
            locatePhoneNumberText.setText(TextUtils.isEmpty(employee.otherPhone) ? "" : employee.otherPhone);
        }



        presenter = new EmployeeDetailPresenter(this,this);
        // The detail request is keyed by the employee code, and its answer comes back through
        // onData or onFail.
        presenter.loadEmployeeDetail(employee.employeeCode,1);

        setListeners();
    }

    private void setListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email dialog needs only the bean; it opens even when the email text is
                // empty.
                if (employee != null) {
                    showEmailDialog();
                }
            }
        });
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the bean's mobilePhone as text but dials dialNumber from the
                // presenter, so the number displayed and the number dialed can differ.
                if(!TextUtils.isEmpty(dialNumber)) {
                    showCallDialog(employee.mobilePhone, dialNumber);
                }
            }
        });
        locatePhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(employee.otherPhone)) {
                    showCallDialog(employee.otherPhone, employee.otherPhone);
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void showEmailDialog() {

        // Built once and reused; its message is set only here, so it keeps the name and email the
        // bean held when the dialog was first shown.
        if (emailDialog == null) {
            emailDialog = new ExitConfirmDialog(mContext);
            emailDialog.setMessage("您确定发邮件给" + employee.employeeName + ":\n" + employee.email);
            emailDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    emailDialog.dismiss();
                }
            });
            emailDialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    // ACTION_SENDTO with a mailto: URI targets email apps only; the subject and
                    // body are fixed strings.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + employee.email));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
                    intent.putExtra(Intent.EXTRA_TEXT, "这是内容");
                    startActivity(intent);
                    emailDialog.dismiss();
                }
            });
            emailDialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    emailDialog.dismiss();
                }
            });
        }
        emailDialog.show();
    }


    private void showCallDialog(String number, String dial) {

        // One dialog serves both phone rows. Its handlers are fixed when it is first built; the
        // message and number are set on each call.
        if(phoneDialog == null) {
            phoneDialog = new ExitConfirmDialog(mContext);
            phoneDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    phoneDialog.dismiss();
                }
            });
            phoneDialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // callNumber is read when the button is clicked, so the handler made for the
                    // first phone row still dials the number of whichever row opened the dialog
                    // last.
                    intent.setData(Uri.parse("tel:" + callNumber));
                    startActivity(intent);
                    phoneDialog.dismiss();
                }
            });
            phoneDialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    phoneDialog.dismiss();
                }
            });
        }
        // callNumber has to be set before show, since the yes handler reads it at click time and
        // not when the dialog was built.
        callNumber = dial;
        phoneDialog.setMessage("您确定电话给" + employee.employeeName + ":\n" + number);
        phoneDialog.show();
    }

    public void onPhoneNumberLoaded(String result, int flag){
        LoadingDialog2.dismiss();
        dialNumber = result;
    }

    @Override
    public void onFail(String msg, int errorcode) {
        // On failure dialNumber stays as it was, which before any answer is null, so the mobile
        // row keeps ignoring taps.
        LoadingDialog2.dismiss();
    }
}
