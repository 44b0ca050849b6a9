package com.ralbetra.newdevelop.widget.calendarview;

/**
 * Date arithmetic of the calendar view.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * The number of days of a month (1 to 12).
     */
    public static int getMonthDays(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * The column (0 = Sunday) of the first day of a month (1 to 12).
     */
    static int getFirstDayColumn(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }
}
