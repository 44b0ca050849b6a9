/*
 * Collects a repair report (location text, problem text and up to six images) and saves it as a
 * MainRepairModel in LocalRepairRepository once the images have gone through ImageUploader.
 * initView wires the title bar, inputs, picker settings and keyboard handling. initData then
 * builds the image grid adapter over selectedImages, which onActivityResult and the restore path
 * keep in step. submit validates both fields, fills repairModel and starts a single upload.
 * onUploadSuccess joins the returned server paths into imgPath, and finishWithSaveSuccess stores
 * the model and closes the screen. onResume refreshes a banner that counts locally stored
 * inspection tasks and repairs not yet submitted.
 */
package com.ralbetra.property.presentation.view.activity.repair;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.data.repository.local.LocalRepairRepository;
import com.ralbetra.property.data.repository.local.SubmitLocalRepository;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.main.MainRepairModel;
import com.ralbetra.property.presentation.app.GlideImageLoader;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.adapter.ImagePickerAdapter;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionSubmitActivity;
import com.ralbetra.property.presentation.view.dialog.CommonDialog;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.util.DateUtils;
import com.ralbetra.property.util.ImageCompressor;
import com.ralbetra.property.util.ImageUploader;
import com.ralbetra.publictools.utils.MainHandler;
import com.calvonor.middlelib.frame.utils.keyboard.KeyboardUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as its own ImageUploader.OnUploadListener, so the upload started in submit reports back to
 * onUploadSuccess on this instance.
 */
@SuppressWarnings({"FieldCanBeLocal", "unchecked"})
public class RepairActivity extends PropertyBaseActivity implements ImageUploader.OnUploadListener {

    // Same value as Android's Activity.RESULT_OK; it is compared with resultCode for a camera
    // return that carries no Intent data.
    public static final int RESULT_OK = -1;
    // Request codes for the picker grid and the preview screen; onActivityResult tells their
    // results apart by these codes.
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_PREVIEW_IMAGE = 101;

    // Both codes are checked only in onActivityResult: with no data, REQUEST_CLOSE finishes this
    // screen, and either code accepts picked items under result 1004.
    public static final int REQUEST_ADD_IMAGE = 1;
    public static final int REQUEST_CLOSE = 2;

    // Filled by appComponent.inject in injectComponent. repairRepository stores finished reports,
    // and its count, together with inspectionRepository's count, drives the unsubmitted banner.
    @Inject
    LocalRepairRepository repairRepository;
    @Inject
    SubmitLocalRepository inspectionRepository;

    private EditText taskInput;
    private EditText positionInput;

    private ImagePickerAdapter imageAdapter;
    private ImagePicker imagePicker;

    private RecyclerView imageRecycler;

    // Backing list for the image grid: the adapter is built over it, is given it again after every
    // change, and it is saved across recreation.
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    // Upper bound on images. Before each pick the select limit is lowered to the room left, e.g. 6
    // minus 2 already chosen allows 4.
    private int maxImageCount = 6;

    private MainRepairModel repairModel = new MainRepairModel();
    // Rebuilt by collectImageMap just before the upload, with one entry per selected path; its
    // value is whatever uploadedPathMap already holds for that path, or null.
    private LinkedHashMap<String, String> imageUploadMap = new LinkedHashMap<>();//原始文件路径-> 服务器上文件路径

    // Collects every result map from onUploadSuccess; collectImageMap reads it so a path that was
    // already uploaded carries its server value.
    private LinkedHashMap<String, String> uploadedPathMap = new LinkedHashMap<>();//手机上的文件路径->服务器上文件路径

    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    private TextView unsubmittedCountView;
    private View unsubmittedLayout, submitView;

    // Written by the keyboard listener and read by the root touch handler to decide whether to
    // hide the keyboard.
    private boolean keyboardVisible;
    // firstSubmit lets submit start the upload once. submitted turns true at the same moment and
    // stops hasUnsavedInput from reporting unsaved text.
    boolean firstSubmit = true;
    boolean submitted = false;

