/*
 * Opens the daily report from the home, writes and sends today's report, then opens the report
 * again from the home to find the text under today. firstReport waits for exactly ten day rows and
 * returns the report text of row 0, which the test treats as today.
 */
package com.ralbetra.newdevelop;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.newdevelop.view.report.NewDevReportOfDayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The daily report: the days' records, and one written and sent, kept by the stand-in under its
 * own day.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    static TextView firstReport(Activity report) {
        RecyclerView days = (RecyclerView) report.findViewById(R.id.pullrecycleview);
        // The count must be exactly 10. A screen that loads more or fewer days never passes this
        // wait.
        TestHost.waitFor("the days", NewDev.WAIT, () -> days.getAdapter().getItemCount() == 10);
        return (TextView) NewDev.row(days, 0).findViewById(R.id.tv_report);
    }

    @Test
    public void aReportSentForTodayIsKeptUnderToday() {
        Activity home = NewDev.home("10001");
        Activity report = NewDev.tap(home, R.id.rl_report);
        assertTrue(report instanceof NewDevReportOfDayActivity);
        TextView today = firstReport(report);
        // A day with no report shows this prompt. Clicking the row's container opens the text box
        // used next.
        assertEquals("你还没有写日报，现在就写", today.getText().toString());

        ((android.view.View) today.getParent()).performClick();
        ((EditText) report.findViewById(R.id.et_remark)).setText("拜访三家意向客户");
        long now = SystemClock.uptimeMillis();
        // Send is triggered by a single ACTION_DOWN touch at (1, 1) instead of performClick.
        report.findViewById(R.id.tv_send).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TestHost.runFor(1500);

        // A fresh report screen from the home must show the sent text in row 0.
        assertEquals("拜访三家意向客户", firstReport(NewDev.tap(home, R.id.rl_report)).getText().toString());
    }
}
