/*
 * Shows a month calendar whose days are coloured by clock-in status and, below it, the clock-in
 * records of the selected day. Two ClockRecordPresenter instances split the work. Data from
 * monthPresenter goes to showScheme, which marks past days red and days with records white. Data
 * from dayPresenter goes to showRecords, which fills the list or shows the empty view. The year
 * and month fields are set by loadInitialData and onMonthChange and are read by buildSchemes and
 * onDateSelected, so a day query always uses the month last shown.
 */
package com.ralbetra.newdevelop.view.clockin;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.ClockRecordBean;
import com.ralbetra.newdevelop.presenter.ClockRecordPresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.view.adapter.ClockRecordAdapter;
import com.ralbetra.newdevelop.widget.calendarview.Calendar;
import com.ralbetra.newdevelop.widget.calendarview.CalendarUtils;
import com.ralbetra.newdevelop.widget.calendarview.CalendarView;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡记录页面
 *
 */
public class ClockRecordActivity extends BaseActivity implements CalendarView.OnMonthChangeListener, CalendarView.OnDateSelectedListener {

    private CalendarView calendarView;
    private ClockRecordPresenter monthPresenter;
    private ClockRecordPresenter dayPresenter;
    private LinearLayout noContentView;
    private ClockRecordAdapter recordAdapter;
    /**
     * The date the presenters query: year and month follow the calendar page, and day is the last
     * date picked.
     */
    private int year, month, day;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_clock_record;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        calendarView = (CalendarView) findViewById(R.id.calendarview);
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycleview);
        noContentView = (LinearLayout) findViewById(R.id.no_content);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), mContext);
        mToolbar.setTitlText(DateUtils.getInstance().formatMillis("yyyy年MM月", System.currentTimeMillis()));
        mToolbar.setBackVisible(true);

        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recordAdapter = new ClockRecordAdapter(mContext, null);
        recycleView.setAdapter(recordAdapter);

        // setupPresenters must come first because loadInitialData calls both presenters.
        setupPresenters();
        loadInitialData();
    }

    private void setupPresenters() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });

        dayPresenter = new ClockRecordPresenter(new ListCallback<ClockRecordBean>() {
            @Override
            public void onData(ClockRecordBean data, int what) {
                showRecords(data);
            }

            @Override
            public void onFail(String message, int what) {

            }
        }, mContext);

        monthPresenter = new ClockRecordPresenter(new ListCallback<ClockRecordBean>() {
            @Override
            public void onData(ClockRecordBean data, int what) {
                showScheme(data);
            }

            @Override
            public void onFail(String message, int what) {

            }
        }, mContext);

        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDateSelectedListener(this);
    }

    private void loadInitialData() {
        // Starts on today's date as the calendar reports it, loading the month's marks and today's
        // records.
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        day = calendarView.getCurDay();
        monthPresenter.loadMonthRecords(year + "", month +"");
        dayPresenter.loadDayRecords(year + "", month + "", day + "");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void showScheme(ClockRecordBean data) {
        ClockRecordBean.DataListBean dataListBean = data.data_list;
        if (dataListBean != null) {
            List<Calendar> list = buildSchemes(dataListBean.list);
            calendarView.setSchemeDate(list);
        }
    }

    private List<Calendar> buildSchemes(List<ClockRecordBean.DataListBean.ListBean> recordList) {
        List<Calendar> schemes = new ArrayList<>();
        // 所选月份中已过去的日期默认标为红色
        int maxDay= CalendarUtils.getMonthDays(year, month);
        // One red entry is added per qualifying day, in day order. For a past month, index i-1
        // holds day i; for the current month, the list holds days 1 to today-1.
        for (int i = 1; i <= maxDay; i++) {
            // The year and month are compared with the current date. Later months get no red days,
            // earlier months get every day, and the current month gets only the days before today,
            // e.g. on the 10th, days 1 to 9.
            if (year < calendarView.getCurYear() || (year == calendarView.getCurYear()
                    && (month != calendarView.getCurMonth() || calendarView.getCurDay() > i) && month <= calendarView.getCurMonth())) {
                schemes.add(createCalendar(year, month, i, Color.parseColor("#e85043"), ""));
            }
        }

        // 将已打卡日期设为白色
        if (recordList != null && recordList.size() > 0) {
            // Each record day's entry at index day-1 is swapped for a white one, which relies on
            // the day-ordered list built above.
            for (ClockRecordBean.DataListBean.ListBean itemBean : recordList) {
                try {
                    // Today has no red entry, so a white one is appended first. E.g. on the 10th
                    // the list holds days 1 to 9; the append puts day 10 at index 9, and the swap
                    // below replaces it with another white day 10. Only the month is compared, not
                    // the year.
                    if (month == calendarView.getCurMonth() && calendarView.getCurDay() == itemBean.day) {
                        schemes.add(createCalendar(year, month, itemBean.day, Color.WHITE, ""));
                    }
                    // When the list has no entry at day-1, as in a future month where it is empty,
                    // remove throws and the catch skips that day.
                    schemes.remove(itemBean.day - 1);
                    schemes.add(itemBean.day - 1, createCalendar(year, month, itemBean.day, Color.WHITE, ""));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return schemes;
    }

    private void showRecords(ClockRecordBean data) {
        ClockRecordBean.DataListBean dataListBean = data.data_list;
        // Both branches clear the adapter, so a day with no records never shows the previous day's
        // list.
        if (dataListBean == null || dataListBean.list == null || dataListBean.list.size() <= 0) {
            // 显示没有打卡记录
            recordAdapter.getItems().clear();
            recordAdapter.notifyDataSetChanged();
            noContentView.setVisibility(View.VISIBLE);
        } else {
            noContentView.setVisibility(View.GONE);
            List<ClockRecordBean.DataListBean.ListBean> recordList = dataListBean.list;
            recordAdapter.getItems().clear();
            recordAdapter.getItems().addAll(recordList);
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        this.year = year;
        this.month = month;
        // The title follows the page shown. This handler reloads only the month marks, not the day
        // list.
        mToolbar.setTitlText(year + "年" + month + "月");
        monthPresenter.loadMonthRecords(year + "", month +"");
    }

    @Override
    public void onDateSelected(com.ralbetra.newdevelop.widget.calendarview.Calendar calendar, boolean isClick) {
        // Only the day is taken from the clicked date; the year and month come from the fields,
        // which onMonthChange keeps in step with the page.
        day = calendar.getDay();
        dayPresenter.loadDayRecords(year + "", month + "", day + "");
    }

    /**
     * Every call site passes an empty scheme text, so only the colour distinguishes marked days.
     */
    private com.ralbetra.newdevelop.widget.calendarview.Calendar createCalendar(int year, int month, int day, int schemeColor, String scheme) {
        com.ralbetra.newdevelop.widget.calendarview.Calendar calendar = new com.ralbetra.newdevelop.widget.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(schemeColor);
        calendar.setScheme(scheme);
        return calendar;
    }

}
