/*
 * Lets the user pick a date range for the resource detail list and returns it to the caller. The
 * range is either one of four presets computed by setRangeDays or a custom start and end chosen
 * with time pickers. The incoming startDate, endDate and select extras set up the screen. Checking
 * a preset recomputes both dates, while opening either picker clears the preset, so selectedRange
 * becomes -1. Confirming sends both dates and selectedRange back with result code 2 and closes the
 * screen; formatDate expects the dates as yyyy-MM-dd HH:mm:ss strings, the form the pickers write.
 */
package com.ralbetra.efficacy.view.information;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.util.DateUtils;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 资源明细查询筛选类
 */
public class InformationSearchActivity extends BaseActivity {

    @BindView(R.id.informationSearchLL_dateStart)
    LinearLayout ll_dateStart;//开始时间
    @BindView(R.id.informationSearchLL_dateEnd)
    LinearLayout ll_dateEnd;//结束时间
    @BindView(R.id.informationSearchDateStart)
    TextView editStart;//开始时间取值
    @BindView(R.id.informationSearchDateEnd)
    TextView editEnd;//结束时间取值
    @BindView(R.id.titleBar)
    LyNavigationBar mToolbar;
    @BindView(R.id.informationSearchLL)
    RadioGroup informationSearchLL;//筛选控件

    private String startDate;//开始日期
    private String endDate;//结束日期
    /**
     * 0 to 3 name the four presets in order; the group's listener sets -1 for any other checked
     * id, including the -1 sent by clearCheck.
     */
    private int selectedRange = 0; //当前选择的那个日期

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.efficacy_activity_information_search;
    }

    @Override
    protected void initViewsAndEvents() {
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("筛选日期");
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View view) {
                finish();
            }
        });
        mToolbar.setBackVisible(true);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        selectedRange = getIntent().getIntExtra("select", 0);
        informationSearchLL.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Resetting first means an id that matches no preset leaves the index at -1.
                selectedRange = -1;
                if (checkedId == R.id.informationSearch7Day) {
                    // The number passed is one less than the preset's length:
                    // informationSearch7Day passes 6, and informationSearch30Day passes 29.
                    setRangeDays(6);
                    selectedRange = 0;
                }
                if (checkedId == R.id.informationSearch14Day) {
                    setRangeDays(13);
                    selectedRange = 1;
                }
                if (checkedId == R.id.informationSearch21Day) {
                    setRangeDays(20);
                    selectedRange = 2;
                }
                if (checkedId == R.id.informationSearch30Day) {
                    setRangeDays(29);
                    selectedRange = 3;
                }
            }
        });


        // check fires the listener above, so a preset index replaces the incoming dates with a
        // freshly computed range; only an index outside 0 to 3, such as -1, shows the incoming
        // dates unchanged.
        switch (selectedRange) {
            case 0:
                informationSearchLL.check(R.id.informationSearch7Day);
                break;
            case 1:
                informationSearchLL.check(R.id.informationSearch14Day);
                break;
            case 2:
                informationSearchLL.check(R.id.informationSearch21Day);
                break;
            case 3:
                informationSearchLL.check(R.id.informationSearch30Day);
                break;
            default:
                editStart.setText(formatDate(startDate));
                editEnd.setText(formatDate(endDate));
                break;
        }
    }

    private void setRangeDays(int range) {
        // Both dates and both labels change together, so the confirmed result matches what is
        // shown on screen.
        startDate = DateUtils.startOfDaysAgo(range);
        endDate = DateUtils.endOfToday();
        editStart.setText(formatDate(startDate));
        editEnd.setText(formatDate(endDate));
        editStart.setTextColor(getResources().getColor(R.color.efficacy_gray_999999));
        editEnd.setTextColor(getResources().getColor(R.color.efficacy_gray_999999));
    }

    //选择开始时间
    @OnClick(R.id.informationSearchLL_dateStart)
    void selectStartTime() {
        // The picker opens at the current moment and allows dates from 2010-01-01 to one year from
        // now.
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1); //一年后
        Calendar minDate = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date start_date = null;
        try {
            start_date = sdf.parse("2010-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        minDate.setTime(start_date);
        //时间选择器
        informationSearchLL.clearCheck();
        TimePickerView pvTime = new TimePickerBuilder(InformationSearchActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startDate = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                // A start later than the end is moved to the end; for example, picking a start
                // three days after the current end leaves both fields equal to the end.
                if (DateUtils.isStartAfterEnd(startDate, endDate, "")) {
                    startDate = endDate;
                }
                editStart.setText(formatDate(startDate));
                editStart.setTextColor(getResources().getColor(R.color.efficacy_gray_999999));
            }
        }).setRangDate(minDate, maxDate)
                .build();
        pvTime.setDate(selectedDate);//系统当前时间如何显示到界面上
        pvTime.show();//弹出时间选择器
    }

    //选择结束时间
    @OnClick(R.id.informationSearchLL_dateEnd)
    void selectEndTime() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1); //一年后
        Calendar minDate = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date start_date = null;
        try {
            start_date = sdf.parse("2010-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        minDate.setTime(start_date);
        informationSearchLL.clearCheck();
        TimePickerView pvTime = new TimePickerBuilder(InformationSearchActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endDate = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                // This is the same check as in the start picker: an end earlier than the start is
                // moved to the start.
                if (DateUtils.isStartAfterEnd(startDate, endDate, "")) {
                    endDate = startDate;
                }
                editEnd.setText(formatDate(endDate));
                editEnd.setTextColor(getResources().getColor(R.color.efficacy_gray_999999));
            }
        }).setRangDate(minDate, maxDate)
                .build();
        pvTime.setDate(selectedDate);//系统当前时间如何显示到界面上
        pvTime.show();//弹出时间选择器
    }

    //筛选确认
    @OnClick(R.id.informationSearchSure)
    void btnSure() {
        // Both dates must be non-empty; otherwise a toast asks for a date and the screen stays
        // open.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            Intent intent = new Intent();
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            intent.putExtra("select", selectedRange);
            // EfficacyInformationActivity reads the extras without checking this result code.
            setResult(2, intent);
            finish();
        } else {
            ToastHelper.getInstance().showProgress("请选择日期");
        }
    }

    /**
     * Converts a yyyy-MM-dd HH:mm:ss string into a yyyy年MM月dd日 label; if parsing throws
     * ParseException, the stack trace is printed and an empty string is returned.
     */
    private String formatDate(String dateStr){
        String startDateStr = "";
        SimpleDateFormat startDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        try{
            startDateStr = startDateFormat.format(DateUtils.parseDate(dateStr, "yyyy-MM-dd HH:mm:ss"));
        }catch (ParseException e){
            e.printStackTrace();
        }
        return startDateStr;
    }
}
