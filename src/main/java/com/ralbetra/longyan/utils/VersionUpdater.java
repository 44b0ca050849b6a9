/*
 * Asks the server for the current app version and, depending on the reply, shows a forced-upgrade
 * dialog, an optional update or install prompt, or nothing, reporting each outcome to a
 * CommandInteractor through execute or cancel codes. Control runs from checkUpdate to
 * requestVersion, then through the request callback to handleVersion, and from there either to
 * showForceUpgradeDialog and installApk or to downloadIfNeeded, startDownload and one of the two
 * prompt dialogs. The singleton's fields carry the server values, the APK names and the API client
 * between these steps. Preferences hold the postponed version, the last check date, the download
 * URL and the apkversion name that tells whether a local APK matches. It also copies the QR scan
 * rule JSON into preferences on demand.
 */
package com.ralbetra.longyan.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.api.PassportApi;
import com.ralbetra.longyan.bean.Version;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.longyan.framework.http.RequestCallback;
import com.ralbetra.longyan.interactor.CommandInteractor;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.FileDownloader;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.UpdateDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.xutils.http.RequestParams;

public class VersionUpdater {

    /**
     * Key-value data of the last successful reply; handleVersion reads forceUpgrade,
     * appDownloadUrl, appVersion and app_backup_url from it.
     */
    private HashMap<String, String> versionData;
    private String downloadUrl;
    private String latestVersion;
    private String currentVersion;
    /**
     * Preference key for the date of the last successful version check.
     */
    String todayKey = "todaytime";
    private String apkVersion;
    /**
     * When true, a newer optional version is reported through execute(0) without showing a prompt.
     */
    private boolean silentMode = false;
    private static VersionUpdater instance;
    private PassportApi apiClient;
    private ExitConfirmDialog updateDialog;
    /**
     * 'longyan_' plus the installed version; set by requestVersion and used by deleteStaleApk.
     */
    private String expectedApkName = null;
    /**
     * 'longyan_' plus the server version; names the APK under external storage and is passed to
     * the download.
     */
    private String apkFileName = null;
    /**
     * Preference key for the version the user postponed with the later button.
     */
    private String versionKey = "newversionName";
    /**
     * Static and re-read from preferences on every getInstance call, so the request sends the
     * employee id stored at the latest getInstance.
     */
    private static String employeeId;

    public static synchronized VersionUpdater getInstance() {
        if (instance == null) {
            instance = new VersionUpdater();
        }
        employeeId = PreferenceHelper.getInstance().getString("emplId", "");
        return instance;
    }

    /**
     * silentMode is kept in a field because it is only read later, when the asynchronous reply
     * reaches handleVersion.
     */
    public void checkUpdate(Activity context, boolean silentMode, CommandInteractor
            interactor) {
        this.silentMode = silentMode;
        //弹出是否更新的alertDialog
        requestVersion(context, interactor);
    }

    /**
     * Outcomes reported to interactor: cancel(63) without a network, cancel(1003) or cancel(401)
     * for those server codes, cancel(0) for a parse failure, any other code or a request error,
     * and for code 200 whatever handleVersion decides.
     */
    public void requestVersion(final Activity context, final CommandInteractor interactor) {
        // 是否有网络连接
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
            //取消操作
            interactor.cancel(63);
            return;
        }

        apkVersion = PreferenceHelper.getInstance().getString("apkversion", "");
        currentVersion = com.ralbetra.longyan.utils.AppUtils.getVersionName();
        expectedApkName = "longyan_" + currentVersion;
        // If the stored apkversion names the version already installed, that APK is left over and
        // gets deleted. Example: installed '2.1.0' and apkversion 'longyan_2.1.0' remove
        // longyan_2.1.0.apk from external storage.
        if (apkVersion != null && apkVersion.length() > 0 && TextUtils.equals(apkVersion, expectedApkName)) {
            deleteStaleApk();
        }
        RequestParams params = new RequestParams(ApiConstants.URL_GET_VERSION);
        params.setConnectTimeout(5000);
        apiClient = ((MyApplication) context.getApplication())
                .getCacheManager();
        currentVersion = com.ralbetra.longyan.utils.AppUtils.getVersionName();
        // Sends the platform 'android', the installed version and the employee id; the callback
        // runs after this method has returned.
        apiClient.requestWithParams(params, "android",
                currentVersion, employeeId, new RequestCallback<String>() {
                    @Override
                    public void onStarted() {
                        super.onStarted();
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        System.out.println("VersionUtils  line108  获取版本信息成功！  " + result);
                        try {
                            Version version = JSON.parseObject(result, Version.class);
                            switch (version.getCode()) {
                                case 200:
                                    try {
                                        // The date is recorded before handleVersion, so a code 200
                                        // reply counts as today's check even if handling then
                                        // throws and cancel(0) follows.
                                        markCheckedToday();
                                        handleVersion(version, context, interactor);
                                    } catch (Exception e) {
                                        interactor.cancel(0);
                                    }
                                    break;
                                case 1003:
                                    interactor.cancel(1003);
                                    break;
                                case 401:
                                    interactor.cancel(401);
                                    break;
                                default:
                                    interactor.cancel(0);
                            }

                        } catch (Exception e) {
                            interactor.cancel(0);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        interactor.cancel(0);
                        System.out.println("版本信息获取失败！  onError" + ex.getMessage());
                    }
                });
    }

