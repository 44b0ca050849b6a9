/*
 * Drives the web report screen under Robolectric and reads what its WebView loaded through
 * ShadowWebView. The report test signs in, opens the report from the home menu and checks the
 * default seven-day range in both the URL and the served page. It then changes the range in the
 * calendar screen, which is handed back to the report, and calls the page's "hybrid" bridge by
 * reflection. The other tests open the same screen as the menu's alarm page and through the
 * shell's routing call, where the user type decides whether anything loads, and ask the screen's
 * WebViewClient which URLs it keeps.
 */
package com.ralbetra.property.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.common.ActivityNavigation;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;
import com.ralbetra.property.presentation.config.ServerConfig;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Web reports: the H5 report over a date range picked in the calendar, its "hybrid" bridge, and
 * the screen's other types as the menu and the shell open it (a link to another site goes to the browser).
 */
@RunWith(RobolectricTestRunner.class)
public class WyWebActivityTest {

    private static String day(int offset) {
        // Formats the local calendar day that lies offset days from now; for offset -7 it
        // subtracts 7 × 86400000 = 604800000 ms. The L suffix makes the product a long, so large
        // offsets do not wrap around as an int would.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static ShadowWebView web(Activity screen) {
        // Wraps the screen's web view in its shadow so a test can read the last loaded URL, the
        // WebViewClient and the registered JavaScript interfaces.
        return Shadows.shadowOf((WebView) screen.findViewById(R.id.web_view));
    }

    @Test
    public void checkersReportFollowsThePickedDatesAndItsBridgeGoesBack() throws Exception {
        PropertyApp.signIn("E1003");
        Activity report = PropertyApp.open(PropertyApp.home(), "报表");
        assertTrue(ServerConfig.h5Host.startsWith("http://127.0.0.1:"));
        // With no dates picked, the report covers seven days ago to yesterday, day(-7) to day(-1),
        // and carries the signed-in token.
        assertEquals(ServerConfig.h5Host + "?token=" + PropertyApp.token() + "&startTime=" + day(-7) + "&endTime=" + day(-1),
                web(report).getLastLoadedUrl());
        String page = TestHost.page(web(report).getLastLoadedUrl());
        // The page text is the assertion message, so a failure shows what was served. The page
        // must carry both the signed-in user id and the report link with the same token and start
        // day.
        assertTrue(page, page.contains("<p>E1003</p>") && page.contains("newReport/index.html?token=" + PropertyApp.token() + "&startTime=" + day(-7)));

        Activity calendar = PropertyApp.tap(report, R.id.iv_share_information);
        CalendarPickerView days = (CalendarPickerView) calendar.findViewById(R.id.calendar_view);
        // The new range is three days ago to yesterday, picked in that order before confirming.
        days.selectDate(new Date(System.currentTimeMillis() - 3 * 86400000L));
        days.selectDate(new Date(System.currentTimeMillis() - 86400000L));
        calendar.findViewById(R.id.title_bar_ok).performClick();
        // Returns the calendar's result to the report screen.
        PropertyApp.handBack(calendar, report);
        // The report passes the range to the page by loading a javascript: URL that calls
        // _app_callback with selectDate and a JSON object of both days.
        assertEquals("javascript:_app_callback('selectDate','{\"startTime\":\"" + day(-3) + "\",\"endTime\":\"" + day(-1) + "\"}')",
                web(report).getLastLoadedUrl());

        Object bridge = web(report).getJavascriptInterface("hybrid");
        // getMethod sees public methods only. _app_call has a four-argument form, used here for
        // the image picker, and a three-argument form below.
        Method pick = bridge.getClass().getMethod("_app_call", String.class, String.class, String.class, String.class);
        // Lets the reflective call through even when the bridge's own class is not public; without
        // it that call would throw IllegalAccessException.
        pick.setAccessible(true);
        pick.invoke(bridge, "cb0", "image_picker", "{\"ability\":\"album\"}", "");
        // Asking for the album starts a pick intent for a result, not a plain activity start.
        assertEquals(Intent.ACTION_PICK, Shadows.shadowOf(report).getNextStartedActivityForResult().intent.getAction());
        Method call = bridge.getClass().getMethod("_app_call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "cb1", "router_to_native", "{}");
        // The router_to_native call closes the report screen.
        assertTrue(report.isFinishing());
    }

    /** The alarm page from the menu; the report from the shell's route, only for user types 2 to 6. */
    @Test
    public void alarmPageAndTheShellsReportRoute() {
        PropertyApp.signIn("E1001");
        WyMainActivity home = PropertyApp.home();
        Activity alarm = PropertyApp.open(home, "离人报警");
        assertEquals(ServerConfig.loginUrl + "token=" + PropertyApp.token(), web(alarm).getLastLoadedUrl());
        assertTrue(TestHost.page(web(alarm).getLastLoadedUrl()).contains("<p>E1001</p>"));
        assertEquals(View.GONE, alarm.findViewById(R.id.title_bar).getVisibility());

        // A user type of 2 opens the mall report for market M01 with reginType 4 and the default
        // seven-day range, and the screen stays open.
        ActivityNavigation.routeToWyWebActivity("{\"user_type\":\"2\",\"market_id\":\"M01\"}");
        Activity mall = TestHost.next(home);
        assertEquals(ServerConfig.h5Host + "mall?token=" + PropertyApp.token() + "&reginId=M01&isApp=true&reginType=4"
                + "&startTime=" + day(-7) + "&endTime=" + day(-1), web(mall).getLastLoadedUrl());
        assertFalse(mall.isFinishing());

        ActivityNavigation.routeToWyWebActivity("{\"user_type\":\"1\",\"market_id\":\"M01\"}");
        Activity refused = TestHost.next(home);
        // User type 1 is refused: the screen finishes without loading any URL.
        assertTrue(refused.isFinishing());
        assertEquals(null, web(refused).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndOneOfTheAppsInThePage() {
        PropertyApp.signIn("E1001");
        Activity alarm = PropertyApp.open(PropertyApp.home(), "离人报警");
        WebView view = (WebView) alarm.findViewById(R.id.web_view);
        WebViewClient client = web(alarm).getWebViewClient();
        // The screen's own page stays in the web view, so the client returns false for it.
        assertFalse(client.shouldOverrideUrlLoading(view, web(alarm).getLastLoadedUrl()));
        // Any other site returns true and is handed out as an ACTION_VIEW intent that carries the
        // same URL.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://www.example.org/news"));
        Intent browser = Shadows.shadowOf(alarm).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news", browser.getDataString());
    }
}
