/*
 * Static Android helpers: dp/px conversion, screen sizes, density-based image suffixes, app paths
 * and version name, recursive file deletion, downloading and installing an update package,
 * launching the system crop screen, turning a URI into a file path, date formatting and hiding the
 * soft keyboard. Methods with no Context parameter read MyApplication.getAppContext(), so they
 * only work once the application object exists. The update flow starts in downloadApk. Its success
 * callback stores the package name in preferences and passes the file to installApk, which checks
 * it with hasSameSigner before opening the installer.
 */
package com.ralbetra.longyan.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.api.PassportApi;
import com.ralbetra.longyan.framework.http.RequestCallback;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.FileDownloader;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

/**
 * Static helpers for display metrics, files, app version, update install, image crop, URIs, dates
 * and the soft keyboard. Several read their context from MyApplication.getAppContext().
 */
public class AppUtils {

    /**
     * 版本信息
     */
    public static final String APK_VERSION_KEY = "apkversion";
    /**
     * Both cropImage overloads start the crop screen with this request code, so the caller's
     * onActivityResult must match on it to get the crop result.
     */
    private static final int CROP_REQUEST_CODE = 0x06;

    public static String getPhoneNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null line number into the text "null", so the method does
        // not return null for that case.
        String number = "" + telephonyManager.getLine1Number();
        return number;
    }

    /**
     * The part of the crash-report user id after the employee id: this phone's number, or "" while
     * it may not be read.
     */
    public static String getUserIdSuffix(Context context) {
        // Reading the line number needs this permission, so the number is only read after the
        // check passes.
        if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return getPhoneNumber(context);
    }

    /**
     * dp转px
     *
     * @param value
     * @return
     */
    public static int dp2px(final float value) {
        final float scale = MyApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: at
        // density 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (int) (value * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param value
     * @return
     */
    public static int px2dp(final float value) {
        final float scale = MyApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Uses the same rounding in the other direction: 100px at density 3 gives 33.33 + 0.5,
        // which casts to 33.
        return (int) (value / scale + 0.5f);
    }

    /**
     * 获取屏幕宽度(像素)
     *
     * @param act
     * @return
     */
    public static int getScreenWidth(Activity act) {
        WindowManager wm = act.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the area available to the app, which can be smaller than the full
        // display size that getRealScreenSize returns.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度(像素)
     *
     * @param act
     * @return
     */
    public static int getScreenHeight(Activity act) {
        WindowManager wm = act.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Point getRealScreenSize(final Activity activity) {
        final Point size = new Point();

        synchronized (activity) {
            // getRealSize exists from API 17. The annotation only silences the lint check, so
            // callers on older devices must check the version themselves.
            activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        }
        return size;
    }

    private static int getDensityDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    // 根据densityDpi设置密度 标识2X/3X
    public static String getDensitySuffix() {
        Integer densityDpi = getDensityDpi(MyApplication.getAppContext());
        // Densities above 320 dpi get the 3X variant, and 320 dpi or less gets 2X: 480 gives "3X"
        // and 320 gives "2X".
        if (densityDpi != null && densityDpi > 320)
            return "3X";
        else
            return "2X";
    }

    public static String getDensityImageSuffix() {
        Integer densityDpi = getDensityDpi(MyApplication.getAppContext());
        // Uses the same 320 dpi threshold, but returns a file-name suffix: 440 dpi gives
        // "@3x.png".
        if (densityDpi != null && densityDpi > 320)
            return "@3x.png";
        else
            return "@2x.png";
    }

    /**
     * 获取apk文件的路径
     *
     * @param act
     */
    public static String getPackageResourcePath2(Activity act) {
        String path = null;
        try {
            path = act.getApplicationContext().getPackageResourcePath();
        } catch (Exception e) {
        }
        // Null when the context lookup throws.
        return path;
    }

    /**
     * 获取手机安装目录Files文件夹的路径
     *
     * @param act
     * @return
     */
    public static String getFilesDirPath(Activity act) {
        String path = null;
        try {
            path = act.getApplicationContext().getFilesDir().getAbsolutePath();
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     */
    public static void deleteDirContents(File dir) {
        // listFiles returns null for a plain file or an unreadable directory. That ends the
        // recursion, including the calls made for plain files below.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are removed before their directory because File.delete does not remove
                // a directory that still has entries.
                deleteDirContents(file);
                try {
                    file.delete();
                } catch (Exception e) {
                }
            } else if (file.exists()) {
                // For a plain file this call returns at once, because listFiles is null, and then
                // the file itself is deleted.
                deleteDirContents(file);
                try {
                    file.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 递归删除目录和目录下所有文件以及目录
     *
     * @param file
     */
    public static void deleteFile(final File file) {
        // Empties the tree first and then removes the root. Given a plain file, only the final
        // delete has any effect.
        deleteDirContents(file);
        try {
            file.delete();
        } catch (Exception e) {
        }
    }


    /**
     * 获取app安装目录
     *
     * @param act
     * @return
     */
    public static String getAppDataDir(Activity act) {
        // Built from the package name as a relative path with no leading slash, not taken from the
        // Context's real data directory.
        return "data/data/" + act.getPackageName() + "/";
    }

    /**
     * 获得应用版本Name
     *
     * @return
     */
    public static String getVersionName() {
        Context context = MyApplication.getAppContext();
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty name, never null.
            versionName = "";
        }
        return versionName;
    }

    /**
     * 安装apk
     *
     * @param context
     * @param file    apk文件
     */
    public static void installApk(Context context, File file) {
        if (file != null) {
            // A package whose name or signatures differ from the running app is deleted and not
            // installed.
            if (!hasSameSigner(context, file)) {
                try {
                    file.delete();
                } catch (Exception e) {
                }
                ToastHelper.getInstance().showProgressDialog("安装包校验失败，请稍后再试！");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String name = file.toString();
            intent.setDataAndType(Uri.parse("file://" + name), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Once the installer has been started, the app kills its own process, so no code after
            // this call runs in the caller.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 校验apk的包名与签名是否与当前应用一致
     */
    private static boolean hasSameSigner(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        // Parses the archive without installing it. A null result, missing signatures or a
        // different package name rejects the file.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Signatures are compared as sets, so order and repeats do not matter: archive {B, A}
            // matches installed {A, B}, but {A} does not match {A, B}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //获取string资源文件值
    public static String getResString(int resId) {
        return MyApplication.getAppContext().getResources().getString(resId);
    }

    /**
     * 获取application中指定的meta-data
     *
     * @return 没有对应值时返回null
     */
    public static String getMetaData(Context context, String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo == null || appInfo.metaData == null) {
            // Returns null when the package info or its meta-data bundle is missing. A key that is
            // absent from the bundle also yields null from getString.
            return null;
        }
        return appInfo.metaData.getString(key);
    }

    public static String getEmptyValue(){
        return null;
    }

    public static void downloadApk(final Activity activity, final PassportApi api,final String versionUrl, final String apkName) {
        // Same as the five-argument overload, but with no backup fallback on failure.
        downloadApk(activity, api, versionUrl,apkName,false);
    }

    /**
     * 下载更新包
     */
    public static void downloadApk(final Activity activity, final PassportApi api, final String versionUrl,final String apkName,final boolean useBackup) {
        // The dialog is shown before the request starts. onLoading updates its text with the
        // percentage and onFinished dismisses it.
        LoadingDialog2.show(activity, false, "正在下载", true);
        // The package is written to the root of external storage as the given name plus ".apk".
        api.requestCached(versionUrl, Environment.getExternalStorageDirectory() + "/" + apkName + ".apk", new RequestCallback<File>() {
            /**
             * 下载安装包成功时的回调
             * 缓存最新apk版本信息，并启动安装apk
             * @param file apk文件
             */
            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                // The name is stored under APK_VERSION_KEY only after a successful download, just
                // before the install is attempted.
                PreferenceHelper.getInstance().setString(APK_VERSION_KEY, apkName);
                installApk(activity, file);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // With useBackup set, a failed download falls back to FileDownloader with a URL
                // stored under the "app_backup_url" preference. Otherwise a failure message is
                // shown.
                if (useBackup && activity != null) {
                    String apkUrl = PreferenceHelper.getInstance().getString("app_backup_url", "https://app.example/static/download/");
                    FileDownloader.download(activity,apkUrl);
                } else {
                    ToastHelper.getInstance().showProgressDialog("安装包下载失败，请检查您的网络，稍后再试！");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                LoadingDialog2.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Skips the update when the total is unknown or zero, which also avoids dividing
                // by zero.
                if (total <= 0) {
                    return;
                }
                // The product is computed in long, so large sizes do not overflow: 5,000,000 bytes
                // of 20,000,000 gives 25.
                int percent = (int) ((current * 100) / total);
                LoadingDialog2.setMessage(percent + "%");
            }
        });
    }

    /**
     * Asks the system crop screen to write a JPEG to f. Because return-data is false, the result
     * is the file rather than a bitmap in the result Intent.
     */
    public static void cropImage(Activity activity, File f, Uri uri){
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    public static void cropImage(Activity activity, String outPath ,Uri uri){
        // Only the AppConfig.IMAGE_DIR directory is created here, not outPath's own parent.
        File file = new File(AppConfig.IMAGE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Apart from creating the image directory, this works like the File overload, with the
        // output path given as a string.
        File f = new File(outPath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, CROP_REQUEST_CODE);
    }


    /**
     * 获取文件路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri != null) {
            String scheme = uri.getScheme();
            String path = null;
            // A URI with no scheme is treated as a plain file path.
            if (scheme == null) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // For content URIs, the MediaStore DATA column of the first row is read. The path
                // stays null when there is no row or no such column.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
            // Any scheme other than file or content leaves path null.
            return path;
        }
        return null;
    }

    /**
     * 判断GPS是否开启
     *
     * @return true 表示开启
     */
    private boolean isGpsEnabled(Context mContext) {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String getCurrentDate() {
        // A new formatter is built on each call, with the default locale and time zone, so no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * 格式化时间
     *
     * @param time
     * @return
     */
    public static String formatTime(long time) {
        Date date = new Date(time);
        // Month and day with the Chinese month mark, then a 24-hour time. No year is included.
        String format = "MM月dd  HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The view's window token identifies the window whose keyboard is hidden. A view that is
        // not attached has no token.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
