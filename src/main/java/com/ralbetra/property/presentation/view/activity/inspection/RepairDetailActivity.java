/*
 * Lets the user describe a repair task and attach up to six images, then uploads the images and
 * marks the task submitted. imageItems is the single image list shared by the grid adapter, the
 * picker and preview results, and the state save and restore. On submit, onClick sets the
 * description, resets img_path to the value the task arrived with, and builds selectedPaths from
 * imageItems, reusing earlier upload results. ImageUploader then compresses and uploads the images
 * and calls onUploadSuccess. That method appends each uploaded path to img_path and posts
 * presenter.markSubmitted to the main thread; showItem then closes the screen.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.app.GlideImageLoader;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.property.presentation.view.adapter.ImagePickerAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.util.ImageCompressor;
import com.ralbetra.property.util.ImageUploader;
import com.ralbetra.publictools.utils.MainHandler;
import com.ralbetra.publictools.utils.ToastHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class RepairDetailActivity extends PropertyBaseActivity implements View.OnClickListener, IndexedTextView, ImageUploader.OnCompressListener, ImageUploader.OnUploadListener {

    /**
     * Request codes for the picker and preview screens; onActivityResult tells the callers apart
     * by these together with the result code.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_PREVIEW_IMAGE = 101;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_CLOSE = 2;
    public static final int ADD_IMAGE_POSITION = -1;//The number identified plus sign position.
    @Inject
    InspectionUploadPresenter presenter;
    private ImagePicker imagePicker;
    private RecyclerView imageRecycler;
    private EditText descEdit;
    private Button submitButton;
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    private ImagePickerAdapter imageAdapter;
    /**
     * Also used as the adapter's cap and to work out how many more images the picker may add.
     */
    private int maxImageCount = 6;
    private LinkedHashMap<String, String> selectedPaths = new LinkedHashMap<>();//Selected image path (key) to its uploaded path (value).
    /**
     * Kept across submits, so images already uploaded are looked up here again by
     * buildSelectedPaths.
     */
    private LinkedHashMap<String, String> uploadedPaths = new LinkedHashMap<>();//Upload results keyed by image path.

    private SubmitTaskModel repairTask;
    private String initialImgPath;//img_path of the task as it was passed in.
    private String takenPicPath;//Path of the camera photo already added to the list.

    @Override
    protected void initView() {
        presenter.setContext(this);
        presenter.setView(this);
        Title title = new Title();
        title.setTitle("\u7ef4\u4fee\u4efb\u52a1");
        setupTitleBar(title, null);
        repairTask = (SubmitTaskModel) getIntent().getSerializableExtra("repair");
        // Kept so that every submit can start img_path again from this value; it is null when no
        // "repair" extra was passed.
        initialImgPath = repairTask != null ? repairTask.getImg_path() : null;
        descEdit = (EditText) findViewById(R.id.activity_repair_detail_edit);
        submitButton = (Button) findViewById(R.id.activity_repair_detail_submit);
        imageRecycler = (RecyclerView) findViewById(R.id.activity_repair_detail_recycler);
    }

    @Override
    protected void initData() {
        // Configures the picker instance that getInstance returns; the select limit set here is
        // changed again each time the plus sign is tapped.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(6);     //The maximum number of the selected pictures.
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //The style of the crop box.
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);
        imagePicker.setFocusWidth(1000);
        imagePicker.setFocusHeight(1000);

        // Shows the images three per row.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImagePickerAdapter(this, imageItems, maxImageCount);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (R.id.iv_img == view.getId()) {
                    switch (position) {
                        case ADD_IMAGE_POSITION://The plus sign opens the image picker.
                            // Limits the picker to the remaining slots; with four images already
                            // chosen, 6 - 4 allows two more.
                            imagePicker.setSelectLimit(maxImageCount - imageItems.size());
                            Intent intent = new Intent(RepairDetailActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_PICK_IMAGE);
                            break;
                        default:
                            //Preview the selected images.
                            Intent intentPreview = new Intent(RepairDetailActivity.this, ImagePreviewDelActivity.class);
                            // Sends the whole list and the tapped position; the preview screen can
                            // delete images and send the list back with result code 1005.
                            intentPreview.putExtra("extra_image_items", imageItems);
                            intentPreview.putExtra("extra_from_items", true);
                            intentPreview.putExtra("selected_image_position", position);
                            RepairDetailActivity.this.startActivityForResult(intentPreview, REQUEST_PREVIEW_IMAGE);
                            break;
                    }
                } else if (R.id.iv_sub == view.getId()) {//Remove the image.
                    // Removes the image from the shared list and hands the list to the adapter
                    // again so the grid redraws.
                    imageItems.remove(position);
                    imageAdapter.setImages(imageItems);
                }
            }
        });
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the list, the camera file and takenPicPath so that a photo taken just before the
        // activity is recreated is not lost.
        outState.putSerializable("imageList", imageItems);
        outState.putSerializable("pic", imagePicker.getTakeImageFile());
        outState.putString("takenPic", takenPicPath);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only into an empty list, so images already present are not added twice. The
        // "pic" file is appended only if it still exists on disk and was not already added.
        takenPicPath = savedInstanceState.getString("takenPic");
        if (imageItems.size() == 0) {
            imageItems.clear();
            // The restored list is cast back from the Serializable that onSaveInstanceState
            // stored.
            imageItems.addAll((ArrayList<ImageItem>)savedInstanceState.getSerializable("imageList"));
            ImageItem addImage = new ImageItem();
            File pic = (File) savedInstanceState.getSerializable("pic");
            if(pic != null && pic.exists() && !pic.getAbsolutePath().equals(takenPicPath)){
                addImage.path = pic.getAbsolutePath();
                takenPicPath = addImage.path;
                imageItems.add(addImage);
            }

            imageAdapter.setImages(imageItems);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent with RESULT_OK and any request other than REQUEST_CLOSE is handled as a
        // return from the camera, reading the photo from the picker's camera file.
        if (data == null) {
            if (requestCode == REQUEST_CLOSE) {// close the interface
                finish();
            } else {
                if (resultCode != RESULT_OK) {
                    return;
                }
                //coming back from the camera: add the photo to the gallery and to the selection
                ImagePicker.galleryAddPic(RepairDetailActivity.this, imagePicker.getTakeImageFile());
                ImageItem imageItem = new ImageItem();
                imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();
                takenPicPath = imageItem.path;
                // Clears the picker's selection first so that getSelectedImages holds only the new
                // photo, and only that photo is appended.
                imagePicker.clearSelectedImages();
                imagePicker.addSelectedImageItem(0, imageItem, true);  //add the data to the image collection
                ArrayList<ImageItem> items = imagePicker.getSelectedImages();
                imageItems.addAll(items);
                imageAdapter.setImages(imageItems);
            }
        }
        // Result code 1004 after a pick, camera or close request appends the returned items to the
        // existing list.
        if (resultCode == 1004) {
            if (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_CAMERA || requestCode == REQUEST_CLOSE) {//adding a photo
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageItems.addAll(images);
                imageAdapter.setImages(imageItems);
            }
        } else if (resultCode == 1005) {
            if (requestCode == REQUEST_PREVIEW_IMAGE) {//preview the image, delete pictures
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // Result code 1005 from preview replaces the list, because the user may have
                // deleted images there.
                imageItems.clear();
                imageItems.addAll(images);
                imageAdapter.setImages(imageItems);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_repair_detail;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCompressed(String originPath, String outPath) {
    }

    /**
     * Rebuilds the upload map from the current images only, so removed images drop out. With
     * images a and b, where a was uploaded earlier as "u/a", the map becomes {a: "u/a", b: null}.
     */
    private void buildSelectedPaths() {
        selectedPaths.clear();
        if (imageItems != null && !imageItems.isEmpty()) {
            for (ImageItem imageItem : imageItems) {
                selectedPaths.put(imageItem.path, uploadedPaths.get(imageItem.path));
            }
        }
    }

    @Override
    public void onUploadSuccess(Map<String, String> successPictures) {
        // Records the results so that a later submit passes them on through buildSelectedPaths.
        uploadedPaths.putAll(successPictures);
        for (String key : successPictures.keySet()) {
            String path = successPictures.get(key);
            // A null or empty uploaded path falls back to the local path in the key.
            if (path == null || "".equals(path)) {
                path = key;
            }
            // Paths are appended comma-separated to any existing img_path. For example, "a"
            // followed by "b" gives "a,b". Each submit starts again from the task's original img_path.
            if (repairTask.getImg_path() == null) {
                repairTask.setImg_path(path);
            } else {
                repairTask.setImg_path(repairTask.getImg_path() + "," + path);
            }
        }
        submitRepair();
    }

    private void submitRepair() {
        // Hides the loading view, then posts the presenter call to the main handler so it runs on
        // the main thread whichever thread delivered the upload callback.
        dismissLoading();
        MainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Marks the task with id 1; success comes back through showItem.
                presenter.markSubmitted(1, repairTask);
            }
        });
    }

    private boolean validateInput() {
        // Either a description or at least one image is enough; only when both are missing is the
        // submit refused.
        if (TextUtils.isEmpty(descEdit.getText().toString()) && imageItems.size() <= 0) {
            ToastHelper.getInstance().showProgress("\u8bf7\u586b\u5199\u7ef4\u4fee\u4fe1\u606f\u6216\u4e0a\u4f20\u56fe\u7247\uff01");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_repair_detail_submit) {
            if (validateInput()) {
                repairTask.setTask_describe(descEdit.getText().toString());
                // Must come before the upload, because onUploadSuccess appends to whatever
                // img_path holds at that point.
                repairTask.setImg_path(initialImgPath);
                buildSelectedPaths();
                // Each file is compressed by ImageCompressor before upload, and this activity
                // receives the results.
                ImageUploader.uploadImages(selectedPaths, new ImageUploader.Compressor() {
                    @Override
                    public String compress(String file) {
                        return ImageCompressor.compressImage(file);
                    }
                }, this);
            }
        }
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showItem(int id, Object value) {
        // Ignores the arguments, shows a saved message and closes the screen.
        ToastHelper.getInstance().showProgress("\u4fdd\u5b58\u6210\u529f!");
        finish();
    }

    @Override
    public void showText(int id, String text) {

    }
}
