// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), which no registry serves: the
// grid is the system's own image chooser. The picked images are copied to files and returned as
// the library returns them: result code 1004 with the list in the extra "extra_result_items", and
// as the picker's selected images. A single pick with crop on is cut at its centre to the output
// size.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Several images may be chosen whenever the limit is above one, even with multi mode
            // off, where the library's grid hands back a single image; the list is then cut to the
            // limit, and only the first image is cropped.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().getSelectLimit() > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        ImagePicker picker = ImagePicker.getInstance();
        int limit = picker.getSelectLimit();
        for (int i = 0; i < uris.size() && items.size() < limit; i++) {
            ImageItem item = copyToFile(uris.get(i), i);
            if (item != null) {
                items.add(item);
            }
        }
        if (!picker.isMultiMode() && picker.isCrop() && !items.isEmpty()) {
            cropToOutput(items.get(0), picker.getOutPutX(), picker.getOutPutY());
        }
        picker.setSelectedImages(items);
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(1004, new Intent().putExtra("extra_result_items", items));
        }
        finish();
    }

    /**
     * Crops the centre of the image to the output ratio and scales it to the output size.
     */
    private void cropToOutput(ImageItem item, int outX, int outY) {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null || outX <= 0 || outY <= 0) {
            return;
        }
        int width = source.getWidth();
        int height = Math.min(source.getHeight(), width * outY / outX);
        width = height * outX / outY;
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, Math.max(width, 1), Math.max(height, 1));
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outX, outY, true);
        try (OutputStream out = new FileOutputStream(item.path)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("ImageGridActivity", "can't write " + item.path, e);
            return;
        }
        item.width = outX;
        item.height = outY;
        item.size = new File(item.path).length();
        item.mimeType = "image/jpeg";
    }

    private ImageItem copyToFile(Uri uri, int index) {
        // Each pick is returned as a copy under the app's cache directory, whereas the library's
        // grid returns the images' own storage paths.
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Log.e("ImageGridActivity", "can't read " + uri, e);
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        item.width = bounds.outWidth;
        item.height = bounds.outHeight;
        item.mimeType = bounds.outMimeType;
        item.addTime = file.lastModified();
        return item;
    }
}
