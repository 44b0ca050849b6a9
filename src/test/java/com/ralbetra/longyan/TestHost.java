package com.ralbetra.longyan;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.Scanner;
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

    /**
     * The host runs all tests in one process, each with a new application, where a device starts
     * a new process with each start of the app. Before each test's application is made (a
     * Robolectric plugin, listed in META-INF/services), this ends what the process would keep from
     * the tests before:
     * - the answers on their way to the earlier test's screens: the stand-in's calls are let end,
     *   and the host then empties the main looper, which their callbacks would otherwise reach in
     *   this test;
     * - ARouter's set-up (it sets itself up once, keeping the application in statics):
     *   MyApplication's init sets it up again, with this test's application, which then starts
     *   the routes' screens and makes their services;
     * - EventBus's default bus, which still holds the earlier tests' screens: they would take this
     *   test's events.
     */
    public static final class FreshProcess implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            StubServer.awaitQuiet(100, 5000);
            ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        }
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
        return open(UserActions.started("the screen after " + from.getClass().getSimpleName()));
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

    /**
     * The page at an address that a web view opens, as it gets there: an installed package's file,
     * or what the stand-in serves (a query in the hash sent as the query, as the stand-in's pages
     * load themselves again); fails unless the page is there.
     */
    public static String page(String url) {
        String address = url.split("#")[0];
        String hash = url.substring(address.length());
        try {
            if (url.startsWith("file://")) {
                return new String(Files.readAllBytes(Paths.get(address.substring("file://".length()))), StandardCharsets.UTF_8);
            }
            if (!address.contains("?") && hash.contains("?")) {
                address += hash.substring(hash.indexOf('?'));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
            Assert.assertEquals(url, 200, c.getResponseCode());
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return s.next();
            }
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** Lets the app run for a while: the main looper is idled in step with real time. */
    public static void runFor(long millis) {
        final long end = System.currentTimeMillis() + millis;
        waitFor("time", millis + 1000, () -> System.currentTimeMillis() >= end);
    }

    /**
     * Lets the app run until the server stand-in has answered all its calls and had none for a
     * while: what the screen asked for has arrived, and no earlier answer comes after the next tap.
     */
    public static void settle() {
        waitFor("the app's calls to be answered", 20000, () -> StubServer.quiet(200));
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
