/*
 * Converts between epoch milliseconds, Date objects and formatted strings with SimpleDateFormat,
 * and builds a few display labels from time strings. Each call creates its own SimpleDateFormat,
 * so the default locale and time zone apply and no formatter is shared between threads. Several
 * helpers go through parseDate and formatDate. Failures are mostly turned into an empty string,
 * the input unchanged, or false. formatTruncated, parseDate, truncateToPattern and parseToMillis
 * instead pass ParseException on to the caller.
 */
package com.ralbetra.efficacy.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Default layout for full timestamps, used by the one-argument formatMillis, isFuture,
     * isStartAfterEnd, nowDateTime and describeRelativeTime.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * 将时间戳转换为字符串，格式：yyyy-MM-dd HH:mm:ss
     */
    public static String formatMillis(long millis) {
        return formatMillis(millis, DATE_TIME_PATTERN);
    }

    /**
     * 将时间戳转换为字符串，格式：yyyy-MM-dd HH:mm
     */
    public static String formatMillisToMinute(long millis) {
        return formatMillis(millis, MINUTE_TIME_PATTERN);
    }

    /**
     * 将时间戳转换为字符串.
     */
    public static String formatMillis(long millis, String pattern) {
        String result = "";
        // A null or empty pattern returns the empty string before any formatter is built.
        if (TextUtils.isEmpty(pattern)) {
            return result;
        }
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is caught, so the result stays empty.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            result = simpleDateFormat.format(new Date(millis));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 将 Date 类型转换为字符串.
     */
    public static String formatDate(Date date, String pattern) {
        String result = "";
        try {
            // A null date gives the empty string, and a null or invalid pattern throws inside the
            // try, which also leaves the result empty.
            if (date == null) {
                return result;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            result = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 按照指定格式格式化（精度损失）
     */
    public static String formatTruncated(long millis, String pattern) throws
            ParseException {
        // Round-trips through truncateToPattern so that fields finer than the pattern are zeroed
        // before formatting; a ParseException from that step reaches the caller.
        Date date = truncateToPattern(millis, pattern);
        return formatDate(date, pattern);
    }

    /**
     * 按照指定格式将字符串转换为 Date 类型.
     */
    public static Date parseDate(String dateStr, String pattern) throws
            ParseException {
        // Parsing is lenient by default, so out-of-range fields roll over. It stops at the end of
        // the matched text and ignores trailing characters. Text that does not match from its
        // start throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.parse(dateStr);
    }

    /**
     * 按照指定格式截断时间戳（精度损失）
     */
    public static Date truncateToPattern(long millis, String pattern) throws
            ParseException {
        // Example with pattern yyyy-MM-dd HH:mm: a time of 10:15:42.500 formats to its minute and
        // parses back as 10:15:00.000 on the same day, dropping the seconds and milliseconds.
        Date originalTime = new Date(millis);
        String truncatedTime = formatDate(originalTime, pattern);
        return parseDate(truncatedTime, pattern);
    }

    /**
     * 将时间字符串转换为时间戳.
     */
    public static long parseToMillis(String timeStr, String pattern) throws
            ParseException {
        Date date = parseDate(timeStr, pattern);
        if (date == null) {
            return 0;
        }
        return toMillis(date);
    }

    /**
     * 将 Date 转换为时间戳.
     */
    public static long toMillis(Date date) {
        // A null date throws NullPointerException here.
        return date.getTime();
    }

    /**
     * 根据指定格式判断是否未来时间.
     */
    public static boolean isFutureWithPattern(String timeStr, String pattern) {
        boolean isFuture = false;
        try {
            // Unparseable text leaves the result false, and a time equal to now does not count as
            // future because the comparison is strict.
            long millis = DateUtils.parseToMillis(timeStr, pattern);
            if (millis > new Date().getTime()) {
                isFuture = true;
            }
        } catch (ParseException e) {
        }
        return isFuture;
    }

    /**
     * 判断是否未来时间，时间格式：yyyy-MM-dd HH:mm:ss
     */
    public static boolean isFuture(String timeStr) {
        boolean isFuture = false;
        try {
            // Same check as isFutureWithPattern, with the pattern fixed to DATE_TIME_PATTERN.
            long millis = DateUtils.parseToMillis(timeStr, DATE_TIME_PATTERN);
            if (millis > (new Date()).getTime()) {
                isFuture = true;
            }
        } catch (ParseException e) {
        }
        return isFuture;
    }

    /**
     * 判断开始时间是否在结束时间之后，时间格式：yyyy-MM-dd HH:mm:ss
     *
     * @param startTime 开始时间字符串
     * @param endTime   结束时间字符串
     * @param toastMsg  未使用
     */
    public static boolean isStartAfterEnd(String startTime, String endTime,
                                          String toastMsg) {
        boolean isConflict = false;
        try {
            // If either string is null or empty, the pair is not treated as a conflict and false
            // is returned; a string that fails to parse also gives false.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                long startMillis = DateUtils.parseToMillis(startTime, DATE_TIME_PATTERN);
                long endMillis = DateUtils.parseToMillis(endTime, DATE_TIME_PATTERN);
                // Only a strictly later start counts, so equal start and end times are allowed.
                if (startMillis > endMillis) {
                    isConflict = true;
                }
            }
        } catch (ParseException e) {
        }
        return isConflict;
    }

    /**
     * 获取此刻的时间并按照指定格式格式化
     */
    public static String formatNow(String pattern) {
        // Unlike formatMillis, an invalid non-empty pattern is not caught here, and its
        // IllegalArgumentException reaches the caller.
        if (TextUtils.isEmpty(pattern)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date());
    }

    /**
     * 获取此刻的时间并按照 yyyy-MM-dd HH:mm:ss 格式进行格式化
     */
    public static String nowDateTime() {
        return formatNow(DATE_TIME_PATTERN);
    }

    /**
     * 根据指定格式解析时间字符串并将其格式化为另外一种格式
     *
     * @param sourceTimeStr 源时间字符串
     * @param sourceFmt     源时间格式
     * @param targetFmt     目标时间格式
     */
    public static String reformatDate(String sourceTimeStr, String sourceFmt,
                                      String targetFmt) {
        // The source string is returned unchanged when it cannot be parsed. Only ParseException is
        // caught, so a malformed sourceFmt or targetFmt throws to the caller.
        String result = sourceTimeStr;
        try {
            SimpleDateFormat parser = new SimpleDateFormat(sourceFmt);
            SimpleDateFormat formatter = new SimpleDateFormat(targetFmt);
            // Example: sourceFmt yyyy-MM-dd HH:mm:ss with targetFmt HH:mm turns a value ending in
            // 09:05:30 into 09:05.
            result = formatter.format(parser.parse(sourceTimeStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 以小时/天的粒度描述一个相对时间
     *
     * @param startTime    开始时间
     * @param endTimeOrNot 结束时间，如果没有传递则以此刻为结束时间
     */
    public static String describeRelativeTime(String startTime, String endTimeOrNot) {
        String result = "";
        if (TextUtils.isEmpty(startTime)) {
            return result;
        }
        try {
            long start = parseToMillis(startTime, DATE_TIME_PATTERN);
            long end = TextUtils.isEmpty(endTimeOrNot) ? System.currentTimeMillis() :
                    parseToMillis(endTimeOrNot, DATE_TIME_PATTERN);
            // Counts whole hours elapsed, truncated by integer division: 5,400,000 ms is 1.5 h and
            // gives 1, so the label is 1小时前, while 1,800,000 ms gives 0.
            long elapsedHoursLong = (end - start) / 1000 / 60 / 60;
            // Zero or negative hours, including a start after the end, all show the 1小时内 label.
            if (elapsedHoursLong <= 0) {
                result = "1" + "小时内";
                return result;
            }
            // From 1 to 23 hours the count is shown; 24 hours or more switches to the month and
            // day of the start.
            if (elapsedHoursLong < 24) {
                result = String.valueOf(elapsedHoursLong) + "小时前";
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                result = simpleDateFormat.format(new Date(start));
            }
        } catch (Exception e) {
            // Any failure, including an unparseable end time, falls back to reading only the
            // yyyy-MM-dd part of the start; if that also fails, the result stays empty.
            e.printStackTrace();
            try {
                result = formatDate(parseDate(startTime, "yyyy-MM-dd"), "MM月dd日");
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 按照格式返回今天的最后一秒
     */
    public static String endOfToday() {

        // The Calendar steps leave the current moment unchanged, so the result is today's date in
        // the default time zone with 23:59:59 appended; the date is also printed to standard
        // output.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentTime);
        Date today = c.getTime();
        System.out.println(sdf.format(today));
        return sdf.format(today) + " 23:59:59";
    }

    /**
     * 按照格式返回 daysAgo 天前的第一秒
     */
    public static String startOfDaysAgo(int daysAgo) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentTime);
        // Calendar.add crosses month and year boundaries: daysAgo 7 gives the date seven days
        // back, 0 gives today and a negative value gives a later day. The date is printed to
        // standard output before returning.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        Date day = c.getTime();
        System.out.println(sdf.format(day));
        return sdf.format(day) + " 00:00:00";
    }

    /**
     * 根据标准时间的格式转换成输出格式
     */
    public static String toChineseDate(String time) {
        // Expects the full yyyy-MM-dd HH:mm:ss form and keeps only year, month and day in the 年月日
        // layout; unparseable input prints its stack trace and returns the empty string.
        SimpleDateFormat chineseFormat = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return chineseFormat.format(sourceFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
