/*
 * Base activity that lets the user get an image from the camera or from a gallery picker offered
 * in an ActionSheet. showImagePicker opens the sheet; the camera option checks the camera
 * permission first, and a denial leads through onRequestPermissionsResult to a dialog that either
 * asks again or opens the app's system settings. onActivityResult routes three request codes:
 * picked images become an ImageBean list for onImagesSelected, a camera photo path goes to
 * onImageResult, and a return from settings retries the camera if the permission is now held.
 * Subclasses supply those two callbacks.
 */
package com.calvonor.middlelib.frame.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.ralbetra.lib.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.calvonor.middlelib.frame.base.bean.ImageBean;
import com.calvonor.middlelib.frame.utils.AlertDialogHelper;
import com.calvonor.middlelib.frame.utils.ToastUtils;
import com.calvonor.middlelib.frame.utils.camera.CameraHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ImagePickerBaseActivity extends HeaderActivity {
    /**
     * These request codes and CameraHelper.REQUEST_CODE_CAMERA are all case labels in
     * onActivityResult, so they must differ from each other.
     */
    protected final int    REQUEST_CODE_IMAGE_PICKER         = 291;
    protected static final int    REQUEST_CODE_CAMERA_PERMISSION    = 292;
    /**
     * Set when the user taps the re-request button in the dialog, so the next denial can be told
     * apart from a first one.
     */
    private              boolean permissionRequested              = false;
    private final        int      REQUEST_CODE_APP_SETTINGS = 293;

    protected ActionSheet actionSheet;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // An empty result array, as when the request is interrupted, leaves nothing done.
            if (grantResults.length >= 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraHelper.takePhoto(this);
                } else {
                    String permission = permissions[0];
                    if (TextUtils.isEmpty(permission)) {
                        // 权限被禁止，无法打开相机
                        showToast("权限被禁止，无法打开相机");
                    } else {
                        boolean allowRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                        // Trace: a first denial has a rationale, so the dialog offers asking
                        // again; the user taps it and the flag is set; a second denial with no
                        // rationale then hits this branch, shows the toast and resets the flag.
                        if (permissionRequested && !allowRequest) { // 之前请求过权限且不再提示说明，代表禁止了权限
                            permissionRequested = false;
                            // 权限被禁止，无法打开相机
                            showToast("权限被禁止，无法打开相机");
                        } else {
                            // A denial without a rationale and without a prior re-request gets the
                            // dialog whose button opens the system settings page.
                            showPermissionDialog(allowRequest, permissions);
                        }

                    }
                }
            }
        }
    }

    private void showPermissionDialog(final boolean allowRequest, final String[] permissions) {
        new AlertDialogHelper(this).setTitle("拍照权限未开启")
                .setMessage("请在系统设置中开启拍照权限")
                .setNegativeButton("暂不", null)
                .setPositiveButton(allowRequest ? "开启" : "去设置", new AlertDialogHelper.OnButtonClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface) {
                        // allowRequest decides the positive button's action: ask for the
                        // permission again, or open this app's details page in system settings.
                        if (allowRequest) {
                            permissionRequested = true;
                            ActivityCompat.requestPermissions(ImagePickerBaseActivity.this, permissions, REQUEST_CODE_CAMERA_PERMISSION);
                        } else {
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                // The settings page is started for a result so onActivityResult
                                // can retry the camera when the user comes back.
                                startActivityForResult(intent, REQUEST_CODE_APP_SETTINGS);
                            } catch (Exception e) {}
                        }
                    }
                }).show();
    }

    public boolean hasPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void showImagePicker() {
        // Defaults to picking a single image.
        showImagePicker(1);

    }

    /**
     * @param count 需要选择图片的数量，大于0才有用
     */
    public void showImagePicker(final int count) {
        // The theme is set before the sheet is built because the sheet's loadStyle reads its look
        // from the activity theme.
        setTheme(R.style.ActionSheetStyleiOS7);
        actionSheet = ActionSheet.createBuilder(context, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles("拍照", "从相册中选取")
                .setCancelable(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onItemSelected(ActionSheet actionSheet, int index) {
                        // Indices follow the order of the option titles: 0 takes a photo, 1 opens
                        // the gallery.
                        if (index == 0) {
                            if (!hasPermission(Manifest.permission.CAMERA)) {
                                ActivityCompat.requestPermissions(ImagePickerBaseActivity.this, new String[]{
                                        Manifest.permission.CAMERA,
                                }, REQUEST_CODE_CAMERA_PERMISSION);
                            } else {
                                CameraHelper.takePhoto(ImagePickerBaseActivity.this);
                            }
                        } else if (index == 1) {
                            ImagePicker imagePicker = ImagePicker.getInstance();
                            // A count of zero or less falls back to a limit of one image.
                            imagePicker.setSelectLimit(count > 0 ? count : 1);
                            Intent intent = new Intent(ImagePickerBaseActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_IMAGE_PICKER);
                        }
                    }

                }).create();

    }


    protected abstract void onImagesSelected(List<ImageBean> beans);

    protected abstract void onImageResult(String filePath);

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_PICKER:
                // Only result code 1004 is handled here, with the picked items read from the extra
                // "extra_result_items".
                if (resultCode == 1004) {
                    //添加图片返回
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (images != null && !images.isEmpty()) {
                            ArrayList<ImageBean> newImages = new ArrayList<>();
                            for (ImageItem item : images) {
                                // Null items are skipped and each other item's fields are copied
                                // into a new ImageBean; if every item is null the callback still
                                // gets an empty list.
                                if (null != item) {
                                    ImageBean imageBean = new ImageBean();
                                    imageBean.path = item.path;
                                    imageBean.name = item.name;
                                    imageBean.size = item.size;
                                    imageBean.width = item.width;
                                    imageBean.height = item.height;
                                    imageBean.mimeType = item.mimeType;
                                    imageBean.addTime = item.addTime;

                                    newImages.add(imageBean);
                                }
                            }
                            onImagesSelected(newImages);
                        }
                    }
                }
                break;
            case REQUEST_CODE_APP_SETTINGS:
                // After the settings round-trip the camera opens only if the user granted the
                // permission meanwhile.
                if (hasPermission(Manifest.permission.CAMERA)) {
                    CameraHelper.takePhoto(this);
                }
                break;
            case CameraHelper.REQUEST_CODE_CAMERA:
                // 拍照返回
                String realPath = new CameraHelper(this)
                        .getImagePath(this, requestCode, data);
                // A null or empty path from CameraHelper means no image, and no callback is made.
                if (!TextUtils.isEmpty(realPath)) {
                    onImageResult(realPath);
                }
                break;
        }
    }

    public void showToast(String msg) {
        ToastUtils.showTextToast(this, msg);
    }
}
