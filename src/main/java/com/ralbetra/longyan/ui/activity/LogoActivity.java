/*
 * Splash screen that checks for an update, unpacks bundled web resources and routes to the guide,
 * login or main screen. Each onResume restarts the splash timer, starts the version check and
 * creates a SingleCodePresenter. The version-check callback calls goNext directly, while onMessage
 * calls it only after the rest of a 3000 ms minimum. Once one goNext call has navigated, the
 * navigated flag makes later calls return early. goNext unzips two asset archives, deletes old
 * external folders and passes the version result to the next screen as versionNetIsOk.
 */
package com.ralbetra.longyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.base.MessageView;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.interactor.CommandInteractor;
import com.ralbetra.longyan.presenter.RefreshableView;
import com.ralbetra.longyan.presenter.impl.SingleCodePresenter;
import com.ralbetra.longyan.ui.activity.account.LoginActivity;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.utils.AppUtils2;
import com.ralbetra.longyan.utils.CrashReportUtils;
import com.ralbetra.longyan.utils.VersionUpdater;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.zip.UnzipTask;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 作用: 应用启动页,起始化一些apk的全局配置
 */
public class LogoActivity extends BaseActivity implements MessageView {
    private static final String logTag = "LogoActivity";
    /**
     * core资源文件名字
     **/
    public static String coreResourceName = "release-core-20171207d95a67";
    /**
     * common资源文件夹名字
     **/
    public static String commonResourceName = "release-common-20171207855267";
    /**
     * Reset in each initStartup, so remainingSplashTime measures from the latest resume.
     */
    private long startTime;
    /**
     * 版本检查网络是否正常
     **/
    private boolean loginSuccess = false;
    /**
     * 是否已跳转到下一层级页面
     **/
    private boolean navigated = false;
    /**
     * 启动页presenter
     **/
    private RefreshableView presenter;
    /**
     * 解压资源1
     **/
    private InputStream coreStream = null;
    /**
     * 解压资源2
     **/
    private InputStream commonStream = null;


    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume rather than onCreate, the version check repeats each time
        // the splash returns to the foreground.
        initStartup();
    }


    /**
     * 作用: 初始化启动参数
     */
    private void initStartup() {

        // 记录程序启动时间
        startTime = System.currentTimeMillis();

        //版本更新检查并且判断资源包是否解压
        checkVersion();
        //登录和资源包的presenter
        presenter = new SingleCodePresenter(this);
    }

    /**
     * 作用: 准备会话
     */
    private void prepareSession() {
        //清理
        clearOldFiles();
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        Logger.getInstance().info("x-auth-token", TextUtils.isEmpty(token) ? "" : "******");
    }

    /**
     * 作用: 启动后需要执行的下一步操作
     * 预期行为: 跳转首页/登录页/引导页
     */
    private void goNext() {
        if (navigated) {
            return;
        }
        // 解压资源
        unpackResources();
        Intent intent = new Intent();
        String firstlogin = PreferenceHelper.getInstance().getString("isfirstlogin", "true");
        // Routing order: if the guide has not been shown, or isfirstlogin equals "false", go to
        // GuideNewActivity. Otherwise a saved token and user name without the islogin extra go to
        // MainActivity, and anything else goes to LoginActivity.
        if (!AppUtils2.isImgGuideShown()) {
            intent.setClass(LogoActivity.this, GuideNewActivity.class);
        } else {
            if (TextUtils.equals(firstlogin, "false")) {
                intent.setClass(LogoActivity.this, GuideNewActivity.class);
            } else {
                boolean isLogin = getIntent().getBooleanExtra("islogin", false);
                String token = PreferenceHelper.getInstance().getString("TOKEN", "");
                String name = BaseMgr.getInstance().getUserName();
                // For example, a stored token and name with no islogin extra open MainActivity and
                // bind the push alias. An islogin extra of true forces the login screen even when
                // a token is saved.
                if (!isLogin && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(name)) {
                    ConfigPrefs.putValue(LogoActivity.this, "", "com.ralbetra" +
                            ".longyan+logoactivity");
                    ConfigPrefs.putValue(LogoActivity.this, "", "com.ralbetra" +
                            ".longyan+logoactivity");
                    intent.setClass(LogoActivity.this, MainActivity.class);
                    //绑定别名
                    pushBindAlias();
                } else {
                    ConfigPrefs.putValue(LogoActivity.this, "", "com.ralbetra" +
                            ".longyan+logoactivity");
                    ConfigPrefs.putValue(LogoActivity.this, "", "com.ralbetra" +
                            ".longyan+logoactivity");
                    intent.setClass(LogoActivity.this, LoginActivity.class);
                }
            }
        }
        // Sent on every route, including the guide, which passes it on to login.
        Bundle bundle = new Bundle();
        bundle.putBoolean("versionNetIsOk", loginSuccess);
        intent.putExtras(bundle);
        startActivity(intent);
        navigated = true;
        finish();
    }

    /**
     * 作用: 计算剩余启动时间
     * 返回: 需要启动的时间/ms
     *
     * @return 剩余的毫秒数
     */
    private long remainingSplashTime() {
        // 计算剩余的时间,保证splash页面的显示时间
        long timePassed = System.currentTimeMillis() - startTime;
        // Keeps the splash up for at least 3000 ms: after 1200 ms this returns 1800, and at or
        // past 3000 ms it returns 0.
        if (timePassed >= 3000) {
            return 0;
        } else {
            return 3000 - timePassed;
        }
    }


    /**
     * 作用: 检查版本更新
     */
    private void checkVersion() {
        final CommandInteractor checkUpdateCallback = new CommandInteractor() {
            @Override
            public void execute(int status) {
                // Statuses other than 0 and 200 do nothing here, so navigation is left to cancel
                // or onMessage.
                switch (status) {
                    case 0:
                        loginSuccess = false;
                        goNext();
                        break;
                    case 200:
                        loginSuccess = true;
                        goNext();
                        break;
                }
            }

            @Override
            public void cancel(int status) {
                switch (status) {
                    // A 401 clears BaseMgr's stored configuration before routing. Every cancel
                    // status routes, and only 200 marks the check as successful.
                    case 401:
                        BaseMgr.getInstance().clearConfigInfo();
                        goNext();
                        break;
                    case 200:
                        loginSuccess = true;
                        goNext();
                        break;
                    default:
                        goNext();
                        break;
                }
            }
        };

        VersionUpdater.getInstance().checkUpdate(this, true, checkUpdateCallback);
    }

    /**
     * 作用: 解压assets中的资源包
     */
    private void unpackResources() {
        // Both archives are opened in one try block. If opening the core archive throws, the
        // common archive is never opened and the exception is only logged.
        try {
            //core资源类型
            coreStream = this.getAssets().open(coreResourceName + ".zip");
            //common资源类型
            commonStream = this.getAssets().open(commonResourceName + ".zip");
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }

        try {
            // Core resources unpack under "/release" and common resources under
            // "/nodeResource/longyan-common". The two tasks differ only in their last boolean
            // flag, and both completion callbacks are empty.
            if (coreStream != null) {
                // 将资源解压缩到指定文件夹
                new UnzipTask(this, coreStream, "/release", false, false, new UnzipTask.UnzipCallback() {
                    @Override
                    public void onComplete() {
                    }
                }).execute();
            }
            if (commonStream != null) {
                new UnzipTask(this, commonStream, "/nodeResource/longyan-common", false, true, new UnzipTask.UnzipCallback() {
                            @Override
                            public void onComplete() {
                            }
                        }
                ).execute();
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
        // Session preparation, including deleting the old external folders, runs after both unzip
        // tasks have been started.
        prepareSession();
    }


    /**
     * *****************************************************************************************************************
     * Implemented abstract methods
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_logo;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // 从后台带回前台时直接关闭
        int mainFlag = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
        // Intent flags form a bit set, so the AND picks out FLAG_ACTIVITY_BROUGHT_TO_FRONT. When
        // that flag is present the existing task is brought forward and this splash closes without
        // any setup.
        if ((getIntent().getFlags() & mainFlag) != 0) {
            finish();
        } else {
            Logger.getInstance().info(logTag, AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_UC_VALUE"));
            Logger.getInstance().info(logTag, AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_CHANNEL_VALUE"));
            Logger.getInstance().info(logTag, AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_NOTICE_VALUE"));

            ConfigPrefs.putValue(this, "", "com.ralbetra" +
                    ".longyan+logoactivity");

            CrashReportUtils.initBugly(this);

            MyApplication aApp = (MyApplication) getApplication();
            aApp.dispatchLocationCode(0);
        }
    }

    /**
     * 作用：网络错误统一提示（外部统一调用）
     **/
    @Override
    public void showNetError() {
        ToastHelper.getInstance().showProgress(AppUtils.getResString(R.string.error_network));
    }

    @Override
    public void onMessage(String message) {
        // Posts goNext after the remaining splash time. goNext checks navigated again because the
        // version callback may already have navigated during the delay.
        if (!navigated)
        {
            // 保证至少会显示3s
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goNext();
                }
            }, remainingSplashTime());
        }
    }

    public void pushBindAlias() {
        JPushInterface.resumePush(this.getApplicationContext());
        Set<String> mTag = new HashSet<>();
        //推送绑定
        String username = PreferenceHelper.getInstance().getString("emplId", "");
        mTag.add("Android");
        JPushInterface.setAliasAndTags(this.getApplicationContext(), username, mTag, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                Logger.getInstance().info(logTag, alias + "|" + tags.toString());
            }
        });
    }

    /**
     * 清理旧文件
     */
    private void clearOldFiles() {
        // Both folders sit directly under external storage, and each is deleted only if it exists.
        File file = new File(Environment.getExternalStorageDirectory() + "/longyan");
        File file2 = new File(Environment.getExternalStorageDirectory() + "/html");
        if (file.exists()) {
            AppUtils.deleteFile(file);
        }
        if (file2.exists()) {
            AppUtils.deleteFile(file2);
        }
    }
}
