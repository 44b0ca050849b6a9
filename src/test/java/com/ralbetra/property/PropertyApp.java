package com.ralbetra.property;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.data.db.dao.DaoSession;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.longyan.ui.adapter.AppItemNavigator;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;
import com.ralbetra.property.presentation.view.adapter.MainMenuAdapter;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import com.lzy.imagepicker.bean.ImageItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * What the property tests share: a user signed in to the server stand-in, the way into the
 * sub-app from the shell (app item LY0218 of the home tab), and looks at the sub-app's database
 * and the server's state through its own calls.
 */
public final class PropertyApp {
    private static String token;

    private PropertyApp() {
    }

    /** A fresh server (seed data) and the shell signed in as this account. */
    public static void signIn(String account) {
        freshSingletons();
        StubServer.stop();
        token = TestHost.signIn(account, account);
        PreferenceHelper.getInstance().commit();
        BaseMgr.getInstance().setEmplid(account);
    }

    /** The signed-in user's session token. */
    public static String token() {
        return token;
    }

    /** Opens the property home from the shell's home tab and waits for its first load. */
    public static WyMainActivity home() {
        final WyMainActivity home = enter();
        // Staff get the full menu and the offer of the day's task resources; checkers (types 4 to 6)
        // get the reports in first place.
        TestHost.waitFor("the home's user info and resources", 20000, () -> menu(home).getCount() > 4
                && dialogWith(R.id.button) != null || "forms".equals(menu(home).getMenuItem(0).type));
        return home;
    }

    /** Taps the property app item (LY0218) on the shell's home and returns the property home as it opens. */
    public static WyMainActivity enter() {
        Activity shell = TestHost.launch();
        AppItemBean item = new AppItemBean();
        item.setItemId("LY0218");
        item.setLaunchContainer("1");
        AppItemNavigator.getInstance().openItem(shell, item, Collections.singletonList(item));
        return (WyMainActivity) TestHost.next(shell);
    }

    /** Whether the device has a network connection (the property screens check it before calling). */
    public static void online(boolean connected) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(connected ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** The home, with the day's task resources downloaded (its "立即下载"). */
    public static WyMainActivity homeWithResources() {
        WyMainActivity home = home();
        dialogWith(R.id.button).performClick();
        TestHost.waitFor("the task resources", 10000, () -> db().getTaskDetailDao().count() > 0 && db().getTreeDao().count() > 0);
        return home;
    }

    public static MainMenuAdapter menu(WyMainActivity home) {
        return (MainMenuAdapter) ((GridView) home.findViewById(R.id.main_grid)).getAdapter();
    }

    /** Taps the home's menu item with this title and returns the screen it opens. */
    public static Activity open(WyMainActivity home, String title) {
        GridView grid = (GridView) home.findViewById(R.id.main_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(menu(home).getMenuItem(i).title)) {
                grid.performItemClick(null, i, i);
                return TestHost.next(home);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Taps a view and returns the screen it opens. */
    public static Activity tap(Activity from, int id) {
        from.findViewById(id).performClick();
        return TestHost.next(from);
    }

    /** The view with this id in the latest dialog on screen that has one, or null. */
    public static View dialogWith(int id) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    /** The view with this id in the latest window on screen that has one (e.g. a popup's), or null. */
    public static View popupWith(int id) {
        android.view.WindowManager wm = (android.view.WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i).findViewById(id);
            }
        }
        return null;
    }

    public static DaoSession db() {
        return DbManager.getInstance().getDaoMaster().newSession();
    }

    /** The server's answer to a property call (GET, in the signed-in user's session). */
    public static JsonObject server(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + path).openConnection();
            c.setRequestProperty("x-auth-token", token);
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the screen started last, for a result to come back to it. */
    public static Intent started(Activity from) {
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** The screen's last started screen for a result (e.g. the scanner or the image picker) answers. */
    public static void answer(Activity from, int resultCode, Intent data) {
        Intent request = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(from).receiveResult(request, resultCode, data);
    }

    /** The image picker's answer: one picture, a small file on the device. */
    public static Intent pickedImage() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra("extra_result_items", items);
    }

    /** Taps the "add image" cell of an image grid. */
    public static void tapAddImage(final RecyclerView grid) {
        TestHost.waitFor("the image grid", 5000, () -> grid.getChildCount() > 0);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_img).performClick();
    }

    /** Row i of a list once it is laid out (a load-more list's footer is no row). */
    public static View row(final RecyclerView list, final int i) {
        final View footer = list instanceof LoadMoreRecyclerView ? ((LoadMoreRecyclerView) list).getmLoadMoreView().getFooterView() : null;
        TestHost.waitFor("row " + i, 10000, () -> list.getChildCount() > i && list.getChildAt(i) != footer);
        return list.getChildAt(i);
    }

    /** The result a finished screen handed back to the one that started it. */
    public static void handBack(Activity finished, Activity to) {
        org.robolectric.Shadows.shadowOf(to).receiveResult(finished.getIntent(),
                org.robolectric.Shadows.shadowOf(finished).getResultCode(), org.robolectric.Shadows.shadowOf(finished).getResultIntent());
    }

    /** The fragment of this class in the screen's pager. */
    public static <T extends android.support.v4.app.Fragment> T fragment(Activity screen, Class<T> type) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Whether the view or one below it shows this text. */
    public static boolean shows(View view, String text) {
        java.util.ArrayList<View> hits = new java.util.ArrayList<>();
        view.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        return !hits.isEmpty();
    }

    /** Taps the text in the latest dialog showing it (e.g. an action sheet's item). */
    public static void tapText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> hits = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        hits.get(0).performClick();
    }

    /** Picks the person in row i of the person search that the screen opened, and hands the pick back. */
    public static void pickPerson(Activity from, int i) {
        Activity search = TestHost.next(from);
        row((RecyclerView) search.findViewById(R.id.rv_contact_all_list), i).findViewById(R.id.rl_item).performClick();
        dialogWith(R.id.yes).performClick();
        handBack(search, from);
    }

    /**
     * The host reuses its sandbox from test to test, each with a new application: the keepers of
     * the database, the settings and the user, set up once per process on a device, start anew
     * with this test's one (the router: TestHost).
     */
    private static void freshSingletons() {
        try {
            for (Class<?> keeper : new Class<?>[]{DbManager.class, PreferenceHelper.class, BaseMgr.class}) {
                java.lang.reflect.Field instance = keeper.getDeclaredField(keeper == BaseMgr.class ? "mgr" : "instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
