package com.calvonor.middlelib.frame.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the device camera; the result comes back to the activity with request code
 * 1001.
 */
public class CameraHelper {
    public static final int REQUEST_CODE_CAMERA = 1001;

    public CameraHelper(Activity activity) {
    }

    public static void takePhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            Log.w("CameraHelper", "no camera app");
        }
    }

    /**
     * Saves the photo of a camera result as a JPEG file and returns its path; "" when there is
     * none.
     */
    public String getImagePath(Activity activity, int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE_CAMERA || data == null || data.getExtras() == null
                || !(data.getExtras().get("data") instanceof Bitmap)) {
            return "";
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("CameraHelper", "can't save the photo", e);
            return "";
        }
        return file.getAbsolutePath();
    }
}
