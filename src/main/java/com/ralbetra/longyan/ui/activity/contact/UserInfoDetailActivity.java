/*
 * Shows one contact's details, taken from the LSContactBean in the "userInfoDetail" extra.
 * loadContact loads the avatar and fills name and level, and it hides the ID, email and section
 * rows, with their dividers, when the value is null or blank. Tapping the email row opens a
 * CustomDialog with this activity as its ConfirmListener. onConfirm hands a mailto intent to the
 * system, and onCancel only closes the dialog. The back button and the section row both call
 * onBackPressed.
 */
package com.ralbetra.longyan.ui.activity.contact;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.contact.LSContactBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.utils.CustomDialog;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

public class UserInfoDetailActivity extends BaseActivity implements CustomDialog.ConfirmListener {

    @BindView(R.id.title_null)
    TextView title_null;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.ll_section)
    LinearLayout llSection;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.section1)
    TextView section1;
    @BindView(R.id.section2)
    TextView section2;
    /**
     * Null when the extra is missing, in which case no view is filled and emailSender stays null.
     */
    private LSContactBean contact;
    /**
     * Created only when a contact is present, which is why the email click checks it for null
     * before showing the dialog.
     */
    private CustomDialog emailSender;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_info_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS);
        }

        // Same spacer sizing as the list screen: title_null takes the status-bar height so the
        // title bar clears the translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = ImageUtils.getStatusBarHeight(this);//获取状态栏高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    title_null.getLayoutParams();
            layoutParams.height = height;
            title_null.setLayoutParams(layoutParams);
            title_null.setVisibility(View.VISIBLE);
        }
        loadContact();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void loadContact() {
        contact = (LSContactBean)getIntent().getSerializableExtra("userInfoDetail");
        if (contact != null) {
            emailSender = new CustomDialog(this,true);

            loadAvatar(civAvatar,contact.getEmpPhotoUrl());

            tvName.setText(contact.getXingMing());
            tvLevel.setText(contact.getHead());
            // Trimming makes a code made only of spaces hide the row, the same as a null or empty
            // one.
            if (contact.getEmployeeCode() == null || TextUtils.isEmpty(contact.getEmployeeCode().trim())) {
                llId.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
            } else {
                userId.setText(contact.getEmployeeCode());
            }
            if (contact.getEmail() == null || TextUtils.isEmpty(contact.getEmail().trim())) {
                llEmail.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            } else {
                email.setText(contact.getEmail());
            }
            if (contact.getHeadDetail() == null || TextUtils.isEmpty(contact.getHeadDetail().trim())) {
                llSection.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
            } else {
                String section =contact.getHeadDetail();
                // The section row splits headDetail on dots. For "A.B.C", i points at the last
                // dot, section becomes "A.B", and j finds its dot. section1 then shows "B" and
                // section2 shows "A/B/C". For "A.B" there is no second dot, so section2 shows
                // "A/B" and section1 is hidden.
                int i = section.lastIndexOf('.');
                int j;
                if (i >=0) {
                    section = section.substring(0, i);
                    j = section.lastIndexOf('.');
                    if (j >=0) {
                        String section22 = section.substring(j+1,section.length());
                        section2.setText(contact.getHeadDetail().replace(".","/"));
                        section1.setText(section22);
                    } else {
                        section2.setText(contact.getHeadDetail().replace(".","/"));
                        section1.setVisibility(View.GONE);
                    }
                } else {
                    //一级并且没有点
                    section2.setText(contact.getHeadDetail());
                    section1.setVisibility(View.GONE);
                }

            }
        }
    }

    @OnClick({R.id.title_bar_back, R.id.ll_email, R.id.ll_section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressed();
                break;
            case R.id.ll_email:
                // The contact's name and email are passed to the dialog, whose confirm and cancel
                // come back to onConfirm and onCancel.
                if (emailSender != null) emailSender.showConfirm(contact.getXingMing(),contact.getEmail(), this);
                break;
            case R.id.ll_section:
                // Tapping the section row goes back, which returns to the department list this
                // screen was opened from.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirm(String content) {
        try {
            // An empty address does nothing and leaves the dialog open.
            if (!TextUtils.isEmpty(contact.getEmail())) {
                // ACTION_SENDTO with a mailto URI restricts the chooser to apps that handle email.
                // Subject and body are fixed strings.
                Uri uri = Uri.parse("mailto:" + contact.getEmail());
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, "这是标题"); // 主题
                intent.putExtra(Intent.EXTRA_TEXT, "这是内容"); // 正文
                startActivity(intent);

                // The dialog closes only after the mail app starts. If startActivity throws, a
                // toast is shown and the dialog stays open.
                emailSender.dismiss();
            }
        } catch (Exception e) {
            ToastHelper.getInstance().showProgress("发送邮件出错");
        }
    }

    @Override
    public void onCancel() {
        emailSender.dismiss();
    }

    /**
     * 加载头像
     */
    public void loadAvatar(CircleImageView view, String url) {
        // The default user icon resource is passed along with the URL. A null view skips loading.
        if (view != null)
            new GlideImageLoader().displayImage(UserInfoDetailActivity.this,url,view,R.drawable.publictools_icon_user);
    }
}
