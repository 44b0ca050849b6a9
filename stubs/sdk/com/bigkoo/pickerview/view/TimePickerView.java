/* Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): only the members the app calls. */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * The date picker: Android's date dialog within the builder's range, starting at the set date;
 * the submit button hands the picked date to the listener.
 */
public class TimePickerView {

    private final TimePickerBuilder options;
    private Calendar date;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        this.date = options.date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        Calendar start = date != null ? date : Calendar.getInstance();
        final DatePickerDialog dialog = new DatePickerDialog(options.context, null,
                start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        final DatePicker picker = dialog.getDatePicker();
        if (options.startDate != null) {
            picker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            picker.setMaxDate(options.endDate.getTimeInMillis());
        }
        dialog.setTitle(options.titleText);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, options.submitText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                options.listener.onTimeSelect(picked.getTime(), null);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, options.cancelText, (DialogInterface.OnClickListener) null);
        dialog.show();
        if (options.submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
        }
        if (options.cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        }
    }
}
