/*
 * Parses and formats date strings and epoch milliseconds. Most methods expect input in
 * DATE_TIME_PATTERN ("yyyy-MM-dd HH:mm:ss"). Every method builds a new SimpleDateFormat on each
 * call, so no formatter is shared between threads and the class keeps no state beyond its lazily
 * created singleton. formatRelativeTime and getChineseWeekday rely on parseDate, parseToMillis and
 * convertPattern, and the static helpers work without getInstance. Each method handles failure in
 * its own way: some return "", 0 or the input unchanged, while convertPattern and parseDate throw
 * ParseException to the caller.
 */
package com.ralbetra.publictools.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 默认日期格式(年月日时分秒)
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * 精确到分钟的中文格式
     */
    public static final String CHINESE_DATE_TIME_MINUTE_PATTERN = "yyyy年MM月dd HH:mm";
    /**
     * 精确到分钟的中文格式(月日)
     */
    public static final String CHINESE_MONTH_DAY_TIME_PATTERN = "MM月dd HH:mm";
    /**
     * 默认日期格式(年月日)
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * 中文日期格式(年月日)
     */
    public static final String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";
    /**
     * volatile so that a thread seeing a non-null instance also sees it fully constructed, which
     * the double-checked locking in getInstance depends on.
     */
    private static volatile DateUtils instance;

    /**
     * Checks once without the lock for the common case and again inside it, so two threads racing
     * on first use still get a single instance from this method.
     */
    public static DateUtils getInstance() {
        if (instance == null) {
            synchronized (DateUtils.class) {
                if (instance == null) {
                    instance = new DateUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 将星期数字转换成中文形式
     */
    public String getChineseWeekday(String createTime) {
        // Stays "" when createTime does not match DATE_TIME_PATTERN, because the ParseException is
        // caught below; callers get an empty label rather than an error.
        String weekName = "";
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = parseDate(createTime, DATE_TIME_PATTERN);
            calendar.setTime(date);
            // The seven cases cover every DAY_OF_WEEK value, from SUNDAY (1) to SATURDAY (7).
            switch (calendar.get(calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    weekName = "周日";
                    break;
                case Calendar.MONDAY:
                    weekName = "周一";
                    break;
                case Calendar.TUESDAY:
                    weekName = "周二";
                    break;
                case Calendar.WEDNESDAY:
                    weekName = "周三";
                    break;
                case Calendar.THURSDAY:
                    weekName = "周四";
                    break;
                case Calendar.FRIDAY:
                    weekName = "周五";
                    break;
                case Calendar.SATURDAY:
                    weekName = "周六";
                    break;

                default:
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return weekName;
    }

    /**
     * 将时间转换成相对的中文格式(分钟、小时、昨天或日期)
     */
    public String formatRelativeTime(long curTime, String createTime) {
        // Starts as the raw input, so a parse failure, or a day of month later than today's
        // (dateSub > 0), returns createTime unchanged.
        String relativeTime = createTime;
        try {
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(curTime);

            Calendar oTimeCalendar = Calendar.getInstance();
            Date oTime = parseDate(createTime, DATE_TIME_PATTERN);
            oTimeCalendar.setTime(oTime);

            // Parses the same string a second time to get the milliseconds used for the same-day
            // minute and hour difference.
            long oTimeStamp = parseToMillis(createTime, DATE_TIME_PATTERN);
            // 是否早于今年
            if (oTimeCalendar.get(Calendar.YEAR) < nowCalendar.get(Calendar.YEAR)) {
                relativeTime = convertPattern(createTime, DATE_TIME_PATTERN, CHINESE_DATE_TIME_MINUTE_PATTERN);
                return relativeTime;
            }
            // 是否不是同一个月
            if (nowCalendar.get(Calendar.MONTH) != oTimeCalendar.get(Calendar.MONTH)) {
                relativeTime = convertPattern(createTime, DATE_TIME_PATTERN, CHINESE_MONTH_DAY_TIME_PATTERN);
                return relativeTime;
            }
            // 判断目标月份的目标天与当前日的天差距
            int dateSub = oTimeCalendar.get(Calendar.DAY_OF_MONTH) - nowCalendar.get(Calendar.DAY_OF_MONTH);
            if (dateSub < 0) {
                if (nowCalendar.get(Calendar.DAY_OF_MONTH) - 1 ==
                        oTimeCalendar.get(Calendar.DAY_OF_MONTH)) {
                    relativeTime = "昨天";
                    return relativeTime;
                } else {
                    relativeTime = convertPattern(createTime, DATE_TIME_PATTERN, CHINESE_MONTH_DAY_TIME_PATTERN);
                    return relativeTime;
                }
            }
            if (dateSub == 0) {
                // Example: created at 10:00 with curTime at 10:30 gives 1,800,000 ms and "30分钟";
                // under a minute rounds down to 0 and is shown as "1分钟"; 5 h 20 min becomes 5 by
                // integer division and "5小时".
                long timeDiffer = curTime - oTimeStamp;
                if (timeDiffer < 3600 * 1000) {          // 一小时以内
                    long minuts = timeDiffer / 1000 / 60;
                    return (minuts == 0 ? 1 : minuts) + "分钟";
                } else if (timeDiffer < 24 * 60 * 60 * 1000) {
                    long hours = timeDiffer / 1000 / 60 / 60;
                    return hours + "小时";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return relativeTime;
    }

    /**
     * 将毫秒数按指定格式转换
     */
    public String formatMillis(String pattern, Long millis) {
        String result = "";
        try {
            // A millis of 0 or below gives ""; a null Long fails on unboxing inside the try and
            // also ends as "", as does an invalid pattern.
            result = millis > 0 ? new SimpleDateFormat(pattern).format(new Date(millis))
                    : "";//获取时间
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * 转换美国时间
     *
     * @param millis
     * @return
     */
    public String formatUsDateTime(Long millis) {
        // SimpleDateFormat without a locale or zone formats in the device's default time zone and
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");//获取时间
        return sdf.format(new Date(millis));
    }


    /**
     * 转换美国时间
     *
     * @param date
     * @return
     */
    public String formatUsDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");//获取时间
        return sdf.format(date);
    }

    /**
     * 转换日期的格式
     *
     * @param date    待转换的日期
     * @param pattern 格式
     * @return
     */
    public String convertDateFormat(String date, String pattern) {
        String result = "";
        // TextUtils.isEmpty treats null and "" alike, and both return "".
        if (TextUtils.isEmpty(date)) {
            return result;
        }
        SimpleDateFormat format = null;
        Date parsedDate = null;
        try {
            // The input must be in DATE_TIME_PATTERN; on ParseException the exception is logged
            // and the original string is returned, so callers show the raw value instead of
            // nothing.
            format = new SimpleDateFormat(DATE_TIME_PATTERN);
            parsedDate = format.parse(date);
            format = new SimpleDateFormat(pattern);
            result = format.format(parsedDate);
        } catch (ParseException e) {
            Logger.getInstance().logException(e);
            return date;
        }
        return result;
    }

    public String formatDate(Date date, String pattern) {
        // A null or empty pattern falls back to DATE_PATTERN; any exception from a bad pattern or
        // date is logged and gives "".
        if (TextUtils.isEmpty(pattern)) {
            pattern = DATE_PATTERN;
        }
        String result = "";
        try {
            result = new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            Logger.getInstance().logException(e);
            result = "";
        }
        return result;
    }


    public long parseToMillis(String time, String pattern) {
        // Returns 0 when time cannot be parsed, which callers cannot tell apart from the epoch
        // itself.
        long result = 0;
        try {
            result = new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return 当前的时间戳
     * @throws ParseException
     */
    public long getCurrentTime() throws ParseException {
        // 创建一个当前date对象(表示当前时间)
        Date now = new Date();
        return now.getTime();
    }

    public Date toDate(long millis) {
        return new Date(millis);
    }

    /**
     * 解析字符转换成日期格式
     *
     * @param srcTime 待转换的日期
     * @param pattern 日期模式
     * @return
     * @throws ParseException
     */
    public String convertPattern(String srcTime, String oPattern, String pattern) throws ParseException {
        // Parses with oPattern and re-formats with pattern; a ParseException goes up to the
        // caller, and formatRelativeTime catches it.
        Date date = parseDate(srcTime, oPattern);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    /**
     * pattern转化成日期(不合法的日期也是可以转换的，比如20141321)
     */
    public static Date parseDate(String strDate, String pattern) throws ParseException {
        // Throws ParseException on bad input, unlike parseShortDate, which returns instead of
        // throwing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.parse(strDate);
    }

    public static Date parseShortDate(String strDate) {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The ParsePosition overload returns null instead of throwing when the text does not begin
        // with a valid date.
        return myFmt.parse(strDate, new ParsePosition(0));
    }

    //获取当前系统时间yyyy-MM-dd
    public static String getToday() {
        // Formats the current instant in the device's default time zone.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        return sd.format(new Date(System.currentTimeMillis()));
    }

    //获取当前时间
    public static Date getNowDate() {
        return new Date(System.currentTimeMillis());
    }

}
