/*
 * Provides static helpers that format and parse dates and build Chinese relative-time labels such
 * as minutes ago, hours ago or yesterday. Most methods create a new SimpleDateFormat per call.
 * toDate and the String overload of getTimeFormatText instead use per-thread formatters held in
 * ThreadLocals. The Date-based labels compare elapsed milliseconds with the MILLIS_IN_* constants,
 * where a month is 31 days and a year is 12 such months, or 372 days. The String overload compares
 * calendar day strings and day counts instead, after converting the time from GMT+08 to the
 * default zone unless TimeZoneUtil.isInEasternEightZones() is true.
 */
package com.zaldetec.kaifaban.guagua.util;

import com.drasalia.basecommonlib.utils.TimeZoneUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期格式化类
 *
 */
public class DateUtils {

    public final static String FM = "yyyy-MM-dd";
    /**
     * 保存方式
     */
    public static final String SIMPLE = "yyyy-MM-dd HH:mm:ss";
    /**
     * These are compact layouts with no separators. DT_SHORT is the layout that getDate uses.
     */
    public static final String DT_LONG = "yyyyMMddHHmmss";
    public static final String DT_SHORT = "yyyyMMdd";
    /**
     * 一秒的毫秒数
     */
    public static final long MILLIS_IN_SECOND = 1000;
    /**
     * 一分钟的数值
     */
    public static final long MILLIS_IN_MINUTE = 60 * MILLIS_IN_SECOND;
    /**
     * 一个钟头的数值
     */
    public static final long MILLIS_IN_HOUR = 60 * MILLIS_IN_MINUTE;
    /**
     * 一天的数值
     */
    public static final long MILLIS_IN_DAY = 24 * MILLIS_IN_HOUR;
    /**
     * 一个月的数值
     */
    public static final long MILLIS_IN_MONTH = 31 * MILLIS_IN_DAY;
    /**
     * 一年的数值
     */
    public static final long MILLIS_IN_YEAR = 12 * MILLIS_IN_MONTH;
    /**
     * 星期名称
     */
    protected static final String[] M_NAME = new String[] { "日", "一", "二", "三", "四",
            "五", "六" };

    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance instead of
     * sharing one. toDate(String) uses this one.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * This date-only formatter turns now and the target into day strings that can be compared with
     * equals.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * The class holds only static members, so it cannot be instantiated.
     */
    private DateUtils() {

    }

    /**
     * 获取指定格式的时间.
     */
    public static String getDateFormat(Date date, String outFm) {
        // Each call builds a new formatter in the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(outFm);
        return sdf.format(date);
    }

    /**
     * 获取yyyyMMdd格式的时间.
     */
    public static String getDate() {
        Date currTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(DateUtils.DT_SHORT);
        return formatter.format(currTime);
    }

    /**
     * 将指定格式的时间字符串，换成Date
     *
     * @param timeStr
     * @throws ParseException
     */
    public static Date getDateByTimeStr(String timeStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Throws ParseException when the start of timeStr does not match. Text after a successful
        // match is ignored.
        return sdf.parse(timeStr);
    }

