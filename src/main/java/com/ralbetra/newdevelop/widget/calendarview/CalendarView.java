/*
 * Draws the shown month as a 7 by 7 grid, with weekday names in row 0 and the days in rows 1 to 6,
 * placed from the first day's weekday. The fields year, month and selectedDay are shared state.
 * onDraw reads them. Touch handling changes them through showMonth or selectAt, then calls
 * invalidate to redraw and notifies the matching listener. selectAt inverts the layout arithmetic
 * of onDraw, so the two must change together.
 */
package com.ralbetra.newdevelop.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A month calendar: a row of weekday names over the days of the shown month, each day with the
 * mark given for it by setSchemeDate. A tap on a day selects it; a swipe sideways shows the
 * previous or the next month.
 */
public class CalendarView extends View {

    /**
     * Indexed by column, Sunday first, matching getFirstDayColumn where column 0 is Sunday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    /**
     * curYear, curMonth and curDay are fixed at today's date at construction. year, month and
     * selectedDay track the shown month and the selection. A selectedDay of 0 matches no day
     * because days start at 1.
     */
    private final int curYear, curMonth, curDay;
    private int year, month, selectedDay;
    private List<Calendar> schemes = new ArrayList<>();
    private OnMonthChangeListener monthChangeListener;
    private OnDateSelectedListener dateSelectedListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = year = today.get(java.util.Calendar.YEAR);
        curMonth = month = today.get(java.util.Calendar.MONTH) + 1;
        // The chained assignments start the view on today's month with today selected.
        curDay = selectedDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 14 scaled pixels to pixels, so the text follows the user's font scale.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getCurYear() {
        return curYear;
    }

    /** 1 to 12. */
    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setSchemeDate(List<Calendar> schemes) {
        // A null list becomes an empty one so schemeOf can iterate without a check. The given list
        // is stored by reference, so later changes by the caller show on the next redraw.
        this.schemes = schemes == null ? new ArrayList<Calendar>() : schemes;
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    /**
     * The width is split into 7 columns, one per weekday.
     */
    private float cellWidth() {
        return getWidth() / 7f;
    }

    /**
     * The height is split into 7 rows: one header row plus up to six weeks.
     */
    private float cellHeight() {
        return getHeight() / 7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = cellWidth(), h = cellHeight();
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline below the cell middle and centres the text vertically.
        float baseline = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], w * i + w / 2, baseline, textPaint);
        }
        int first = CalendarUtils.getFirstDayColumn(year, month);
        for (int day = 1, days = CalendarUtils.getMonthDays(year, month); day <= days; day++) {
            // Example: if the 1st falls on Wednesday, first is 3. Day 1 gets cell 3, which is
            // column 3 of grid row 1. Day 5 gets cell 7, which is column 0 of grid row 2.
            int cell = first + day - 1;
            float cx = w * (cell % 7) + w / 2, top = h * (cell / 7 + 1);
            Calendar scheme = schemeOf(day);
            boolean selected = day == selectedDay;
            if (selected || scheme != null) {
                markPaint.setColor(selected ? Color.parseColor("#0091EA") : scheme.getSchemeColor());
                canvas.drawCircle(cx, top + h / 2, Math.min(w, h) * 0.4f, markPaint);
            }
            // The number is white on the selected circle or on any non-white mark, and dark grey
            // otherwise, including on a white mark.
            boolean dark = selected || (scheme != null && scheme.getSchemeColor() != Color.WHITE);
            textPaint.setColor(dark ? Color.WHITE : Color.parseColor("#333333"));
            canvas.drawText(String.valueOf(day), cx, top + baseline, textPaint);
        }
    }

    /**
     * A linear scan over schemes for the shown year and month. With duplicates, the first entry
     * wins. Returns null when no entry matches.
     */
    private Calendar schemeOf(int day) {
        for (Calendar c : schemes) {
            if (c.getYear() == year && c.getMonth() == month && c.getDay() == day) {
                return c;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action, including ACTION_DOWN, keeps this view receiving the
        // rest of the gesture, so ACTION_UP arrives.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // A horizontal movement of more than a quarter of the width counts as a swipe:
                // leftward (dx < 0) shows the next month, rightward the previous. Shorter moves,
                // and vertical movement of any size, count as a tap at the down point.
                if (Math.abs(dx) > getWidth() / 4f) {
                    showMonth(dx < 0 ? 1 : -1);
                } else {
                    selectAt(downX, downY);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * step is +1 or -1. The month wraps across years, for example December +1 becomes January of
     * year+1. Setting selectedDay to 0 clears the selection. The listener receives the new year
     * and month after invalidate.
     */
    private void showMonth(int step) {
        month += step;
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        selectedDay = 0;
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void selectAt(float x, float y) {
        // Maps the point back to a day by reversing onDraw. Example: with first = 3, a tap in row
        // 1, column 3 gives (0)*7 + 3 - 3 + 1 = day 1. Row 0 is the header and is rejected. Blank
        // cells before the 1st give day < 1, and cells after the last day give day > days, so both
        // are ignored.
        int row = (int) (y / cellHeight()), column = (int) (x / cellWidth());
        int day = (row - 1) * 7 + column - CalendarUtils.getFirstDayColumn(year, month) + 1;
        if (row < 1 || day < 1 || day > CalendarUtils.getMonthDays(year, month)) {
            return;
        }
        selectedDay = day;
        invalidate();
        if (dateSelectedListener != null) {
            // The listener gets a new Calendar with only year, month and day set; schemeColor and
            // scheme keep their defaults. isClick is always true from this path.
            Calendar calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
            dateSelectedListener.onDateSelected(calendar, true);
        }
    }
}
