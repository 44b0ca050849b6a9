package com.ralbetra.publictools.config;

import android.os.Environment;

/**
 * App-wide folders and values for offline H5 packages and uploads.
 */
public class AppConfig {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/longyan";

    /** Compressed pictures before upload; ends with "/". */
    public static String IMAGE_DIR = ROOT + "/image/";
    /** H5 packages are unzipped here first (package names start with "/"). */
    public static String tempDir = ROOT + "/temp";
    /** Unzipped H5 packages end up here, e.g. targetDir + "/nodeResource/longyan-common". */
    public static String targetDir = ROOT;
    /** Replaces "${static_path}" in the packages' HTML: the installed packages as file URLs. */
    public static String staticPath = "file://" + ROOT + "/nodeResource";
    /** Replaces "${env}" in the packages' HTML. */
    public static String env = "release";
    /** H5 pages are opened under this root (the installed packages, as file URLs). */
    public static String H5_BASE_URL = staticPath;
    /** Downloaded files (e.g. packages before unzipping). */
    public static String DOWNLOAD_DIR = ROOT + "/download";
    /** Cropped photos; ends with "/". */
    public static String CROP_DIR = ROOT + "/crop/";
    /** Root of pages that a page opens in a new web view (the installed packages, as file URLs). */
    public static String WEB_BASE_URL = staticPath;
    /** Root of an app's page once its packages are installed: + item URL. */
    public static String WWW_LOGINURL2 = staticPath;
    /** Installed packages lie under this + "/nodeResource" + package path. */
    public static String PATH_NODERESOURCE = ROOT;
    /** A package is downloaded to this + package path + "/node.zip". */
    public static String PATH_DOWNLOAD_NODERESOURCE = DOWNLOAD_DIR;
}