    private void handleVersion(Version version, final Activity context, final CommandInteractor interactor) {
        // appDownloadUrl and appVersion are saved so that showLowVersionDialog and startDownload
        // can still use them when the fields are empty.
        versionData = version.getDataMap();
        String forceUpgrade = versionData.get("forceUpgrade");
        downloadUrl = versionData.get("appDownloadUrl");
        latestVersion = versionData.get("appVersion");
        String app_backup_url = versionData.get("app_backup_url");
        PreferenceHelper.getInstance().setString("app_backup_url", app_backup_url);
        PreferenceHelper.getInstance().setString("appDownloadUrl", downloadUrl);
        PreferenceHelper.getInstance().setString("appVersion", latestVersion);

        // A forced upgrade applies whenever the two strings differ, even if the server version is
        // lower. Otherwise a numerically newer version gives execute(0), and anything else gives
        // execute(200).
        if (forceUpgrade != null && TextUtils.equals(forceUpgrade, "1")
                && !TextUtils.equals(currentVersion, latestVersion)) {
            interactor.execute(1);
            showForceUpgradeDialog(context);
            // 后台版本较新时提示更新
        } else if (isNewerVersion(currentVersion, latestVersion)) {
            interactor.execute(0);
            // 打开更新页面
            if (!silentMode) {
                downloadIfNeeded(context, downloadUrl, interactor);
            }
            // Reset so that a later requestVersion call made directly, without checkUpdate, shows
            // prompts.
            silentMode = false;
        } else {
            interactor.execute(200);
        }
    }

    /**
     * Skips the prompt when the server version equals the postponed one: postponed '2.2.0' with
     * latest '2.2.0' shows nothing, while latest '2.3.0' prompts again.
     */
    private void downloadIfNeeded(Activity context, String downloadUrl,
                                  CommandInteractor interactor) {
        String latestignoreversion = PreferenceHelper.getInstance()
                .getString(versionKey, "");
        if (!TextUtils.equals(latestVersion, latestignoreversion)) {
            startDownload(context, downloadUrl, interactor);
        }

    }

    /**
     * Public entry for a download prompt; it fills apiClient and latestVersion from the
     * application and preferences when no version check has set them. A '.apk' URL offers
     * installation only when the apkversion read by requestVersion names this server version and
     * the file exists. Any other URL leads to a dialog that opens a download page.
     */
    public void startDownload(Activity context, String downloadUrl,
                              CommandInteractor interactor) {
        this.downloadUrl = downloadUrl;
        if (apiClient == null) {
            apiClient = ((MyApplication) context.getApplication()).getCacheManager();
        }
        if (latestVersion == null) {
            latestVersion = PreferenceHelper.getInstance().getString("appVersion", "");
        }
        if (downloadUrl.endsWith(".apk")) {
            apkFileName = "longyan_" + latestVersion;
            if (apkVersion == null || apkVersion.length() <= 0 || !TextUtils.equals(apkFileName, apkVersion)) {
                showUpdateDialog(context, true, interactor);
                return;
            }
            File apk = new File(Environment.getExternalStorageDirectory() + "/" + apkFileName + ".apk");
            if (apk.exists()) {
                showInstallDialog(context, apk, interactor);
            } else {
                showUpdateDialog(context, true, interactor);
            }
        } else {
            showUpdateDialog(context, false, interactor);
        }

    }

