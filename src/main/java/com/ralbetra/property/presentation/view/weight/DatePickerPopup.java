/*
 * Shows a year, month and day wheel picker covering the current year and the 70 before it, and
 * hands the confirmed date to DateSelectListener as a label plus a Date. onViewCreated builds the
 * calendars array and today, which the wheel and confirm code read. The init*Wheel methods fill
 * the wheels, and year or month scrolls rebuild the day wheel to fit the chosen month. A confirmed
 * date later than today is reported as today. The three-argument constructor fills the wheels from
 * a yyyy-mm-dd string; with the other, the init methods must be called.
 */
package com.ralbetra.property.presentation.view.weight;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.util.DateUtils;
import com.ralbetra.publictools.views.wheel.BasePopupWindow;
import com.ralbetra.publictools.views.wheel.LineConfig;
import com.ralbetra.publictools.views.wheel.WheelListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPopup extends BasePopupWindow implements View.OnClickListener {
	private static final int YEARS_BACK = 70;
	private DateSelectListener callback;
	/**
	 * Index 0 holds the year YEARS_BACK years ago and index YEARS_BACK the current year, 71
	 * entries in all, so a year-wheel position maps straight to an entry.
	 */
	private Calendar[] calendars;
	private int selectedYear;
	private WheelListView yearWheel, monthWheel, dayWheel;
	ArrayList<String> yearList;
	ArrayList<String> monthList;
	ArrayList<String> dayList;
	LineConfig lineConfig;
	private final int titleSize = 18;
	
	// 当前时间
	private Calendar today;
	private String initialDate;

	public DatePickerPopup(Activity act, DateSelectListener callback) {
		super(act, R.layout.property_pop_wheel);
		this.callback = callback;
	}
	
	public DatePickerPopup(Activity act, DateSelectListener callback, String date) {
		super(act, R.layout.property_pop_wheel);
		this.callback = callback;
		this.initialDate = date;
		setInitialDate(date);
	}

	@Override
	protected void onViewCreated(View contentView) {
		TextView cancle = (TextView) contentView.findViewById(R.id.tv_cancel);
		TextView sure = (TextView) contentView.findViewById(R.id.tv_confirm);
		cancle.setOnClickListener(this);
		sure.setOnClickListener(this);

		yearWheel = (WheelListView) contentView.findViewById(R.id.wheel1);
		monthWheel = (WheelListView) contentView.findViewById(R.id.wheel2);
		dayWheel = (WheelListView) contentView.findViewById(R.id.wheel3);
		calendars = new Calendar[YEARS_BACK + 1];
		for (int i = -YEARS_BACK; i <= 0; i++) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.YEAR, i);
			calendars[i + YEARS_BACK] = c;
		}
		selectedYear = getYear(YEARS_BACK);
		long theBegin = System.currentTimeMillis();
		Date d = new Date();
		d.setTime(theBegin);
		// Captured once when the view is built; onClick compares the confirmed date against this
		// instant.
		today = Calendar.getInstance();
		//分割线设置
		lineConfig = new LineConfig();
		lineConfig.setColor(0xFFC7C7C7);
		lineConfig.setRatio(0f);
	}

	private int getYear(int index) {
		return calendars[index].get(Calendar.YEAR);
	}

	public void initYearWheel(int index) {
		yearList = new ArrayList<String>();
		for (Calendar c : calendars) {
			yearList.add(c.get(Calendar.YEAR) + "年");
		}
		yearWheel.setItemsWithIndex(yearList, index);
		yearWheel.setCanLoop(true);
		yearWheel.setTextSize(15);
		yearWheel.setSelectedTextColor(0xFF0091EA);
		yearWheel.setUnSelectedTextColor(0xFF999999);
		//分割线设置
		yearWheel.setLineConfig(lineConfig);
		yearWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
			@Override
			public void onWheelChanged(boolean isUserScroll, int newPosition, String newValue) {
				int year = getYear(newPosition);
				selectedYear = year;
				refreshDayWheel();
			}
		});
	}

	private void refreshDayWheel() {
		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, so position + 1 names the next month and day 0 rolls
		// back to the last day of the chosen one; position 1 in a leap year gives a maximum of 29.
		c.set(selectedYear, monthWheel.getCurrentPosition() + 1, 0);
		// Keeps the current day where it fits: with position 30 (the 31st) selected and the month
		// changed to a leap February, the index becomes 28, the 29th.
		initDayWheel(Math.min(dayWheel.getCurrentPosition(), c.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
	}

	public void initMonthWheel(int index) {
		monthList = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			monthList.add(i + "月");
		}
		monthWheel.setItemsWithIndex(monthList, index);
		monthWheel.setCanLoop(true);
		monthWheel.setTextSize(15);
		monthWheel.setSelectedTextColor(0xFF0091EA);
		monthWheel.setUnSelectedTextColor(0xFF999999);
		
		//分割线设置
		monthWheel.setLineConfig(lineConfig);

		// Month and year scrolls rebuild the day list, keeping the day within the chosen month.
		monthWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
			@Override
			public void onWheelChanged(boolean isUserScroll, int newPosition, String newValue) {
				refreshDayWheel();
			}
		});
	}

	public void initDayWheel(int index) {
		Calendar c = Calendar.getInstance();
		// Reads monthWheel's position, so the month wheel must be filled before this runs.
		c.set(selectedYear, monthWheel.getCurrentPosition() + 1, 0);
		dayList = new ArrayList<String>();
		for (int i = 1; i <= c.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			dayList.add(i + "日");
		}
		dayWheel.setItemsWithIndex(dayList, index);
		dayWheel.setCanLoop(true);
		dayWheel.setTextSize(15);
		dayWheel.setSelectedTextColor(0xFF0091EA);
		dayWheel.setUnSelectedTextColor(0xFF999999);

		// 分割线设置
		dayWheel.setLineConfig(lineConfig);

		dayWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
			@Override
			public void onWheelChanged(boolean isUserScroll, int newPosition, String newValue) {
			}
		});

	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.tv_cancel) {
			hideWithAnimation();

		} else if (i == R.id.tv_confirm) {
			int year = getYear(yearWheel.getCurrentPosition());
			Calendar c = Calendar.getInstance();
			// Here the month position is the zero-based Calendar month directly, and the time of
			// day is the current clock time from getInstance.
			c.set(year, monthWheel.getCurrentPosition(), dayWheel.getCurrentPosition() + 1);
			long selectedT = c.getTimeInMillis();
			long todayT = today.getTimeInMillis();
			// Picking today itself also takes this branch, because c carries a clock time later
			// than the captured today; the reported date is the same.
			if (selectedT > todayT) {
				callback.onDateSelected(
						today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DATE) + "日",
						today.getTime());
			} else {
				Date date = null;
				// The labels carry no zero-padding, matching the today branch. If parsing throws
				// ParseException, the listener still gets this label, with a null Date.
				String dateS = yearList.get(yearWheel.getCurrentPosition()) + monthList.get(monthWheel.getCurrentPosition()) + dayList.get(dayWheel.getCurrentPosition());
				try {
					date = DateUtils.parseDate(dateS, "yyyy年MM月dd日");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				callback.onDateSelected(dateS, date);
			}

			hideWithAnimation();
		}

	}

	/**
	 * 设置初始日期
	 * 
	 * @param date
	 *            yyyy-mm-dd
	 */
	private void setInitialDate(String date) {
		try {
			String[] str = date.split("-");
			// Only a year inside the calendars range fills the year wheel; otherwise selectedYear
			// keeps its default and the year wheel stays empty.
			for (int i = 0; i < calendars.length; i++) {
				if (str[0].equals("" + calendars[i].get(Calendar.YEAR))) {
					initYearWheel(i);
					selectedYear = Integer.valueOf(str[0]);
				}
			}
			// Month goes before day because initDayWheel reads the month wheel. The one-based
			// parts become indexes, so parts 03 and 07 give month index 2 and day index 6. A null
			// string, too few parts or a non-number is caught and printed, leaving any wheels
			// filled before the failure as they are.
			initMonthWheel(Integer.valueOf(str[1]) - 1);
			initDayWheel(Integer.valueOf(str[2]) - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置选中的日期
	 * @param date yyyy-mm-dd
	 */
	public void setSelectedDate(String date) {
		try {
			String[] str = date.split("-");
			for (int i = 0; i < calendars.length; i++) {
				if (str[0].equals("" + calendars[i].get(Calendar.YEAR))) {
					yearWheel.setSelectedIndex(i);
					selectedYear = Integer.valueOf(str[0]);
				}
			}
			monthWheel.setSelectedIndex(Integer.valueOf(str[1]) - 1);
			initDayWheel(Integer.valueOf(str[2]) - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface DateSelectListener {
		void onDateSelected(String date, Date dt);
	}

}
