/*
 * Picks the first and last tappable day cells of the shown calendar and confirms with the title
 * bar button. It then checks what the picker sets as it finishes: result code 2, with the two
 * dates under firstDay and lastDay. Cells are found by walking the view tree in selectableDays,
 * and each cell's date is read by reflection in dateOf. The main looper is idled after setup and
 * after each click so posted work has run before the next search.
 */
package com.ralbetra.publictools.publicview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.R;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonCalenderPickerActivityTest {

    @Test
    public void pickedRangeIsReturnedAsFirstDayAndLastDay() throws Exception {
        Activity activity = Robolectric.buildActivity(CommonCalenderPickerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<CalendarCellView> days = selectableDays(activity.findViewById(R.id.calendar_view));
        assertTrue("two selectable days on screen", days.size() >= 2);
        CalendarCellView start = days.get(0);
        Date firstDay = dateOf(start);
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is rebuilt after the first click, so the end cell comes from the tree as it
        // stands after that click.
        days = selectableDays(activity.findViewById(R.id.calendar_view));
        // The last cell in the list is taken, so together with the first cell the range spans
        // every selectable day shown.
        CalendarCellView end = days.get(days.size() - 1);
        Date lastDay = dateOf(end);
        end.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.title_bar_ok).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(2, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(firstDay, result.getSerializableExtra("firstDay"));
        assertEquals(lastDay, result.getSerializableExtra("lastDay"));
        // The range holds only because at least two cells were found, as asserted above.
        assertTrue(firstDay.before(lastDay));
    }

    /** Day cells of the shown months that can be tapped, in date order. */
    private static List<CalendarCellView> selectableDays(View view) {
        List<CalendarCellView> out = new ArrayList<>();
        if (view instanceof CalendarCellView) {
            CalendarCellView cell = (CalendarCellView) view;
            // Cells outside the current month, disabled days and hidden cells are left out.
            if (cell.isCurrentMonth() && cell.isSelectable() && cell.isShown()) {
                out.add(cell);
            }
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first, in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(selectableDays(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The picker keeps each cell's day in the cell's tag. */
    private static Date dateOf(CalendarCellView cell) throws Exception {
        // getDate is looked up on the tag's runtime class; setAccessible lets the call succeed
        // when that class is not public.
        java.lang.reflect.Method getDate = cell.getTag().getClass().getMethod("getDate");
        getDate.setAccessible(true);
        return (Date) getDate.invoke(cell.getTag());
    }
}
