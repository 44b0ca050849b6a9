/*
 * Opens the inspection history from the inspection screen's title bar and checks its day rows. Row
 * 0 holds a total count, and row 1 holds the date three days ago with one task not complete.
 * Tapping row 1 opens that day's report, whose first task is shown as not complete.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * The inspection history: one row per day with the day's counts; a day opens the user's report
 * of that day.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionHistoryTest {

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) PropertyApp.row(list, row).findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTheDaysAndOpensADaysReport() {
        PropertyApp.signIn("E1001");
        Activity inspection = PropertyApp.open(PropertyApp.home(), "巡检");
        Activity history = PropertyApp.tap(inspection, R.id.title_bar_ok);
        RecyclerView days = (RecyclerView) history.findViewById(R.id.loadMoreRecyclerView);
        // Uses the same local-date format as the list, 3 × 86400000 ms before now.
        String threeDaysAgo = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        assertEquals("巡检任务总数：2个", text(days, 0, R.id.item_inspection_history_total));
        assertEquals(threeDaysAgo, text(days, 1, R.id.item_inspection_history_date));
        // The not-complete cell holds a bare count, with no label.
        assertEquals("1", text(days, 1, R.id.item_inspection_history_not_complete));

        PropertyApp.row(days, 1).performClick();
        Activity report = TestHost.next(history);
        RecyclerView tasks = (RecyclerView) report.findViewById(R.id.loadMoreRecyclerView);
        // The day's one unfinished task appears as the report's first row.
        assertEquals("未完成", text(tasks, 0, R.id.tv_task_status));
    }
}
