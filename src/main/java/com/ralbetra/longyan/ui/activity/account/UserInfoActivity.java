/*
 * Shows the signed-in user's profile and handles logout, password change, the employee archive
 * page and avatar replacement. initViewsAndEvents configures the shared ImagePicker, creates the
 * logout presenter with this activity as its MessageView, wires every click to onClick and fills
 * the text from BaseMgr. Logout runs dialog, then presenter request, then onMessage or showError;
 * avatar replacement runs pickAvatar, then onActivityResult, then uploadAvatar, whose callback
 * updates BaseMgr and posts an EventBus event. The static instance points at the live activity
 * between initViewsAndEvents and onDestroy.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cache.util.CacheUtils;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.ui.fragment.UserFragment;
import com.ralbetra.longyan.view.base.MessageView;
import com.ralbetra.longyan.view.StringCallbackView;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.h5sdk.ExitWebApp;
import com.ralbetra.longyan.presenter.impl.AvatarReplacePresenterImpl;
import com.ralbetra.longyan.presenter.impl.UserInfoPresenter;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, MessageView {

    @BindView(R.id.user_btn)
    Button btn_logout;
    @BindView(R.id.user_tv_company)
    TextView tv_company;
    @BindView(R.id.user_tv_name)
    TextView tv_name;
    @BindView(R.id.user_tv_id)
    TextView tv_id;
    @BindView(R.id.user_tv_department)
    TextView tv_department;
    @BindView(R.id.user_tv_sex)
    TextView tv_sex;
    @BindView(R.id.user_ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.user_ll_archives)
    LinearLayout ll_archives;
    @BindView(R.id.title_bar_title_text)
    TextView title_bar_title_text;
    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;
    @BindView(R.id.userinfo_iv_icon)
    CircleImageView userinfo_iv_icon;

    @BindView(R.id.title_bar_guider)
    TextView title_bar_guider;
    /**
     * Built with this activity as its view, so its results come back through showError and
     * onMessage below.
     */
    private UserInfoPresenter logoutPresenter;
    /**
     * Kept as a field so the anonymous yes and no listeners can dismiss the dialog they belong to.
     */
    private ExitConfirmDialog confirmDialog;

    @BindView(R.id.user_head_portrait)
    View user_head_portrait;
    private ImagePicker imagePicker;
    /**
     * Request code passed to startActivityForResult in pickAvatar and matched in onActivityResult.
     */
    public static final int REQUEST_PICK_AVATAR = 100;
    /**
     * Other classes can reach the current screen through this; onDestroy clears it only when it
     * still points to the activity being destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    public static UserInfoActivity instance = null;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // onEventComming is empty; this screen only posts EventBus events (in uploadAvatar) and
        // does not need to receive them.
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        instance = this;
        // The picker is configured here before any click can reach pickAvatar. onActivityResult
        // reads the picked images back from this same object through getSelectedImages().
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // Together these allow one image, from the camera or gallery, cropped through an 800 by
        // 800 rectangular frame and written out at 1000 by 1000.
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);


        logoutPresenter = new UserInfoPresenter(this);
        title_bar_title_text.setText(R.string.user_info);
        title_bar_back.setVisibility(View.VISIBLE);
        title_bar_back.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        ll_pwd.setOnClickListener(this);
        ll_archives.setOnClickListener(this);
        userinfo_iv_icon.setOnClickListener(this);
        ImageUtils.adjustViewForStatusBar(title_bar_guider, UserInfoActivity.this);
        user_head_portrait.setOnClickListener(this);
        // Each profile value is written only when non-null, so a missing value leaves the layout's
        // default text in place.
        if (BaseMgr.getInstance().getEmplid() != null) {
            tv_id.setText(BaseMgr.getInstance().getEmplid());
        }
        if (BaseMgr.getInstance().getUserName() != null) {
            tv_name.setText(BaseMgr.getInstance().getUserName());
        }
        if (BaseMgr.getInstance().getDepartment() != null) {
            tv_department.setText(BaseMgr.getInstance().getDepartment());
        }
        if (BaseMgr.getInstance().getSex() != null) {
            String sex = BaseMgr.getInstance().getSex();
            // "M" or "male" shows 男; any other non-null value, for example "F", shows 女.
            if ("M".equals(sex) || "male".equals(sex)) {
                tv_sex.setText("男");
            } else {
                tv_sex.setText("女");
            }
        }
        String url = BaseMgr.getInstance().getHeadNeturl();
        if (url != null && url.trim().startsWith("http")) {
            if (userinfo_iv_icon != null) {
                new GlideImageLoader().displayImage(this,
                        url, userinfo_iv_icon, R.drawable.publictools_icon_user);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                this.finish();
                break;
            case R.id.user_ll_pwd:
                readyGo(ChangePwdActivity.class);
                break;
            case R.id.user_ll_archives:
                Bundle bundle = new Bundle();
                // The access token and employee id go into the query string as they are; a null
                // value is concatenated as the text null.
                bundle.putString("url", "https://hrms.oa.company.example/ehrBench/mobile/archive/toEmployeeArchive.do?token=" +
                        BaseMgr.getInstance().getAccessToken() + "&empCode=" + BaseMgr.getInstance().getEmplid());
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.user_btn:
                // A new dialog is built on every click of the logout button and replaces the
                // previous one in the field.
                confirmDialog = new ExitConfirmDialog(this);
                confirmDialog.setMessage("确定退出应用?");
                confirmDialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
                    @Override
                    public void onYesClick() {
                        confirmDialog.dismiss();
                        LoadingDialog2.show(UserInfoActivity.this, false, "正在退出", true);
                        // The request goes out with a null argument array; its outcome arrives
                        // through onMessage or showError, each of which closes the loading dialog
                        // opened just above.
                        logoutPresenter.request((Object[]) null);
                        {    //清空token!
                            // Stored token, resource version and cache are cleared right after the
                            // request starts, without waiting for its result; any exception is
                            // only logged so the logout flow carries on.
                            try {
                                PreferenceHelper.getInstance().setString("TOKEN", "");
                                PreferenceHelper.getInstance().setString("resource_version", "");
                                CacheUtils.clearCache();
                            } catch (Exception e) {
                                Logger.getInstance().logException(e);
                            }
                        }
                    }
                });
                confirmDialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
                    @Override
                    public void onNoClick() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            // Both the portrait row and the icon itself open the picker.
            case R.id.user_head_portrait:
            case R.id.userinfo_iv_icon:
                pickAvatar();
                break;
        }
    }

    @Override
    public void showError(int type, String error) {
        // On failure the loading dialog closes and the error text is shown, leaving the user on
        // this screen still signed in locally to whatever the token clearing above left.
        LoadingDialog2.dismiss();
        ToastHelper.getInstance().showProgress(error);
    }

    /**
     * Any message from the logout presenter is treated as completed logout.
     */
    @Override
    public void onMessage(String message) {
        LoadingDialog2.dismiss();
        setupPush();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity from the task, so the
        // login screen becomes its only entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("islogin", true);
        startActivity(intent);
        // Session data in BaseMgr is cleared only after the login screen has been started.
        BaseMgr.getInstance().clearConfigInfo();
        ExitWebApp.reset();
        try {
            // MainActivity.instance may be null or already finished; the resulting exception is
            // caught and logged so this activity still finishes.
            MainActivity.instance.finish();
        } catch (Exception e2) {
            Logger.getInstance().logException(e2);
        }
        this.finish();
    }

    /**
     * Resumes push delivery and registers an empty alias with the single tag Android; the callback
     * only prints its result.
     */
    public void setupPush() {
        JPushInterface.resumePush(getApplicationContext());
        Set<String> tags = new HashSet<String>();
        tags.add("Android");
        JPushInterface.setAliasAndTags(getApplicationContext(),
                "", tags,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                        System.out.println("设置成功：  alis= " + " " + alias + "tag=" + tags.toString());
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes an empty string under this screen's key on every resume.
        ConfigPrefs.putValue(this, "", "com.ralbetra.longyan+userinfoactivity");
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any non-null data for this request code triggers an
        // upload of the first selected image, read from the shared picker rather than from data.
        if (data != null && requestCode == REQUEST_PICK_AVATAR) {
            ArrayList<ImageItem> images = imagePicker.getSelectedImages();
            if (null != images && images.size() > 0) {
                ImageItem mitem = images.get(0);
                uploadAvatar(mitem.path);
            }
        }
    }

    public void uploadAvatar(String imgPath) {
        //上传头像
        System.out.println("----------path: " + imgPath);
        LoadingDialog2.show(this, false, "上传中...", true);
        // The callback runs after the presenter finishes, so userinfo_iv_icon is read at that time
        // rather than when uploadAvatar is called.
        AvatarReplacePresenterImpl presenter = new AvatarReplacePresenterImpl(new StringCallbackView() {
            @Override
            public void onSuccess(String url) {
                LoadingDialog2.dismiss();
                // The new URL is stored first, then broadcast with EVENT_HEAD_URL so other screens
                // such as UserFragment can update their avatar, then displayed here.
                BaseMgr.getInstance().setHeadNeturl(url);
                EventBus.getDefault().post(new EventCenter<String>(UserFragment.EVENT_HEAD_URL, url));
                new GlideImageLoader().displayImage(UserInfoActivity.this,
                        url, userinfo_iv_icon, 0, 0);
            }

            @Override
            public void onFailure(String errorMsg) {
                System.out.println(errorMsg);
                LoadingDialog2.dismiss();
                try {
                    Gson gson = new Gson();
                    // errorMsg is parsed as JSON; code -401 means the login expired, any other
                    // code shows a generic failure, and text that is not JSON or yields a null
                    // bean falls into the catch and shows the same failure.
                    AvatarReplacePresenterImpl.AvatarBean bean = gson.fromJson(errorMsg, AvatarReplacePresenterImpl.AvatarBean.class);
                    if (bean.code == -401)
                        handleLoginExpired();  //处理登录过期 ，跳转登录
                    else
                        ToastHelper.getInstance().showProgress("上传失败!");
                } catch (Exception e) {
                    ToastHelper.getInstance().showProgress("上传失败!");
                }
            }
        });
        presenter.uploadAvatar(imgPath);
    }


    /**
     * The picker grid returns its result to onActivityResult under REQUEST_PICK_AVATAR.
     */
    public void pickAvatar() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_PICK_AVATAR);
    }

    /**
     * Unlike onMessage, this clears every stored preference and starts login without the
     * clear-task flags, relying on finishing this activity and MainActivity to leave login in
     * front.
     */
    private void handleLoginExpired() {
        ToastHelper.getInstance().showProgress("登录过期，请重新登录!");
        Intent intent = new Intent(this, LoginActivity.class);

        PreferenceHelper.getInstance().clear();
        startActivity(intent);
        this.finish();
        {
            try {
                MainActivity.instance.finish();
            } catch (Exception e2) {
                Logger.getInstance().logException(e2);
            }
        }
    }
}