    /**
     * needDownload chooses between downloading the APK inside the app and opening downloadUrl as a
     * page. The yes button reports nothing to interactor; the later button stores latestVersion as
     * postponed so downloadIfNeeded skips it, and both later and back cancel with 200.
     */
    private void showUpdateDialog(final Activity context, final boolean needDownload, final CommandInteractor interactor) {
        updateDialog = new ExitConfirmDialog(context, false);
        updateDialog.setMessage(AppUtils.getResString(R.string.updata_context));
        updateDialog.setYesButton(AppUtils.getResString(R.string.updata_up_now),
                new ExitConfirmDialog.OnYesClickListener() {
                    @Override
                    public void onYesClick() {
                        // 跳转到更新页面
                        updateDialog.dismiss();
                        if (needDownload)
                            AppUtils.downloadApk(context, apiClient, downloadUrl, apkFileName);
                        else
                            FileDownloader.openDownloadPage(context, downloadUrl);
                    }
                });
        updateDialog.setNoButton(AppUtils.getResString(R.string.updata_talk_later),
                new ExitConfirmDialog.OnNoClickListener() {
                    @Override
                    public void onNoClick() {
                        // 记录已忽略的版本到Preference
                        PreferenceHelper.getInstance().setString(versionKey, latestVersion);
                        updateDialog.dismiss();
                        interactor.cancel(200);
                    }
                });
        updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                interactor.cancel(200);
            }
        });
        updateDialog.show();
    }

    /**
     * Offers the local APK found by startDownload: install it, or download it again and cancel
     * with 200; back also cancels with 200.
     */
    private void showInstallDialog(final Activity context, final File apk, final CommandInteractor interactor) {
        updateDialog = new ExitConfirmDialog(context, false);
        updateDialog.setMessage("检测到本地有已下载新版龙眼安装包");
        updateDialog.setYesButton("立即安装",
                new ExitConfirmDialog.OnYesClickListener() {
                    @Override
                    public void onYesClick() {
                        updateDialog.dismiss();
                        AppUtils.installApk(context, apk);
                    }
                });
        updateDialog.setNoButton("重新下载",
                new ExitConfirmDialog.OnNoClickListener() {
                    @Override
                    public void onNoClick() {
                        updateDialog.dismiss();
                        AppUtils.downloadApk(context, apiClient, downloadUrl, apkFileName);
                        interactor.cancel(200);
                    }
                });
        updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                interactor.cancel(200);
            }
        });
        updateDialog.show();
    }

    /**
     * Compares dot-separated parts as numbers, padding the shorter list with 0: '2.10' beats '2.9'
     * at the second part, while '2.1.0' against '2.1' gives false. Equal strings or an empty
     * latest give false, and a part that is not a number is skipped.
     */
    private boolean isNewerVersion(String currentVersion, String latestVersion) {
        if (!TextUtils.equals(currentVersion, latestVersion) && latestVersion != null && latestVersion.length() > 0) {
            String newArray[] = latestVersion.split("\\.");
            String oldArray[] = currentVersion.split("\\.");
            if (newArray != null && oldArray != null) {
                for (int i = 0; i < Math.max(newArray.length, oldArray.length); i++) {
                    try {
                        int newPart = i < newArray.length ? Integer.parseInt(newArray[i]) : 0;
                        int oldPart = i < oldArray.length ? Integer.parseInt(oldArray[i]) : 0;
                        if (newPart > oldPart) {
                            return true;
                        } else if (newPart < oldPart) {
                            return false;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return false;
    }

    /**
     * With only a yes button and setCancelable(false), the user can only go on into installApk;
     * the interactor has already received execute(1).
     */
    private void showForceUpgradeDialog(final Activity context) {
        final UpdateDialog dialog = new UpdateDialog(context);
        dialog.setMessage(AppUtils.getResString(R.string.updata_context));
        dialog.setYesButton(AppUtils.getResString(R.string.updata_up_now),
                new UpdateDialog.OnYesClickListener() {
                    @Override
                    public void onYesClick() {
                        // 跳转到更新页面
                        dialog.dismiss();
                        installApk(context);
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }


    // 强制下载,用户不确认,无法进入主界面
    private void showMandatoryUpdateDialog(final Activity context) {
        // Like the forced dialog, but with an exit button and key blocking instead of
        // setCancelable.
        updateDialog = new ExitConfirmDialog(context, false);
        updateDialog.setMessage(AppUtils.getResString(R.string.updata_context));
        updateDialog.setYesButton(AppUtils.getResString(R.string.updata_up_now), new ExitConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                updateDialog.dismiss();
                installApk(context);
            }
        });
        updateDialog.setNoButton(AppUtils.getResString(R.string.updata_exit), new ExitConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                // Exit ends the whole process rather than returning to the caller.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        // 禁止返回按钮的响应
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key, not only back, so only the two buttons close
                // the dialog.
                return true;

            }
        });
        updateDialog.show();
    }

    /**
     * Makes the same choice as startDownload but without asking, passing true as the extra
     * argument to AppUtils.downloadApk. It needs downloadUrl, which handleVersion sets before the
     * forced dialog appears.
     */
    private void installApk(Activity context) {
        if (downloadUrl.endsWith(".apk")) {
            apkFileName = "longyan_" + latestVersion;
            if (apkVersion == null || apkVersion.length() <= 0 || !TextUtils.equals(apkFileName, apkVersion)) {
                AppUtils.downloadApk(context, apiClient, downloadUrl, apkFileName, true);
                return;
            }
            File apk = new File(Environment.getExternalStorageDirectory() + "/" + apkFileName + ".apk");
            if (apk.exists()) {
                AppUtils.installApk(context, apk);
            } else {
                AppUtils.downloadApk(context, apiClient, downloadUrl, apkFileName, true);
            }
        } else {
            FileDownloader.openDownloadPage(context, downloadUrl);
        }
    }

    /**
     * 删除过期新版本文件
     */
    private void deleteStaleApk() {
        // Uses the expectedApkName set by requestVersion; any failure is ignored so the version
        // check goes on.
        try {
            File apk = new File(Environment.getExternalStorageDirectory() + "/" + expectedApkName + ".apk");
            if (apk.exists()) {
                apk.delete();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Shows the dialog and returns true only when lowVersion is numerically newer than the
     * installed version, for example installed '2.0.1' with lowVersion '2.1'; otherwise nothing is
     * shown. The installed version comes from DeviceUtils here.
     */
    public boolean showLowVersionDialog(final Activity context, final String lowVersion) {
        final String currentVersion = DeviceUtils.getVersionName(context);
        final ExitConfirmDialog dialog = new ExitConfirmDialog(context);
        dialog.setMessage("该应用版本过低，请升级到新版本");
        if (!TextUtils.isEmpty(lowVersion)) {
            int ret = isNewerVersion(currentVersion, lowVersion) ? 1 : 0;
            if (ret > 0) {
                dialog.setYesButton("确定",
                        new ExitConfirmDialog.OnYesClickListener() {
                            @Override
                            public void onYesClick() {
                                dialog.dismiss();
                                // Uses the URL saved by the last handleVersion; with none saved,
                                // the button only closes the dialog. The no-op interactor means no
                                // outcome of startDownload is reported.
                                String downloadUrl = PreferenceHelper.getInstance().getString("appDownloadUrl", "");
                                if (downloadUrl != null && downloadUrl.length() > 0) {
                                    VersionUpdater.getInstance().startDownload(context, downloadUrl, new CommandInteractor() {
                                        @Override
                                        public void execute(int resultCode) {
                                        }

                                        @Override
                                        public void cancel(int errorCode) {
                                        }
                                    });
                                }
                            }
                        });
                dialog.setNoButton("取消",
                        new ExitConfirmDialog.OnNoClickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * True when AppUtils.getCurrentDate matches the date that markCheckedToday saved on the last
     * code 200 reply.
     */
    public boolean isCheckedToday() {
        String today = AppUtils.getCurrentDate();
        String checkedDate = PreferenceHelper.getInstance().getString(todayKey, "");
        return TextUtils.equals(today, checkedDate);
    }

    public void markCheckedToday() {
        String today = AppUtils.getCurrentDate();
        PreferenceHelper.getInstance().setString(todayKey, today);
    }

    /**
     * Loads the rules only while the preference is empty, so once stored, a changed config file is
     * not read again until that value is cleared.
     */
    public void ensureScanRules(Activity context) {
        String scanrule = PreferenceHelper.getInstance().getString("scanliferule", "");
        if (scanrule.length() == 0) {
            loadScanRuleConfig(context);
        }
    }

    private void loadScanRuleConfig(Activity context) {
        InputStreamReader inputStreamReader = null;
        // A config file under the environment's H5 folder takes precedence over the bundled asset;
        // if that file exists but cannot be opened, the asset is not tried and nothing is stored.
        String fileName = Constants.PATH_H5_CONFIG_FILE + ApiConstants.ENVIRONMENT + "/config/qrconfig.json";
        File file = new File(fileName);
        if (file.exists()) {
            try {
                FileInputStream fin = new FileInputStream(file);
                inputStreamReader = new InputStreamReader(fin, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                AssetManager am = context.getAssets();
                inputStreamReader = new InputStreamReader(am.open("config/qrconfig.json"), "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (inputStreamReader != null) {
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                // Lines are joined without separators, and text read before an IOException is
                // still stored.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (sb != null) {
                PreferenceHelper.getInstance().setString("scanliferule", sb.toString());
            }
        }
    }
}
