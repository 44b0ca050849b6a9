package com.ralbetra.longyan;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * What the tests share: the server stand-in, started in this process, and waiting for the app's
 * background work (Retrofit and RxJava threads, AsyncTasks) to arrive on the main looper, which
 * is idled meanwhile with its clock kept in step with real time.
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the stand-in; while another test run on this machine holds its port, waits for it. */
    public static StubServer server() {
        long end = System.currentTimeMillis() + 15 * 60 * 1000;
        while (true) {
            try {
                return StubServer.start();
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw new UncheckedIOException(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    throw new AssertionError(stop);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * A stored session as a login leaves it: the guide seen, a token that the server stand-in knows
     * for the account, and the user's name.
     */
    public static String signIn(String account, String userName) {
        // ARouter keeps the Application of its first init in a static; each test has its own.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.robolectric.util.ReflectionHelpers.loadClass(TestHost.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        String token = server().newSession(account);
        com.ralbetra.longyan.utils.AppUtils2.setImgGuideShown(true);
        com.ralbetra.publictools.utils.PreferenceHelper.getInstance().setString("TOKEN", token);
        com.ralbetra.publictools.base.BaseMgr.getInstance().setUserName(userName);
        return token;
    }

    /** Starts the app as a launcher does and returns the screen that the launcher goes on to. */
    public static Activity launch() {
        return next(launcher());
    }

    /** Opens the manifest's MAIN/LAUNCHER activity as a launcher does. */
    public static Activity launcher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        return open(main);
    }

    /** Waits until the app starts its next screen after this one, and opens that screen. */
    public static Activity next(Activity from) {
        final Intent[] started = new Intent[1];
        waitFor("the screen after " + from.getClass().getSimpleName(), 20000,
                () -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /**
     * Creates, starts and resumes the screen. As on a device, the app's task is listed as running
     * meanwhile, with this screen on top.
     */
    private static Activity open(Intent intent) {
        Class<? extends Activity> screen = activityClass(intent);
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        task.baseActivity = task.topActivity;
        task.numActivities = 1;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app run for a while: the main looper is idled in step with real time. */
    public static void runFor(long millis) {
        final long end = System.currentTimeMillis() + millis;
        waitFor("time", millis + 1000, () -> System.currentTimeMillis() >= end);
    }

    /** Idles the main looper until the condition holds; fails after timeoutMillis. */
    public static void waitFor(String what, long timeoutMillis, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    Assert.fail("timed out waiting for " + what);
                }
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
