/*
 * Shows a calendar in range mode where the user picks a span of days and returns it to the caller.
 * onCreate wires the title bar and finds the calendar view first, because initCalendar configures
 * that view. If the starting intent carries both lastDay and nextDay as Date extras, that range is
 * preselected; otherwise onStart scrolls to today. Confirming returns result code 2 with the first
 * and last selected dates, while cancelling finishes without setting a result.
 */
package com.ralbetra.publictools.publicview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.example.publictools.R;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DayViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 公共日期选择页面
 */

public class CommonCalenderPickerActivity extends AppCompatActivity {

    /**
     * Found in initViews and used by initCalendar and the confirm listener, so initViews must run
     * first.
     */
    private CalendarPickerView calendarView;
    /**
     * Holds exactly two dates or none: both extras are cast before either is added.
     */
    private ArrayList<Date> preselectedDates = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.publictools_activity_calender_picker);
        initViews();
        initCalendar();
    }

    protected void initViews() {
        ImageUtils.adjustViewForStatusBar((TextView) findViewById(R.id.title_bar_guider), CommonCalenderPickerActivity.this);
        TextView tvCancel = (TextView) findViewById(R.id.title_bar_cancel);
        TextView tvCommit = (TextView) findViewById(R.id.title_bar_ok);
        TextView tvTitle = (TextView) findViewById(R.id.title_bar_title_text);
        tvTitle.setText("日期选择");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No setResult call, so the caller receives Android's default RESULT_CANCELED and
                // no data.
                finish();
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In range mode the selected dates come in day order, so picking the 3rd through
                // the 5th yields three dates; firstDay becomes the 3rd and lastDay the 5th.
                List<Date> list = calendarView.getSelectedDates();
                Intent i = new Intent();
                // With nothing selected, result code 2 is still returned, but the intent has no
                // date extras.
                if (!list.isEmpty()) {
                    i.putExtra("firstDay", list.get(0));
                    i.putExtra("lastDay", list.get(list.size() - 1));
                }
                setResult(2, i);
                finish();
            }
        });

        calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);

    }

    protected void initCalendar() {
        calendarView.setCustomDayView(new CustomDayView());
        try {
            // A non-Date extra throws ClassCastException here; it is logged and the preselection
            // stays empty.
            Date lastDay = (Date) getIntent().getSerializableExtra("lastDay");
            Date nextDay = (Date) getIntent().getSerializableExtra("nextDay");
            // The range is preselected only when both extras are present; a single one is ignored.
            if (lastDay != null && nextDay != null) {
                preselectedDates.add(lastDay);
                preselectedDates.add(nextDay);
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }

        // Holds now plus one day; TimesSquare treats the max date as exclusive, so today is the
        // last selectable day.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.DAY_OF_MONTH, 1);

        // Starts from now and overwrites only the year, month and day, giving a fixed lower bound.
        Calendar lastYear = Calendar.getInstance();
        // The time of day stays at the current time.
        lastYear.set(2019, Calendar.AUGUST, 1);

        // Passing an empty decorator list means no cell decorations are applied.
        calendarView.setDecorators(Collections.emptyList());
        // Preselected dates must fall inside the min and max bounds, and the library rejects ones
        // outside them.
        if (preselectedDates.isEmpty())
            calendarView.init(lastYear.getTime(), nextYear.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE);
        else
            calendarView.init(lastYear.getTime(), nextYear.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(preselectedDates);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scrolls to today only when nothing is preselected, so a preselected range stays in view.
        if (preselectedDates.isEmpty())
            calendarView.scrollToDate(DateUtils.getNowDate());
    }

    /**
     * Supplies the text view each calendar cell uses to show its day number.
     */
    class CustomDayView implements DayViewAdapter {

        @Override
        public void makeCellView(CalendarCellView calendarCellView) {
            // Wrapping the context applies the PublictoolsDateDay style to the new view.
            TextView tv = new TextView(new ContextThemeWrapper(calendarCellView.getContext(), R.style.PublictoolsDateDay));
            // Lets the text follow the cell's selected and range states, so state-based styling
            // reaches the label.
            tv.setDuplicateParentStateEnabled(true);

            FrameLayout.LayoutParams paramsOne = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);

            calendarCellView.addView(tv, paramsOne);
            // Registers the view so the library writes each day's number into it.
            calendarCellView.setDayOfMonthTextView(tv);

        }
    }
}
