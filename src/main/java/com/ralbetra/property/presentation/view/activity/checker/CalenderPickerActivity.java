/*
 * Lets the user pick a date range on a calendar and hands it back to the screen that opened it.
 * initView looks up calendarView and wires the two buttons, and initData then configures that same
 * view, so initView has to run first. initData preselects the two dates passed in and shows each
 * day through CustomDayView. OK returns the first and last selected dates with result code 2, and
 * cancel closes with no result.
 */
package com.ralbetra.property.presentation.view.activity.checker;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalenderPickerActivity extends PropertyBaseActivity {

    /**
     * Found in initView; initData sets it up and the OK handler reads its selection.
     */
    private CalendarPickerView calendarView;

    @Override
    protected void injectComponent(AppComponent comp) {
        comp.inject(this);
    }


    @Override
    protected void initView() {
        TextView cancelTextView = (TextView) findViewById(R.id.title_bar_cancel);
        TextView okTextView = (TextView) findViewById(R.id.title_bar_ok);
        TextView titleTextView = (TextView) findViewById(R.id.title_bar_title_text);
        titleTextView.setText("日期选择");

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Date> selectedDates = calendarView.getSelectedDates();
                Intent intent = new Intent();
                // The first and last selected dates become the range ends; if a single day is
                // chosen, both extras hold that day.
                intent.putExtra("firstDay", selectedDates.get(0));
                intent.putExtra("lastDay", selectedDates.get(selectedDates.size() - 1));
                // CheckerFormActivity checks only the request code and that data is present, so
                // this code is not read there; cancel sets no result, which reaches the caller as
                // null data, and the caller keeps its old range.
                setResult(2, intent);
                finish();
            }
        });
        calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
    }


    @Override
    protected void initData() {
        calendarView.setCustomDayView(new CustomDayView());

        ArrayList<Date> selectDates = new ArrayList<>();
        // The caller stores the range start under "lastDay" and the end under "nextDay"; both are
        // preselected in the calendar.
        Date firstDate = (Date) getIntent().getSerializableExtra("lastDay");
        Date lastDay = (Date) getIntent().getSerializableExtra("nextDay");
        selectDates.add(firstDate);
        selectDates.add(lastDay);

        // Selectable range: from one year and one month ago up to today
        Calendar currentCalendar = Calendar.getInstance();
        Calendar nextYearCalendar = Calendar.getInstance();
        nextYearCalendar.add(Calendar.YEAR, -1);
        nextYearCalendar.add(Calendar.MONTH, -1);
        calendarView.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        calendarView.init(nextYearCalendar.getTime(), currentCalendar.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(selectDates);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_calender_picker;
    }
}
