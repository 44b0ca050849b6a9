/*
 * Resolves app storage folders. It chooses a path on external storage when that is mounted and the
 * context's internal folder otherwise, and creates the folder if absent. The external paths are
 * built by hand under the external storage root as Android/data/<package>/cache or files.
 */
package com.ralbetra.property.util;

import android.os.Environment;

import com.ralbetra.property.presentation.app.AppContainer;

import java.io.File;

/**
 * 存储相关工具类
 */

public class StorageUtil {

    /**
     * java.io.File drops the trailing slash when this is used as a child name.
     */
    public static final String IMAGES_DIR = "images/";
    public static final String DOWNLOADS_DIR = "downloads/";

    /**
     * 资产URL前缀，如 assets/images/abc.png 的引用方式为 file:///android_asset/images/abc.png
     */
    public static final String ASSET_URL_PREFIX = "file:///android_asset/";

    /**
     * HTML 文件 Provider 的 URI 前缀
     */
    public static final String HTML_PROVIDER_URL_PREFIX = "content://com.android.htmlfileprovider/";

    /**
     * 获取磁盘缓存目录：外部存储已挂载时返回外部存储上的缓存目录，否则返回内部缓存目录；目录不存在时创建
     */

    public static File getDiskCacheDir() {
        File f;
        if (isExternalStorageMounted()) {
            f = getExternalCacheDir();
        } else {
            f = getInternalCacheDir();
        }
        if (f != null) {
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        return f;
    }

    /**
     * 获取磁盘文件目录：外部存储已挂载时返回外部存储上的文件目录，否则返回内部文件目录；目录不存在时创建
     */
    public static File getDiskFilesDir() {
        File f;
        if (isExternalStorageMounted()) {
            f = getExternalFilesDir();
        } else {
            f = getInternalFilesDir();
        }
        if (f != null) {
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        return f;
    }


    /**
     * 获取存储卡上的缓存目录
     */

    public static File getExternalCacheDir() {
        // The folder lies under the package name, and it is only created when getDiskCacheDir or
        // getDiskFilesDir asks for it.
        return new File(Environment.getExternalStorageDirectory(),
                "/Android/data/" + AppContainer.getContext().getPackageName() + "/cache/");
    }

    /**
     * 获取系统内置存储卡上的缓存目录
     */

    public static File getInternalCacheDir() {
        return AppContainer.getContext().getCacheDir();
    }

    /**
     * 获取存储卡上的文件目录
     */

    public static File getExternalFilesDir() {
        return new File(Environment.getExternalStorageDirectory(),
                "/Android/data/" + AppContainer.getContext().getPackageName() + "/files/");
    }

    /**
     * 获取系统内置存储卡上的文件目录
     */

    public static File getInternalFilesDir() {
        return AppContainer.getContext().getFilesDir();
    }

    /**
     * 检测外部存储是否被挂载
     *
     * @return true 外部存储已挂载
     */
    public static boolean isExternalStorageMounted() {
        // A read-only mount reports a different state, so it counts as not mounted and the
        // internal folder is used.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
