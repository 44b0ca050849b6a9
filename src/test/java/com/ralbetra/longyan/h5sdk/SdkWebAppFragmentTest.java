package com.ralbetra.longyan.h5sdk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The to-do tab: its fragment holds the HTML5+ web app (assets apps/html5plus), which shows the
 * work list once loaded, and the web app's pages reach the app through Html5PlusBridge.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkWebAppFragmentTest {
    private String token;
    private MainActivity main;
    private TabLayout tabs;
    private WebView webApp;

    @Before
    public void mainScreen() throws Exception {
        // EventBus's default bus is static state: the fragments of earlier tests' screens would
        // still be subscribed and take the web app's view, so each test starts a bus of its own.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        PreferenceHelper.getInstance().clear();
        token = TestHost.signIn("zhangsan", "张三");
        main = (MainActivity) TestHost.launch();
        tabs = (TabLayout) main.findViewById(R.id.main_tablayout_new);
        final ViewGroup container = (ViewGroup) main.findViewById(R.id.mf);
        TestHost.waitFor("the web app in the to-do tab", 5000, () -> container.getChildCount() > 0);
        webApp = (WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void todoTabShowsTheWorkListOnceTheWebAppHasLoaded() throws Exception {
        assertEquals("file:///android_asset/apps/html5plus/www/index.html", webApp.getUrl());
        assertTrue(new Scanner(main.getAssets().open("apps/html5plus/www/index.html"), "UTF-8").useDelimiter("\\A").next().contains("openAPP: function"));

        tabs.getTabAt(1).select();
        shadowOf(webApp).getWebViewClient().onPageFinished(webApp, webApp.getUrl());
        TestHost.waitFor("the work list", 5000, () -> webApp.getUrl().startsWith("javascript:__longyan5plus.openAPP("));
        assertTrue(webApp.getUrl(), webApp.getUrl().contains("\"url\":\"http://127.0.0.1:18080/worklist?source=LY&TOKEN=" + token + "&time="));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager_new)).getCurrentItem());
    }

    @Test
    public void pagesReachTheAppThroughTheBridge() throws Exception {
        tabs.getTabAt(1).select();
        shadowOf(webApp).getWebViewClient().onPageFinished(webApp, webApp.getUrl());

        invoke("setNavBarDisplay", "[\"false\"]");
        TestHost.waitFor("the tab bar hidden", 5000, () -> tabs.getVisibility() == View.GONE);

        invoke("showIndex", "[]");
        TestHost.waitFor("the home tab", 5000, () -> tabs.getSelectedTabPosition() == 0);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewpager_new)).getCurrentItem());
    }

    /** What a page does: __native.invoke(class, method, argsJson). */
    private void invoke(String method, String args) throws Exception {
        Object runtime = shadowOf(webApp).getJavascriptInterface("__native");
        Method invoke = runtime.getClass().getMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(runtime, Html5PlusBridge.class.getName(), method, args);
    }
}
