package com.ralbetra.publictools.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture file into a JPEG of at most a given size.
 */
public class BitmapCompressor {
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes srcPath scaled down to about MAX_SIDE pixels, then lowers the JPEG quality in steps
     * of 10 until the data fits in maxKb (or quality 10 is reached), and writes it to dstPath.
     *
     * @param deleteSource whether srcPath is deleted once dstPath is written
     */
    public void compressFileToSize(String srcPath, String dstPath, int maxKb, boolean deleteSource) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        bitmap.recycle();
        FileOutputStream out = new FileOutputStream(dstPath);
        try {
            bos.writeTo(out);
        } finally {
            out.close();
        }
        if (deleteSource) {
            new File(srcPath).delete();
        }
    }
}
