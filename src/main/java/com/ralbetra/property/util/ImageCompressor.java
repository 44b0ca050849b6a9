/*
 * Shrinks an image file to about 300 KB. compressImage returns missing or small files at once.
 * Otherwise decodeSampledBitmap reads the file at a power-of-two reduced size and turns it upright
 * from its EXIF tag, and compressBitmapToFile re-encodes it as JPEG into a fresh file from
 * generateImagePath. The caller gets the new path, the input path, or null.
 */
package com.ralbetra.property.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCompressor {
    /**
     * The sample size only divides by a power of two, so a decoded bitmap can stay above 800
     * pixels per side.
     */
    private static final int MAX_WIDTH = 800;
    private static final int MAX_HEIGHT = 800;
    private static final int MAX_SIZE_KB = 300;

    /**
     * Returns the largest power of two not above the smaller ratio. For 4000x3000 against 800x800
     * the ratios are 5 and 3.75, so the loop stops at 2 and decodes 2000x1500. A side already at
     * or under 800 gives 1.
     */
    private static int calculateInSampleSize(int width, int height, int targetWidth, int targetHeight) {
        double ratioX = width / ((double) targetWidth);
        double ratioY = height / ((double) targetHeight);
        double inSampleSize = Math.min(ratioX, ratioY);

        int multiple = 1;
        while (multiple * 2 <= inSampleSize) {
            multiple *= 2;
        }
        return multiple;
    }

    private static Bitmap decodeSampledBitmap(String imgPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);

        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        int rotation = readExifRotation(imgPath);
        bitmap = BitmapFactory.decodeFile(imgPath, options);
        return rotateBitmap(rotation, bitmap);
    }


    public static String compressImage(String imgPath) {
        File fileOrigin ;
        File fileCompressed = new File(imgPath);
        try {
            fileOrigin = new File(imgPath);
            if(!fileOrigin.exists()){
                return null;
            }
            // Integer division means 307,199 bytes counts as 299 KB and 308,223 bytes as 300 KB,
            // so both are returned unchanged.
            long fileSizeKb = fileOrigin.length() / 1024;
            //单位:kb
            if ((fileSizeKb) <= MAX_SIZE_KB) {
                return fileOrigin.toString();
            }
            String compressImgPath = generateImagePath();
            fileCompressed = new File(compressImgPath);
            if (!fileCompressed.exists()) {
                fileCompressed.createNewFile();
            }
            // A file that cannot be decoded gives a null bitmap, which throws further on, and the
            // catch then returns the input path.
            Bitmap bitmap = decodeSampledBitmap(imgPath);
            compressBitmapToFile(bitmap, fileCompressed, MAX_SIZE_KB);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return imgPath;
        }

        // After an exception the input path is returned above, so this is the new file's path.
        return fileCompressed.getAbsolutePath();

    }

    private static void compressBitmapToFile(Bitmap bitmap, File fileCompressed, int maxSizeKb) throws IOException {
        // This measures decoded pixel memory, not the encoded size. 2000x1500 in ARGB_8888 is 2000
        // * 1500 * 4 / 1024 = 11718 KB. The JPEG is written to the file whatever this size is.
        int curSizeKb = bitmap.getByteCount() / 1024;
        if (curSizeKb >= 0) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality falls by 10 per pass, re-encoding into the reset buffer, until the encoded
            // size in whole KB is at most maxSizeKb. Only that last buffer is written.
            int quality = 80;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            long compressedSizeKb = byteArrayOutputStream.toByteArray().length / 1024;
            while (compressedSizeKb > maxSizeKb) {
                byteArrayOutputStream.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                compressedSizeKb = byteArrayOutputStream.toByteArray().length / 1024;
            }
            FileOutputStream fos = new FileOutputStream(fileCompressed);
            try {
                fos.write(byteArrayOutputStream.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
        }
    }


    private static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        // Only the three right-angle EXIF values rotate, and 90 and 270 swap width and height.
        // Other values return the input bitmap.
        if (rotation == 90 || rotation == 180 || rotation == 270) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    private static int readExifRotation(String path) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            if (exif != null) {
                // A missing tag, a flipped orientation or any error reading the file leaves 0, so
                // the image is not rotated.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                if (orientation != -1) {
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degree = 90;
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degree = 180;
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degree = 270;
                            break;
                    }

                }
            }
        } catch (Exception e) {

        }

        return degree;
    }

    private static String generateImagePath() {
        File folder = new File(StorageUtil.getDiskCacheDir(), StorageUtil.IMAGES_DIR);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String dateTaken = formatDate("yyyy_MM_dd_HH_mm_ss");
        // The name depends only on the current millisecond, as IMG_<millis>_compress.jpg in the
        // images folder of getDiskCacheDir, so two calls in one millisecond share a path.
        return folder.getPath() + File.separator + "IMG_" + System.currentTimeMillis() + "_compress.jpg";
    }


    /**
     * Picks by API level: from 19 the allocation size, which can exceed the pixel data when a
     * buffer is reused; from 12 getByteCount; before that row bytes times height.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //API 19
            return bitmap.getAllocationByteCount();
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }else{
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    private static String formatDate(String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