    /**
     * 将指定格式的时间字符串，换成Date
     *
     * @param timeStr
     */
    public static Date getDateByTimeYYYY_MM_DD_HH_MM(String timeStr) {
        DateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        try {
            return sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure prints the stack trace and returns the current time rather than null, so
        // callers get "now" for bad input.
        return new Date();
    }

    /**
     * 返回显示时间的短格式
     *
     * @param date
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // A future date gives a negative difference and falls through to "刚刚". For 90 minutes:
        // 5,400,000 / 3,600,000 = 1, giving "1小时前". Anything between 24 and 48 hours shows "昨天"
        // plus the time, whatever the calendar day.
        long time = System.currentTimeMillis() - date.getTime();
        if (time > MILLIS_IN_YEAR) {
            return getDateFormat(date, "yyyy-MM-dd HH:mm");

        } else if (time > MILLIS_IN_DAY * 2) {

            return getDateFormat(date, "MM-dd HH:mm");
        } else if (time > MILLIS_IN_DAY) {
            return "昨天" + getDateFormat(date, "HH:mm");

        } else if (time > MILLIS_IN_HOUR) {
            return (time / MILLIS_IN_HOUR) + "小时前";
        } else if (time > MILLIS_IN_MINUTE) {
            return (time / MILLIS_IN_MINUTE) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * 返回显示时间的短格式
     *
     * @param date
     */
    public static String getTimeFormatTextReword(Date date) {
        if (date == null) {
            return "";
        }
        long time = System.currentTimeMillis() - date.getTime();
        // The thresholds match getTimeFormatText, but dates older than two days drop the time of
        // day.
        if (time > MILLIS_IN_YEAR) {
            return getDateFormat(date, "yyyy-MM-dd");

        } else if (time > MILLIS_IN_DAY * 2) {

            return getDateFormat(date, "MM-dd");
        } else if (time > MILLIS_IN_DAY) {
            return "昨天" + getDateFormat(date, "HH:mm");

        } else if (time > MILLIS_IN_HOUR) {
            return (time / MILLIS_IN_HOUR) + "小时前";
        } else if (time > MILLIS_IN_MINUTE) {
            return (time / MILLIS_IN_MINUTE) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * 返回日历的格式
     *
     * @param date
     */
    public static String getTimeNewFormatText(Date date) {
        if (date == null) {
            return "";
        }
        long time = System.currentTimeMillis() - date.getTime();
        // Differences from just over 2 days up to 31 days show whole days. For example, 3.5 days
        // gives 3天前, and anything past 31 days shows the full date.
        if (time > MILLIS_IN_MONTH) {
            return getDateFormat(date, "yyyy-MM-dd");

        } else if (time > MILLIS_IN_DAY * 2) {

            return (time / MILLIS_IN_DAY) + "天前";
        } else if (time > MILLIS_IN_DAY) {
            return "昨天";

        } else if (time > MILLIS_IN_HOUR) {
            return (time / MILLIS_IN_HOUR) + "小时前";
        } else if (time > MILLIS_IN_MINUTE) {
            return (time / MILLIS_IN_MINUTE) + "分钟前";
        } else {
            return "刚刚";
        }
    }


    public static Date toDate(String sdate) {
        return DateUtils.toDate(sdate, dateFormater.get());
    }

    /**
     * Unparsable text returns null instead of throwing.
     */
    public static Date toDate(String sdate, SimpleDateFormat dateFormat) {
        try {
            return dateFormat.parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getTimeFormatText(String dateTime) {
        Date date = null;
        // Input strings are treated as GMT+08 times and shifted to the default zone unless that
        // check passes.
        if (TimeZoneUtil.isInEasternEightZones()) {
            date = DateUtils.toDate(dateTime);
        } else {
            date = TimeZoneUtil.transformTime(DateUtils.toDate(dateTime),
                    TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
            // 北京时间转化为本地时区
        }
        // toDate returns null for text that does not match the yyyy-MM-dd HH:mm:ss layout.
        if (date == null)
            return "Unknown";
        Calendar cal = Calendar.getInstance();
        String curDate = dateFormater2.get().format(cal.getTime());
        String paramDate = dateFormater2.get().format(date);
        // 年月日都相同
        if (curDate.equals(paramDate)) {
            // Counts whole hours. Under one hour, anything below 60 seconds shows 刚刚, and the rest
            // show minutes with at least 1, so 59 minutes gives 59分钟前.
            int hour = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
            if (hour == 0) {
                if (cal.getTimeInMillis() - date.getTime() < 60000)
                    return "刚刚";
                else
                    return Math.max((cal.getTimeInMillis() - date.getTime()) / 60000, 1) + "分钟前";
            } else
                return hour + "小时前";
        }

        String yesterday;
        long time = date.getTime();
        long time2 = cal.getTimeInMillis();
        // Dividing epoch milliseconds by one day counts UTC days rather than local days, so days
        // can differ from the local calendar difference.
        long f1 = time / (24 * 60 * 60 * 1000);
        int days = (int) (time2 / (24 * 60 * 60 * 1000) - f1);
        switch (days) {
            // This case is reached when both times fall on the same UTC day but the local day
            // strings above differ.
            case 0:
                int hour = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
                if (hour == 0) {
                    if (cal.getTimeInMillis() - date.getTime() < 60000)
                        yesterday = "刚刚";
                    else
                        yesterday = Math.max((cal.getTimeInMillis() - date.getTime()) / 60000, 1) + "分钟前";
                } else
                    yesterday = hour + "小时前";
                break;
            case 1:
                yesterday = "昨天";
                break;
            default:
                // Gaps of 2 to 30 days show "N天前". Larger or negative gaps show the plain
                // yyyy-MM-dd date.
                if (days >= 2 && days < 31) {
                    yesterday = days + "天前";
                } else {
                    yesterday = dateFormater2.get().format(date);
                }

                break;
        }
        return yesterday;
    }

    /**
     * 判断两个日期时间戳是否是同一天
     * @param time1
     * @param time2
     */
    public static boolean isSameDate(long time1, long time2) {
        // Both calendars use the default time zone. Each later check runs only if the earlier
        // fields already match.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }
}
