/*
 * Supplies the day cells for the picker that CalenderPickerActivity sets up. Each cell gets one
 * label styled through a themed context, and that label is registered as the cell's day-of-month
 * view, so the calendar writes each day number into it.
 */
package com.ralbetra.property.presentation.view.activity.checker;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.DayViewAdapter;

/**
 * Builds each calendar cell with a vertically centred, styled day-of-month label.
 */
public class CustomDayView implements DayViewAdapter {

    public CustomDayView() {
    }

    @Override
    public void makeCellView(CalendarCellView cellView) {
        final TextView dayOfMonthTextView = new TextView(
                new ContextThemeWrapper(cellView.getContext(), R.style.propertyDateDay));
        // The label takes its pressed and selected state from the cell, so state selectors in its
        // style follow the cell.
        dayOfMonthTextView.setDuplicateParentStateEnabled(true);

        cellView.addView(dayOfMonthTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        cellView.setDayOfMonthTextView(dayOfMonthTextView);
    }
}
