/*
 * Shows a popup with three wheels for year, month and day, and reports the confirmed date to an
 * OnDatePickedListener. onViewCreated builds the 21 year calendars, captures today and sets the
 * divider style, and the three-argument constructor then fills the wheels through restoreDate.
 * When the year or month wheel moves, the day wheel is rebuilt, so the day list matches that year
 * and month; selectedYear carries the chosen year between them. On confirm, a date later than
 * today is replaced by today.
 */
package com.ralbetra.newdevelop.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.newdevelop.R;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.views.wheel.BasePopupWindow;
import com.ralbetra.publictools.views.wheel.LineConfig;
import com.ralbetra.publictools.views.wheel.WheelListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Function: 时间选择器弹出框
 */

public class DatePickerPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * How many years before the current one the year wheel offers; calendars holds YEAR_SPAN + 1
     * entries, and the last one is the current year.
     */
    private static final int YEAR_SPAN = 20;
    /**
     * These fields are set by onViewCreated before restoreDate reads them in the constructor, so
     * giving them an initializer would reset them once the super constructor returns.
     */
    private WheelListView yearWheel, monthWheel, dayWheel;
    private Calendar[] calendars;
    /**
     * Set once in onViewCreated, including the time of day at that moment.
     */
    private Calendar today;
    /**
     * 选中的年
     */
    private int selectedYear;
    private OnDatePickedListener listener;
    private String initialDate;

    public DatePickerPopup(Activity activity, OnDatePickedListener listener) {
        super(activity, R.layout.newdevelop_pop_wheel, false);
        this.listener = listener;
    }

    public DatePickerPopup(Activity activity, String initialDate, OnDatePickedListener listener) {
        super(activity, R.layout.newdevelop_pop_wheel, false);
        this.listener = listener;
        this.initialDate = initialDate;
        // restoreDate uses calendars and the wheels, which are assigned only in onViewCreated. A
        // string it cannot parse is caught and printed, and today is shown instead.
        restoreDate(initialDate);
    }

    @Override
    protected void onViewCreated(View view) {
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        yearWheel = (WheelListView) view.findViewById(R.id.wheel1);
        monthWheel = (WheelListView) view.findViewById(R.id.wheel2);
        dayWheel = (WheelListView) view.findViewById(R.id.wheel3);

        // Index 0 is YEAR_SPAN years back and index YEAR_SPAN is the current year: for a current
        // year Y, calendars[0] holds Y-20 and calendars[20] holds Y.
        calendars = new Calendar[YEAR_SPAN + 1];
        for (int i = -YEAR_SPAN; i <= 0; i++) {
            Calendar c = Calendar.getInstance();  //获得一个日历的实例,默认当前时间
            c.add(Calendar.YEAR, i);
            calendars[i + YEAR_SPAN] = c;
        }
        // Defaults to the current year until a wheel sets it.
        selectedYear = getYear(YEAR_SPAN);
        Date date = new Date(); //获得一个日期的实例
        long timeStamp = System.currentTimeMillis();//获得系统时间戳（ms）
        date.setTime(timeStamp);//用时间戳为日期进行赋值 得到系统时间
        today = Calendar.getInstance();//获得一个日历的实例

        lineConfig = new LineConfig();
        lineConfig.setColor(0xffc7c7c7);
        lineConfig.setWidth(0.0f);
    }

    LineConfig lineConfig;
    private final int textSize = 18;
    ArrayList<String> years;
    ArrayList<String> months;
    ArrayList<String> days;

    // 获取第几年的值
    private int getYear(int i) {
        // i is a wheel position from 0 to YEAR_SPAN; any other value throws
        // ArrayIndexOutOfBoundsException.
        return calendars[i].get(Calendar.YEAR);
    }

    /**
     * Builds the year labels from calendars and selects pos; selectedYear is kept in step here
     * because initDayWheel reads it rather than the wheel.
     */
    public void initYearWheel(int pos) {
        //设置item
        years = new ArrayList<>();
        for (Calendar c : calendars) {
            years.add(c.get(Calendar.YEAR) + "年");
        }
        yearWheel.setItemsWithIndex(years, pos);
        selectedYear = getYear(pos);
        yearWheel.setCanLoop(true);
        yearWheel.setTextSize(15);
        yearWheel.setSelectedTextColor(0xff0091ea);
        yearWheel.setUnSelectedTextColor(0xff999999);
        yearWheel.setLineConfig(lineConfig);
        yearWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onWheelChanged(boolean isUserScroll, int pos, String item) {
                // The rebuild keeps the current day position where it still exists, so going from
                // a leap year to another year with February 29 selected lands on the 28th.
                selectedYear = getYear(pos);
                initDayWheel(dayWheel.getCurrentPosition());
            }
        });
    }

    /**
     * pos is the 0-based month, matching Calendar.MONTH, so position 0 is January.
     */
    public void initMonthWheel(int pos) {
        months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        monthWheel.setItemsWithIndex(months, pos);
        monthWheel.setCanLoop(true);
        monthWheel.setTextSize(15);
        monthWheel.setSelectedTextColor(0xff0091ea);
        monthWheel.setUnSelectedTextColor(0xff999999);
        monthWheel.setLineConfig(lineConfig);
        monthWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onWheelChanged(boolean isUserScroll, int pos, String item) {
                // The number of days depends on the month, so the day list is rebuilt and clamped
                // as in the year listener.
                initDayWheel(dayWheel.getCurrentPosition());
            }
        });
    }

    public void initDayWheel(int pos) {
        Calendar c_cur = Calendar.getInstance();
        // Month position + 1 is the following month in Calendar's 0-based numbering, and day 0
        // rolls back to that month's last day; position 1 (February) sets March 0, giving
        // February's last day, so getActualMaximum returns 28 or 29.
        c_cur.set(selectedYear, monthWheel.getCurrentPosition() + 1, 0);
        days = new ArrayList<>();
        for (int i = 1; i <= c_cur.getActualMaximum(Calendar.DATE); i++) {
            days.add(i + "日");
        }

        // Clamps the earlier day to the new length: position 30 (the 31st) becomes 29 (the 30th)
        // when April is chosen.
        dayWheel.setItemsWithIndex(days, Math.min(pos, days.size() - 1));
        dayWheel.setCanLoop(true);
        dayWheel.setTextSize(15);
        dayWheel.setSelectedTextColor(0xff0091ea);
        dayWheel.setUnSelectedTextColor(0xff999999);
        dayWheel.setLineConfig(lineConfig);
        dayWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onWheelChanged(boolean isUserScroll, int pos, String item) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            hideWithAnimation();
        } else if (id == R.id.tv_confirm) {
            // Calendar months are 0-based, so the month position is used as it is, while the day
            // position needs + 1.
            int pickedYear = getYear(yearWheel.getCurrentPosition());
            Calendar picked = Calendar.getInstance();
            picked.set(pickedYear, monthWheel.getCurrentPosition(), dayWheel.getCurrentPosition() + 1);
            picked.getTimeInMillis();
            // picked carries the time of day at confirm, which is later than the time captured in
            // today. So any date after that moment, including today's own date, is reported as
            // today, with month and day not zero-padded.
            if (picked.getTimeInMillis() > today.getTimeInMillis()) {
                int todayYear = today.get(Calendar.YEAR);
                int todayMonth = today.get(Calendar.MONTH);
                int todayDay = today.get(Calendar.DAY_OF_MONTH);
                listener.onDatePicked(todayYear + "-" + (todayMonth + 1) + "-" + todayDay, today.getTime());
            } else {
                // Joins the shown labels, the year label followed by labels such as 3月 and 5日,
                // with no zero padding.
                String date = years.get(yearWheel.getCurrentPosition()) + months.get(monthWheel.getCurrentPosition()) + days.get(dayWheel.getCurrentPosition());
                Date dateTemp = null;
                String formattedDate;
                try {
                    dateTemp = DateUtils.getInstance().parseDate(date, "yyyy年MM月dd日");
                    formattedDate = DateUtils.getInstance().convertPattern(date, "yyyy年MM月dd日", "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                    formattedDate = null;
                }
                listener.onDatePicked(formattedDate, dateTemp);
            }
            hideWithAnimation();
        }
    }

    // 初始化（恢复）日期
    private void restoreDate(String dateSource) {
        try {
            // Expects "year-month-day" with a 1-based month and day. A year outside the wheel's
            // range, or a string it cannot parse, shows today.
            String[] numberArr = dateSource.split("-");
            // 设置年
            for (int i = 0; i < calendars.length; i++) {
                // This is an exact string match, so a year with leading zeros or spaces matches no
                // entry.
                if (numberArr[0].equals(calendars[i].get(Calendar.YEAR) + "")) {
                    initYearWheel(i);
                }
            }
            // years is assigned only by initYearWheel, so null means no year matched; throwing
            // sends control to the fallback below.
            if (years == null) {
                throw new IllegalArgumentException(dateSource);
            }
            //设置月
            initMonthWheel(Integer.valueOf(numberArr[1]) - 1);
            // 设置天
            initDayWheel(Integer.valueOf(numberArr[2]) - 1);
        } catch (Exception e) {
            e.printStackTrace();
            // Any later failure also lands here and resets all three wheels to today, such as a
            // missing or non-numeric month. Calendar.MONTH is already a 0-based position, and the
            // day needs - 1.
            initYearWheel(YEAR_SPAN);
            initMonthWheel(today.get(Calendar.MONTH));
            initDayWheel(today.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    // 向外部提供的设置日期的方法
    public void setDate(String dateSource) {
        // Moves the wheels that already exist rather than rebuilding them. A year outside the
        // range leaves the year wheel and selectedYear as they were while month and day still
        // move, and a failure part way keeps the steps already done.
        try {
            String[] numberArr = dateSource.split("-");
            // 设置年
            for (int i = 0; i < calendars.length; i++) {
                if (numberArr[0].equals(calendars[i].get(Calendar.YEAR) + "")) {
                    yearWheel.setSelectedIndex(i);
                    selectedYear = Integer.valueOf(numberArr[0]);
                }
            }
            //设置月
            monthWheel.setSelectedIndex(Integer.valueOf(numberArr[1]) - 1);
            // 设置天
            initDayWheel(Integer.valueOf(numberArr[2]) - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * date is null when the picked labels fail to parse, and currentTime is null then as well.
     */
    public interface OnDatePickedListener {
        void onDatePicked(String currentTime, Date date);

    }
}
