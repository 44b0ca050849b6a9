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
}
