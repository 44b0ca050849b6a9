/*
 * Checks clock-in: the address located first, a nearby place picked on the map in its place, the
 * clock-in itself, and the records on the calendar screen. The map's choice reaches the clock-in
 * screen through ApprovalTest.returnResult. The text helper reads a TextView by id and is reused
 * by the other test classes.
 */
package com.ralbetra.newdevelop;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.newdevelop.view.clockin.ClockInMapActivity;
import com.ralbetra.newdevelop.view.clockin.ClockRecordActivity;
import com.ralbetra.newdevelop.widget.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Clock-in: locating on the map, picking a place near by, clocking in, and the records on the
 * month's calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlacePickedOnTheMapIsClockedInAndListedInTheRecords() {
        Activity clockIn = NewDev.tap(NewDev.home("10001"), R.id.rl_clock_in);
        // The located address must be on screen before the map opens, so the later check shows
        // that the pick replaced it.
        TestHost.waitFor("the location", NewDev.WAIT, () -> "中华路甲10号".equals(text(clockIn, R.id.tv_address)));

        Activity map = NewDev.tap(clockIn, R.id.tv_address);
        assertTrue(map instanceof ClockInMapActivity);
        // Picks row 1, not row 0, so the expected address differs from the one located at the
        // start.
        NewDev.row((RecyclerView) map.findViewById(R.id.recycleview), 1).performClick();
        map.findViewById(R.id.navigation_bar_ok).performClick();
        ApprovalTest.returnResult(clockIn, map);
        assertEquals("中山公园", text(clockIn, R.id.tv_address));

        clockIn.findViewById(R.id.clock_view).performClick();
        // A second of run time lets the clock-in complete before the records screen is opened.
        TestHost.runFor(1000);
        Activity records = NewDev.tap(clockIn, R.id.navigation_bar_right);
        assertTrue(records instanceof ClockRecordActivity);
        RecyclerView today = (RecyclerView) records.findViewById(R.id.recycleview);
        // Exactly one record is expected for today, carrying the place picked on the map.
        TestHost.waitFor("today's record", NewDev.WAIT, () -> today.getAdapter().getItemCount() == 1);
        assertEquals("中山公园", ((TextView) NewDev.row(today, 0).findViewById(R.id.tv_locate)).getText().toString());
    }

    @Test
    public void aPlacePickedOnTheMapStaysWhenTheNetworkComesBack() {
        Activity clockIn = NewDev.tap(NewDev.home("10001"), R.id.rl_clock_in);
        TestHost.waitFor("the location", NewDev.WAIT, () -> "中华路甲10号".equals(text(clockIn, R.id.tv_address)));
        Activity map = NewDev.tap(clockIn, R.id.tv_address);
        NewDev.row((RecyclerView) map.findViewById(R.id.recycleview), 1).performClick();
        map.findViewById(R.id.navigation_bar_ok).performClick();
        ApprovalTest.returnResult(clockIn, map);

        // Sends a connectivity change. After 1.5 s the picked place must still be shown rather
        // than a newly located address.
        clockIn.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestHost.runFor(1500);
        assertEquals("中山公园", text(clockIn, R.id.tv_address));
    }

    @Test
    public void aDayTappedOnTheCalendarListsThatDaysRecords() {
        Activity records = NewDev.tap(NewDev.tap(NewDev.home("10001"), R.id.rl_clock_in), R.id.navigation_bar_right);
        CalendarView calendar = (CalendarView) records.findViewById(R.id.calendarview);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // When yesterday falls in the previous month, for example when today is the 1st, a
        // left-to-right swipe across the middle is sent first. The test expects it to turn the
        // calendar back to that month.
        if (yesterday.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            swipe(calendar, calendar.getWidth() * 0.1f, calendar.getWidth() * 0.9f, calendar.getHeight() / 2f);
        }
        Calendar first = (Calendar) yesterday.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Finds yesterday's position in a grid whose first column is Sunday: (weekday of the 1st -
        // 1) + (day - 1). For example, if the 1st is a Wednesday (4) and yesterday is the 10th,
        // then 3 + 9 = 12, giving column 12 % 7 = 5 and week 12 / 7 = 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + yesterday.get(Calendar.DAY_OF_MONTH) - 1;
        float w = calendar.getWidth() / 7f, h = calendar.getHeight() / 7f;
        // The view is split into 7 columns and 7 rows. Adding 1.5 skips the first row and aims at
        // the cell's centre, so in the example the touch lands at x = 5.5w and y = 2.5h. The same
        // from and to x make the swipe a tap.
        swipe(calendar, (cell % 7 + 0.5f) * w, (cell % 7 + 0.5f) * w, (cell / 7 + 1.5f) * h);
        RecyclerView day = (RecyclerView) records.findViewById(R.id.recycleview);
        // Two records are expected for yesterday, and the first carries the expected remark.
        TestHost.waitFor("the day's records", NewDev.WAIT, () -> day.getAdapter().getItemCount() == 2);
        assertEquals("拜访客户", ((TextView) NewDev.row(day, 0).findViewById(R.id.tv_remark)).getText().toString());
    }

    /** A touch that goes down at one x and up at another, at the height y. */
    static void swipe(CalendarView view, float fromX, float toX, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Both events share the same down time, and UP follows DOWN by 50 ms. Only the x
        // coordinate changes between them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
