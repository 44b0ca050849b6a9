/*
 * Walks the report screens reached from the home menu and from a scanned location, reading list
 * rows through a shared text helper. The first test follows the market report to one person's
 * tasks and then to one task's answers; each screen is started by a row tap and fetched with
 * TestHost.next. The second test checks paging: it reads the adapter count after the first page,
 * taps the footer and waits for the second page to arrive. The third scans a location as a
 * checker, picks a date range in the calendar screen handed back to the checker form, then
 * switches the form to repairs through a popup.
 */
package com.ralbetra.property.presentation.view.activity.forms;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;
import com.ralbetra.property.presentation.view.activity.checker.CheckerFormActivity;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reports: the market's day report, one person's tasks of the day and a task's answers; and the
 * checker's view of a scanned location over dates picked in the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Reads the text of a TextView in the given row, counted in adapter positions; the cast fails
     * if the id belongs to another kind of view.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) PropertyApp.row(list, row).findViewById(id)).getText().toString();
    }

    @Test
    public void marketPersonAndTaskReports() {
        PropertyApp.signIn("E1001");
        Activity forms = PropertyApp.open(PropertyApp.home(), "报表");
        final LoadMoreRecyclerView market = (LoadMoreRecyclerView) forms.findViewById(R.id.loadMoreRecyclerView);
        // Row 1 of the market report holds the second worker's name.
        assertEquals("李四", text(market, 1, R.id.tv_name));

        PropertyApp.row(market, 1).performClick();
        Activity person = TestHost.next(forms);
        RecyclerView tasks = (RecyclerView) person.findViewById(R.id.loadMoreRecyclerView);
        assertEquals("已完成", text(tasks, 0, R.id.tv_task_status));
        assertEquals("未完成", text(tasks, 1, R.id.tv_task_status));
        PropertyApp.row(tasks, 0).performClick();
        Activity details = TestHost.next(person);
        RecyclerView answers = (RecyclerView) details.findViewById(R.id.loadMoreRecyclerView);
        assertTrue(text(answers, 1, R.id.tv_question).contains("消防通道是否畅通"));
        // getChildCount counts laid-out child views, so all three answers must be on screen at
        // once.
        assertEquals(3, answers.getChildCount());
    }

    /** A market of 105 workers: the first page holds 100, load-more adds the other five (page 2, not page 1 again). */
    @Test
    public void marketReportLoadsItsNextPage() {
        PropertyApp.signIn("E1004");
        Activity forms = PropertyApp.open(PropertyApp.home(), "报表");
        final LoadMoreRecyclerView market = (LoadMoreRecyclerView) forms.findViewById(R.id.loadMoreRecyclerView);
        // The returned row is not used; the call only comes before the count is read.
        PropertyApp.row(market, 0);
        // The 100 rows of the first page plus one more adapter item; the same extra item stays
        // after the next page, giving 105 + 1.
        assertEquals(100 + 1, market.getAdapter().getItemCount());
        market.getmLoadMoreView().getFooterView().performClick();
        // The next page arrives asynchronously, so the test waits up to 10 s; a count above 101
        // means new rows came in.
        TestHost.waitFor("the second page", 10000, () -> market.getAdapter().getItemCount() > 101);
        assertEquals(105 + 1, market.getAdapter().getItemCount());
        // Position 104 is the 105th and last worker. The 500 ms run lets its holder be bound,
        // because findViewHolderForAdapterPosition returns null for a position that is not laid
        // out.
        market.scrollToPosition(104);
        TestHost.runFor(500);
        assertEquals("工人105", ((TextView) market.findViewHolderForAdapterPosition(104).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void checkerSeesTheScannedLocationOverPickedDates() {
        PropertyApp.signIn("E1003");
        WyMainActivity home = PropertyApp.home();
        // Camera permission is granted in the shadowed application before the scan button is
        // tapped.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        home.findViewById(R.id.main_tv_zxing).performClick();
        // Delivers the scanner's answer as RESULT_OK, with the location code under the "result"
        // extra.
        PropertyApp.answer(home, Activity.RESULT_OK, new Intent().putExtra("result", "https://wy.example/LY021801?locationId=12&code=1"));
        // The scan opens one screen, which in turn opens the checker form; the cast requires that
        // second screen to be a CheckerFormActivity.
        final CheckerFormActivity checker = (CheckerFormActivity) TestHost.next(TestHost.next(home));

        Activity calendar = PropertyApp.tap(checker, R.id.iv_calender);
        // Today is past the last day to pick; the range is three days ago to yesterday.
        CalendarPickerView days = (CalendarPickerView) calendar.findViewById(R.id.calendar_view);
        days.selectDate(new Date(System.currentTimeMillis() - 3 * 86400000L));
        days.selectDate(new Date(System.currentTimeMillis() - 86400000L));
        calendar.findViewById(R.id.title_bar_ok).performClick();
        // Returns the picked range to the checker form, which then lists the location's tasks for
        // those days.
        PropertyApp.handBack(calendar, checker);
        RecyclerView tasks = (RecyclerView) checker.findViewById(R.id.loadMoreRecyclerView);
        // The location cell carries a label prefix, which is stripped before the name is compared.
        assertEquals("张三", text(tasks, 0, R.id.tv_task_location).replace("任务执行: ", ""));
        assertEquals("已完成", text(tasks, 1, R.id.tv_task_status));
        PropertyApp.row(tasks, 1).performClick();
        // A completed task's row opens its inspection details.
        assertTrue(TestHost.next(checker) instanceof FormsInspectionDetailsActivity);

        checker.findViewById(R.id.checker_from_type).performClick();
        // The type button shows a popup; its repair entry switches the form to the repair list,
        // which is a separate RecyclerView.
        PropertyApp.popupWith(R.id.pop_checker_form_repair).performClick();
        RecyclerView repairs = (RecyclerView) checker.findViewById(R.id.loadMoreRecyclerViewRepair);
        assertEquals("井盖松动", text(repairs, 0, R.id.tv_task_name));
    }
}
