/*
 * Opens the "酒店信息" entry of a meeting through the MeetingHall helpers and finds the WebView inside
 * the WebActivity. It calls the "hybrid" JavaScript interface's _app_call by reflection with
 * view_native_image and PARAMETER. It then checks the browser's page counter, zooms the first
 * PhotoView with two synthetic taps, moves to the last page and waits for the saved file.
 */
package com.ralbetra.publictools.utils.imagebrowser;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.meeting.view.MeetingHall;
import com.ralbetra.longyan.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image browser as a web page opens it through the bridge (view_native_image): pages with
 * their counter, zoom by double tap, save to a file.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {

    /**
     * Three urls with default_index 0, so the counter starts at "1/3" and page 2 shows "3/3"; zoom
     * and allow_save are both true.
     */
    private static final String PARAMETER = "{\"zoom\":true,\"background_color\":\"#000000\",\"allow_save\":true,"
            + "\"opacity\":100,\"default_index\":0,\"url\":["
            + "{\"url\":\"http://127.0.0.1:18080/meeting-photos/p1.png\",\"index\":0},"
            + "{\"url\":\"http://127.0.0.1:18080/meeting-photos/p2.png\",\"index\":1},"
            + "{\"url\":\"http://127.0.0.1:18080/meeting-photos/p3.png\",\"index\":2}]}";

    /**
     * A down and an up event at (50, 50), 50 ms apart, sharing the same downTime.
     */
    private static void tap(View view, long at) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        // For a plain View, the instanceof test in the loop condition ends the loop before any
        // child is read.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pageOpensPhotosThatPageZoomAndSave() throws Exception {
        Activity meeting = MeetingHall.meeting(MeetingHall.main(), "年度工作会议");
        MeetingHall.tapAround(MeetingHall.reveal((android.support.v7.widget.RecyclerView) meeting.findViewById(R.id.rv_mainmeeting),
                "酒店信息"), R.id.ll_menu_mainmeetingadapter);
        Activity web = TestHost.next(meeting);
        assertTrue(web instanceof WebActivity);
        WebView page = webView(web.findViewById(R.id.web_content));
        // Robolectric's WebView shadow returns the object registered under "hybrid" with
        // addJavascriptInterface.
        Object hybrid = shadowOf(page).getJavascriptInterface("hybrid");
        Method call = hybrid.getClass().getMethod("_app_call", String.class, String.class, String.class, String.class);
        call.setAccessible(true);
        // The arguments are a call id, the action name, the JSON parameter and an empty fourth
        // string.
        call.invoke(hybrid, "uuid-1", "view_native_image", PARAMETER, "");

        Activity browser = TestHost.next(web);
        assertTrue(browser instanceof ViewPagerActivity);
        TextView number = (TextView) browser.findViewById(R.id.viewpager_number);
        assertEquals("1/3", number.getText().toString());
        ViewPager pager = (ViewPager) browser.findViewById(R.id.pager);
        // Waits until the first page exists and has been given a width before touching it.
        TestHost.waitFor("the pages", 5000, () -> pager.getChildCount() > 0 && pager.getChildAt(0).getWidth() > 0);

        PhotoView photo = (PhotoView) pager.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart form a double tap, which PhotoView answers by zooming; a scale
        // above 1.5 counts as zoomed.
        tap(photo, t);
        tap(photo, t + 100);
        TestHost.waitFor("the zoom", 5000, () -> photo.getScale() > 1.5f);

        // The counter is asserted right after the page change, without waiting.
        pager.setCurrentItem(2);
        assertEquals("3/3", number.getText().toString());
        browser.findViewById(R.id.viewpager_save).performClick();
        // The wait requires exactly one non-empty file in longyan_picture.
        File saved = new File(Environment.getExternalStorageDirectory(), "longyan_picture");
        TestHost.waitFor("the saved picture", 10000, () -> saved.listFiles() != null && saved.listFiles().length == 1
                && saved.listFiles()[0].length() > 0);
    }
}
