/*
 * Resolves model file locations under a 3DModel folder in the app's external files directory,
 * returning null when external storage is unavailable. getZipFile names an archive from a name and
 * an optional version. hasModelFiles and deleteModelFile work on a model's directory,
 * getStoragePath falls back to internal storage, and formatSize renders byte counts for display.
 */
package com.calvonor.middlelib.frame.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 用于管理模特图存储路径的实用类
 */
public class ModelStorage {
    /**
     * 模特图目录
     */
    public static final String MODEL_DIR_NAME = "3DModel";

    /**
     * 获取外部存储目录
     */
    public static File getExternalDir(Context context) {
        return isStorageAvailable() ? context.getExternalFilesDir(null) : null;
    }

    /**
     * 获取模特图文件路径，适合外部存储介质可用时调用
     *
     * @param fileName 文件名称，一般为模特
     */
    public static File getModelFile(Context context, String fileName) {
        // The returned File is only a path; nothing checks that it exists.
        return isStorageAvailable() ? new File(getModelDir(context), fileName) : null;
    }

    /**
     * 获取ZIP文件路径，适合外部存储介质可用时调用
     *
     * @param fileName 文件名称，一般为模特
     * @param version  模特版本号
     */
    public static File getZipFile(Context context, String fileName, String version) {
        if ((!TextUtils.isEmpty(fileName)) && isStorageAvailable()) {
            File dir = getModelDir(context);
            if (null != dir) {
                // A name chair with version 2 gives chair_2.zip; an empty version gives chair.zip.
                return new File(dir, fileName + (TextUtils.isEmpty(version) ? "" : "_" + version) + ".zip");
            }
        }
        return null;
    }

    /**
     * 将文件尺寸转换成指定的格式
     */
    public static String formatSize(long fileS) {
        return formatSize(fileS, "#0.00");
    }

    /**
     * 将文件尺寸转换成指定的格式
     */
    public static String formatSize(long fileS, String format) {
        DecimalFormat df = new DecimalFormat(format);
        String fileSizeString = "";
        // The thresholds are 1024, 2^20 and 2^30 bytes. With the default pattern, 1536 bytes
        // become 1.50K and 500 bytes become 500.00B.
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 查看外部存储器是否可用
     */
    public static boolean isStorageAvailable() {
        // Storage counts as usable when it is mounted, or when it is built in and not removable.
        return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable());
    }

    /**
     * 获取模特图保存目录
     */
    public static File getModelDir(Context context) {
        return isStorageAvailable() ? new File(getExternalDir(context), MODEL_DIR_NAME) : null;
    }

    /**
     * 判断模特是否存在指定的模特
     */
    public static boolean hasModelFiles(Context context, String fileName) {
        File file = getModelFile(context, fileName);
        // True only for an existing directory with at least one entry.
        boolean hasFile = file != null && file.isDirectory() && file.exists() && file.listFiles().length > 0;
        return hasFile;
    }

    /**
     * 获取存储路径,如果SD卡不可用则用内部空间存储
     */
    public static String getStoragePath(Context context) {
        File externalDir = getExternalDir(context);
        String path = null != externalDir ? externalDir.getPath() : context.getFilesDir()
                .getPath();
        return path;
    }

    /**
     * delete the file
     */
    public static void deleteModelFile(Context context, String fileName) {
        File file = getModelFile(context, fileName);
        if (null != file && file.isDirectory() && file.exists()) {
            // File.delete removes a directory only when it is empty, so its contents go first.
            deleteRecursively(file);
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file, which ends the recursion; failed deletions are
        // not reported.
        File[] children = file.listFiles();
        if (null != children) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