    @Override
    protected void initView() {
        // The current time in milliseconds becomes the record id, so each opening of the screen
        // makes a new record.
        repairModel.setId(System.currentTimeMillis());
        Title title = new Title();
        title.setTitle("报修");
        title.setRightTitle("已报修");
        // The back arrow asks for confirmation only when hasUnsavedInput is true; the right-hand
        // action opens RepairRecordActivity.
        setupTitleBarWithListener(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasUnsavedInput()) {
                    confirmLeave();
                } else {
                    finish();
                }
            }
        }, new ActionClickListener() {
            @Override
            public void onActionClick(View actionView) {
                Intent intent = new Intent(RepairActivity.this, RepairRecordActivity.class);
                startActivity(intent);
            }
        });

        taskInput = (EditText) findViewById(R.id.et_task_describe);
        positionInput = (EditText) findViewById(R.id.et_position_describe);
        unsubmittedCountView = (TextView) findViewById(R.id.tv_unsubmit_num);
        unsubmittedLayout = findViewById(R.id.rl_unsubmit_num);
        View repairRoot = findViewById(R.id.ll_repair);

        submitView = findViewById(R.id.tv_submit_cur);

        imageRecycler = (RecyclerView) findViewById(R.id.repair_recycler);

        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // Configures the picker that getInstance returns; initData later changes the select limit
        // before each pick.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);//选中数量限制
        imagePicker.setOutPutX(800);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);//保存文件的高度。单位像素
        imagePicker.setFocusWidth(1000);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(1000);//裁剪框的高度。单位像素（圆形自动取宽高最小值）

        // The returned listener is kept so onDestroy can remove it again.
        keyboardListener = KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                keyboardVisible = visible;
            }
        });
        // Returning false leaves the touch unconsumed, so it still reaches other handlers after
        // the keyboard is hidden.
        repairRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardVisible) {
                    KeyboardUtils.hideKeyboard(RepairActivity.this);
                }
                return false;
            }
        });

        // Runs last because it uses unsubmittedLayout and submitView, which are looked up above.
        bindListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The ArrayList of ImageItem is stored as a Serializable, and onRestoreInstanceState casts
        // it back to that type.
        outState.putSerializable("imageList", selectedImages);
        // Saves the picker's File from imagePicker.getTakeImageFile() so it can be appended on restore if it
        // exists on disk and is not in the list yet.
        outState.putSerializable("pic", imagePicker.getTakeImageFile());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only while the list is empty, so images already present are not added twice.
        if (selectedImages.size() == 0) {
            selectedImages.clear();
            selectedImages.addAll((ArrayList<ImageItem>) savedInstanceState.getSerializable("imageList"));
            ImageItem image = new ImageItem();
            File imageFile = (File) savedInstanceState.getSerializable("pic");
            boolean alreadyAdded = false;
            // Scans the restored list for the camera file's path so a photo that is already listed
            // is not appended again.
            if (imageFile != null) {
                for (ImageItem item : selectedImages) {
                    if (imageFile.getAbsolutePath().equals(item.path)) {
                        alreadyAdded = true;
                    }
                }
            }
            // The camera file is appended only when it is non-null, exists on disk and was not
            // found in the list.
            if (imageFile != null && imageFile.exists() && !alreadyAdded) {
                image.path = imageFile.getAbsolutePath();
                selectedImages.add(image);
            }
            imageAdapter.setImages(selectedImages);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that initView added.
        KeyboardUtils.removeKeyboardListener(this, keyboardListener);
    }

    void bindListeners() {
        // The banner opens InspectionSubmitActivity; onResume recounts when this screen comes
        // back.
        unsubmittedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RepairActivity.this, InspectionSubmitActivity.class));
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter shares selectedImages and caps the grid at maxImageCount.
        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxImageCount);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (R.id.iv_img == view.getId()) {
                    // The adapter passes -1 for the add cell and an image index otherwise.
                    switch (position) {
                        case -1:
                            // the "add image" cell
                            imagePicker.setSelectLimit(maxImageCount - selectedImages.size());
                            //打开选择
                            Intent intent = new Intent(RepairActivity.this, ImageGridActivity.class);
                            // The picked items come back to onActivityResult under result code
                            // 1004 in extra_result_items.
                            startActivityForResult(intent, REQUEST_PICK_IMAGE);
                            break;
                        default:
                            //打开预览
                            Intent intentPreview = new Intent(RepairActivity.this, ImagePreviewDelActivity.class);
                            // The preview gets the full list and the tapped index; its result
                            // under 1005 replaces the whole list, so deletions made there carry
                            // over.
                            intentPreview.putExtra("extra_image_items", selectedImages);
                            intentPreview.putExtra("extra_from_items", true);
                            intentPreview.putExtra("selected_image_position", position);
                            startActivityForResult(intentPreview, REQUEST_PREVIEW_IMAGE);
                            break;
                    }
                } else if (R.id.iv_sub == view.getId()) {
                    // The position is used directly as an index into selectedImages, the list the
                    // adapter was built over.
                    selectedImages.remove(position);
                    imageAdapter.setImages(selectedImages);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_repair;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Fills the two @Inject repositories before they are used in onResume.
        appComponent.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data, REQUEST_CLOSE finishes. Any other request is ignored unless it is
        // RESULT_OK, in which case the file at imagePicker.getTakeImageFile() is added as a new image.
        if (data == null) {
            if (requestCode == REQUEST_CLOSE) {
                finish();
            } else {
                if (resultCode != RESULT_OK) {
                    return;
                }
                //添加图片返回
                ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
                //重新加载图片
                ImageItem imageItem = new ImageItem();
                // The picker's own selection is cleared and only the camera photo is put in it, so
                // the addAll below appends just that one item.
                imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();
                imagePicker.clearSelectedImages();
                imagePicker.addSelectedImageItem(0, imageItem, true);

                ArrayList<ImageItem> images = imagePicker.getSelectedImages();
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
            }
        }
        // Also checked after the no-data branch. Result 1004 for a pick, add or close request
        // appends the items from extra_result_items to the current list.
        if (resultCode == 1004) {

            if (requestCode == REQUEST_PICK_IMAGE
                    || requestCode == REQUEST_ADD_IMAGE || requestCode == REQUEST_CLOSE) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);

            }
        } else if (resultCode == 1005) {
            // Result 1005 from the preview replaces the list, e.g. three images with one deleted
            // in the preview leave two.
            if (requestCode == REQUEST_PREVIEW_IMAGE) {
                //预览图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selectedImages.clear();
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on every resume, so records saved or submitted on other screens show up here.
        refreshUnsubmittedCount();
    }

    // With 2 tasks and 1 repair the banner reads 今天有2个巡检任务、1个报修未提交; with only 1 repair it reads
    // 今天有1个报修未提交; with both counts at zero it is hidden.
    private void refreshUnsubmittedCount() {
        final long uncheckTask = inspectionRepository.count();
        long unSubmitted = repairRepository.count();
        if (uncheckTask > 0 || unSubmitted > 0) {
            unsubmittedLayout.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            List<String> list = new ArrayList<>();
            if (uncheckTask > 0) {
                list.add(String.format("%s个巡检任务", uncheckTask));
            }
            if (unSubmitted > 0) {
                list.add(String.format("%s个报修", unSubmitted));
            }
            // The separator is added before every part except the first, so a single part has no
            // separator.
            for (int i = 0, n = list.size(); i < n; i++) {
                String item = list.get(i);
                if (i > 0) {
                    builder.append("、");
                }
                builder.append(item);
            }
            String unuploadedCount = String.format("今天有%s未提交", builder.toString());
            unsubmittedCountView.setText(unuploadedCount);
        } else {
            unsubmittedLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onUploadSuccess(Map<String, String> resultMap) {
        uploadedPathMap.putAll(resultMap);
        for (String key : resultMap.keySet()) {
            String value = resultMap.get(key);
            if (value == null || "".equals(value)) {//如果从服务器返回的文件名为空，则认为提交失败，这个文件不提交了,沿用本地的文件名
                value = key;
            }
            if (repairModel.getImgPath() == null) {
                repairModel.setImgPath(value);
            } else {
                repairModel.setImgPath(repairModel.getImgPath() + "," + value);
            }
        }
        // Saving and closing follow straight after the paths are joined; the toast and finish are
        // posted through MainHandler.
        finishWithSaveSuccess();
    }

    private void collectImageMap() {
        // Cleared first so images removed since an earlier call leave no entries behind.
        imageUploadMap.clear();
        if (selectedImages != null && !selectedImages.isEmpty()) {
            for (ImageItem i : selectedImages) {
                imageUploadMap.put(i.path, uploadedPathMap.get(i.path));
            }
        }
    }

    private void submit() {
        String position = positionInput.getText().toString().trim();
        String task = taskInput.getText().toString().trim();
        // The location is checked before the description; each failure shows a message and leaves
        // the model unchanged.
        if (position.length() == 0) {
            ToastHelper.getInstance().showProgress("请填详细位置!");
        } else if (task.length() == 0) {
            ToastHelper.getInstance().showProgress("请填写问题描述!");
        } else {
            showLoading();
            repairModel.setPositionDescribe(position);
            repairModel.setTaskDescribe(task);
            // The image fields are reset so onUploadSuccess builds imgPath from scratch.
            repairModel.setImgPath(null);
            repairModel.setImgUrl(null);
            repairModel.setCreateDate(DateUtils.formatNow(null));
             // Only the first valid submit starts the upload; submitted becomes true here, before
             // the upload answers, so leaving the screen no longer asks for confirmation.
             if (firstSubmit) {
                 firstSubmit = false;
                 submitted = true;
                 collectImageMap();
                 // Each file is compressed through ImageCompressor before upload, and the results
                 // arrive in onUploadSuccess on this activity.
                 ImageUploader.uploadImages(imageUploadMap, new ImageUploader.Compressor() {
                     @Override
                     public String compress(String filePath) {
                         return ImageCompressor.compressImage(filePath);
                     }
                 }, this);
             }
        }

    }

    private void finishWithSaveSuccess() {
        dismissLoading();
        // The model is inserted with imgPath already joined, then the toast is posted and finish
        // is posted to run 500 ms later.
        repairRepository.insertRepair(repairModel);
        MainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastHelper.getInstance().showProgress("保存成功!");
            }
        });
        MainHandler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // A back press with unsaved text is consumed and shows the dialog; any other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && hasUnsavedInput()) {
            confirmLeave();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private boolean hasUnsavedInput() {
        // Only trimmed text in either field counts, not images, and nothing counts after submitted
        // is true.
        return !submitted && (positionInput.getText().toString().trim().length() != 0
                || taskInput.getText().toString().trim().length() != 0);
    }

    private void confirmLeave() {
        // Only the sure button gets a listener here, and it finishes the screen.
        new CommonDialog.Builder(this)
                .setTitle("已填信息还未提交，确定要离开")
                .setSureListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
    }
}
