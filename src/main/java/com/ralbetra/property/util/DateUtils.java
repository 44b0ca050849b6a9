/*
 * Static helpers that convert between date strings, Date objects and epoch milliseconds using
 * SimpleDateFormat in the device's default locale and time zone. Each call builds its own
 * formatter, so no formatter state is shared between calls. Most parsing helpers catch the failure
 * and return the input string unchanged, or 0 for millis.
 */
package com.ralbetra.property.util;

import android.text.TextUtils;

import com.ralbetra.publictools.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static final String FORMAT_DATETIME_SECONDS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATETIME_MINUTES = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATETIME_MINUTES_AMPM = "yyyy-MM-dd hh:mma";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_CHINESE = "yyyy年MM月dd日";
    public static final String FORMAT_MONTH_DAY_TIME_CHINESE = "MM月dd日 HH:mm";

    /**
     * Input must match the minutes pattern, for example "2018-12-20 09:30". If parsing fails, the
     * result is 0.
     */
    public static long toMillis(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_DATETIME_MINUTES);
        long ts;
        try {
            ts = simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            ts = 0;
        }
        return ts;
    }

    public static Date parseDate(String date, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.parse(date);
    }

    /**
     * 只取出日期部分
     */
    public static String toDateOnly(String date) {
        // Parses with the minutes pattern, then reformats as a date only, so "2018-12-20 09:30"
        // becomes "2018-12-20". If parsing fails, the input string is returned unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d = sdf.parse(date);
            sdf = new SimpleDateFormat(FORMAT_DATE);
            date = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String currentDateTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();

        return sdf.format(calendar.getTime());
    }

    /**
     * 今天的日期，如 2018-12-20
     */
    public static String getCurrentDate() {
        return formatNow(FORMAT_DATE);
    }

    /**
     * 今天零点的时间戳
     */
    public static long todayStartMillis() {
        // Clears every field below the day, giving local midnight in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A null pattern falls back to the minutes format. An empty string is not replaced.
     */
    public static String formatNow(String format) {
        if (format == null)
            format = FORMAT_DATETIME_MINUTES;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    public static String todayDigits() {
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "";
        // Calendar months start at 0, hence the +1. Month and day are not zero padded, so 5
        // December 2018 yields "2018125".
        String month = (cal.get(Calendar.MONTH) + 1) + "";
        String day = cal.get(Calendar.DAY_OF_MONTH) + "";
        return year + month + day;
    }

    public static String toMonthDayTime(String date) {
        // The source string must include seconds, for example "2018-12-20 09:30:15" becomes
        // "12月20日 09:30". If parsing fails, the input string is returned unchanged.
        SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDest = new SimpleDateFormat(FORMAT_MONTH_DAY_TIME_CHINESE);
        try {
            Date d = sdfSrc.parse(date);
            date = sdfDest.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 重新格式化日期
     */
    public static String reformatDateString(String date, String format) {
        // Only source strings in the seconds pattern parse. Any other string is returned as given.
        SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDest = new SimpleDateFormat(format);
        try {
            Date d = sdfSrc.parse(date);
            date = sdfDest.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatDate(Date date, String format) {
        String result = "";

        // A null or empty pattern falls back to the seconds format. Any exception, for example
        // from an invalid pattern, is logged and "" is returned.
        if (TextUtils.isEmpty(format)) {
            format = FORMAT_DATETIME_SECONDS;
        }
        try {
            result = new SimpleDateFormat(format).format(date);
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
        return result;
    }

    public static String reformatTimeMillis(String date, String format) {
        try {
            // Parsing goes through toMillis, so the input needs the minutes pattern. A parse
            // failure there yields 0, which is formatted as the epoch start in local time rather
            // than returning the input. An invalid pattern throws here and returns the input.
            long ts = toMillis(date);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.format(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static ArrayList<Date> getDateRange(int days) {
        Calendar calendar = Calendar.getInstance();
        ArrayList<Date> daysList = new ArrayList<Date>();

        // The first element is days before now, and the second adds days - 1 back, landing one day
        // before now. For days = 7 on the 20th, this gives the 13th and the 19th, both at the
        // current time of day.
        calendar.add(Calendar.DATE, -days);
        daysList.add(calendar.getTime());
        calendar.add(Calendar.DATE, days - 1);
        daysList.add(calendar.getTime());

        return daysList;
    }
}
