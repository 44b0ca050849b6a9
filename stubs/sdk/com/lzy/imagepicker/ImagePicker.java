// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), which no registry serves: only
// the members this app calls.
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class ImagePicker {
    private static ImagePicker instance;
    private int selectLimit = 1;
    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean crop = true;
    private int outPutX = 800;
    private int outPutY = 800;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /**
     * Most images one pick may return.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * The system chooser shows the images itself; the loader is kept for the callers that show
     * picked images with it.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Off: one image, which is cropped when crop is on.
     */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isCrop() {
        return crop;
    }

    /**
     * The system chooser decides whether it offers the camera.
     */
    public void setShowCamera(boolean showCamera) {
    }

    /**
     * The crop is always saved as a rectangle here.
     */
    public void setSaveRectangle(boolean saveRectangle) {
    }

    /**
     * Shape of the crop frame on screen; there is no frame here, the crop is the centre.
     */
    public void setStyle(CropImageView.Style style) {
    }

    /**
     * Size of the crop frame on screen; the saved size is outPutX by outPutY.
     */
    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    /**
     * Size of the saved crop, in pixels.
     */
    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    /**
     * The images of the last pick.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<ImageItem> selectedImages) {
        this.selectedImages = selectedImages;
    }

    /**
     * The file of the last photo taken; null, as this stand-in takes none.
     */
    public File getTakeImageFile() {
        return null;
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
    }

    public static void galleryAddPic(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)));
    }
}
