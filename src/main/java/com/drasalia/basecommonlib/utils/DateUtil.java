/*
 * Date helpers built on SimpleDateFormat and Calendar: formatting and parsing with pattern
 * strings, differences between two time strings, same-day and recent-time checks, relative "time
 * ago" labels and an hours:minutes:seconds countdown string. getDateByTimeStr parses the fixed
 * "yyyy-MM-dd HH:mm:ss" pattern, and getMillisByTime, isYesterday, getTimeFormatText and
 * getDateDifference build on it. A new SimpleDateFormat is created on every call, so no formatter
 * state is shared between calls.
 */
package com.drasalia.basecommonlib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

	private DateUtil() {
	}

	/**
	 * 一秒的毫秒值，用于日期相加
	 */
	public static final long MILLIS_IN_SECOND = 1000L;

	public static final long MILLIS_IN_MINUTE = 60 * MILLIS_IN_SECOND;

	public static final long MILLIS_IN_HOUR = 60 * MILLIS_IN_MINUTE;

	public static final long MILLIS_IN_DAY = 24 * MILLIS_IN_HOUR;

	/**
	 * A month is taken as a fixed 31 days, so MILLIS_IN_YEAR spans 372 days.
	 */
	public static final long MILLIS_IN_MONTH = 31 * MILLIS_IN_DAY;

	/**
	 * 一年的毫秒值，用于日期相加
	 */
	public static final long MILLIS_IN_YEAR = 12 * MILLIS_IN_MONTH;

	public static final String SIMPLE = "yyyy-MM-dd HH:mm:ss";

	public static final String FM = "yyyy-MM-dd";

	public static final String TIME = "HH:mm:ss";

	public static final String DT_LONG = "yyyyMMddHHmmss";

	public static final String DT_SHORT = "yyyyMMdd";
	public static final String NEWTIME = "MM.dd";
	protected static final String[] M_NAME = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * 按指定格式格式化日期
	 *
	 * @param format
	 *            {@link DateUtil#DT_LONG 如： yyyyMMddHHmmss} <li>{@link DateUtil#FM
	 *            如：yyyy-MM-dd}</li> <li>{@link DateUtil#TIME
	 *            如：HH:mm:ss}</li>
	 */
	public static String getDateFormat(Date date, String format) {
		// SimpleDateFormat built from a pattern alone uses the device's default locale and time
		// zone, as do the other parsers in this class.
		SimpleDateFormat sf = new SimpleDateFormat(format);
		return sf.format(date);
	}

	public static Calendar getCalendarInstance(String date, String format)
			throws ParseException {
		SimpleDateFormat sf = new SimpleDateFormat(format);
		Date dateObj = sf.parse(date);
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(dateObj);
		return aCalendar;
	}

	/**
	 * 日期差值
	 *
	 * @param lastTime
	 *            开始日期
	 * @param beginFormat
	 *            开始日期对应的日期格式
	 * @param endTime
	 *            结束日期
	 * @param endFormat
	 *            结束日期对应的日期格式
	 * @param calendarField
	 *            {@link Calendar#DATE Calendar.DATE}</li> <li>
	 *            {@link Calendar#HOUR_OF_DAY HOUR_OF_DAY}</li> <li>
	 *            {@link Calendar#MINUTE MINUTE}</li> <li>
	 *            {@link Calendar#SECOND SECOND}</li> <li>
	 * @return 结束时间-开始时间 = 秒/分/时/天
	 * @throws ParseException
	 */
	public static int diffDate(String lastTime, String beginFormat,
			String endTime, String endFormat, int calendarField)
			throws ParseException {
		Calendar fragEndDate = getCalendarInstance(lastTime, beginFormat);
		Calendar nowCI = getCalendarInstance(endTime, endFormat);
		long t2 = fragEndDate.getTimeInMillis();
		// The difference is end minus start in milliseconds, and it is negative when endTime is
		// earlier.
		Long t3 = nowCI.getTimeInMillis() - t2;
		int d = 0;
		switch (calendarField) {
		// MONTH, DAY_OF_YEAR and YEAR are rejected with UnsupportedOperationException, and
		// MILLISECOND always yields 0. Any field not listed throws IllegalArgumentException.
		case Calendar.MONTH:
			throw new UnsupportedOperationException();
		case Calendar.DATE:
			// Integer division truncates toward zero: 90000000 ms over MILLIS_IN_DAY (86400000)
			// gives 1 day, and -90000000 gives -1.
			d = (int) (t3 / MILLIS_IN_DAY);
			break;
		case Calendar.DAY_OF_YEAR:
			throw new UnsupportedOperationException();
		case Calendar.YEAR:
			throw new UnsupportedOperationException();
		case Calendar.HOUR_OF_DAY:
			d = (int) (t3 / MILLIS_IN_HOUR);
			break;
		case Calendar.MINUTE:
			d = (int) (t3 / MILLIS_IN_MINUTE);
			break;
		case Calendar.SECOND:
			d = (int) (t3 / MILLIS_IN_SECOND);
			break;
		case Calendar.MILLISECOND:
			d = 0;
			break;
		default:
			throw new IllegalArgumentException("日历参数 " + calendarField + " 是不被支持");
		}
		return d;
	}

	/**
	 * 校验日期字符串(yyyy-MM-dd类型)
	 *
	 * @param dateStr
	 *            待校验的日期字符串
	 * @return true or false
	 */
	public static boolean checkDate(String dateStr) {
		if (dateStr == null) {
			return false;
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat(FM); // 定义验证的格式
			// Strict parsing rejects out-of-range values such as month 13 or day 32, instead of
			// rolling them into the next month or year.
			dateFormat.setLenient(false); // 这里设置校验日历期为false
			try {
				// DateFormat.parse(String) need not consume the whole string, so a valid date
				// followed by extra characters still returns true.
				dateFormat.parse(dateStr); // 这里不检验返回的日历期，直接检验是否能按照dateFormat中设定的格式进行解析
				return true;
			} catch (ParseException e) {
				return false;
			}
		}
	}

	public static Date getDateByTimeStr(String timeStr) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStr);
	}

	/**
	 * 将传入的表示时间的字符串参数 解析成 毫秒数
	 * 
	 * @param timeStr
	 * @return
	 * @throws ParseException
	 */
	public static Long getMillisByTime(String timeStr) throws ParseException {
		Date date = getDateByTimeStr(timeStr);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.getTimeInMillis();
	}

	public static boolean isSameDate(long d1, long d2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(d1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(d2);
		boolean isSameY = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
		// Fields are compared in the device time zone, so two instants an hour apart differ in day
		// when midnight falls between them.
		boolean isSameM = isSameY
				&& c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
		boolean isSameD = isSameM
				&& c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
		return isSameD;
	}

	public static boolean isYesterday(String time) throws ParseException {
		// Returns true whenever now minus the parsed time is under 172800000 ms; a time in the
		// future gives a negative difference and also returns true.
		if (Calendar.getInstance().getTimeInMillis()
				- getDateByTimeStr(time).getTime() < 172800000) {
			return true;
		} else {
			return false;
		}
	}

	public static String getTimeFormatText(Date date) {
		if (date == null) {
			return "";
		}
		// These products fit in int; the largest, fm120, is 172800000 before it is widened to
		// long.
		long fm120 = 1000 * 60 * 60 * 24 * 2;
		long fm60 = 1000 * 60 * 60 * 24;
		long fm12 = 1000 * 60 * 60;
		long fm1 = 1000 * 60;
		long diff = new Date().getTime() - date.getTime();
		String text = "刚刚";
		// Branches run from the longest span to the shortest. For example, a diff of 5400000 ms
		// (90 minutes) passes only diff > fm12 and gives "1小时前", while anything up to one minute,
		// or a future date, keeps "刚刚".
		if (diff > MILLIS_IN_YEAR) {
			text = getDateFormat(date, "yyyy-MM-dd HH:mm");
		} else if (diff > fm120 * 1) {
			text = getDateFormat(date, "MM-dd HH:mm");
		} else if (diff > fm60 * 1) {
			text = "昨天" + getDateFormat(date, "HH:mm");
		} else if (diff > fm12) {
			text = diff / fm12 + "小时前";
		} else if (diff > fm1) {
			text = diff / fm1 + "分钟前";
		}

		return text;
	}

	public static String getTimeFormatText(String timeStr)
			throws ParseException {
		if (TextUtils.isEmpty(timeStr)) {
			return "";
		}
		return getTimeFormatText(getDateByTimeStr(timeStr));
	}
	public static String stringFormat(String timeStr) {
		   SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		   String dateString = "";
				try {
					SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = simpleFormatter.parse(timeStr);
					dateString = formatter.format(date);
				} catch (ParseException e) {
					// On a parse failure the stack trace is printed and an empty string is
					// returned.
					e.printStackTrace();
				}
		   return dateString;
	   }

	public static String getDateFormatterTime(long millis) {
		Date date = new Date(millis);
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		return dateFormat.format(date);
	}

	public static long getDateDifference(String latestTimeStr, String firstTimeStr) {
		long difference = 0;
		try {
			// If either string fails to parse, the result stays 0, the same as for two equal
			// times.
			difference = getMillisByTime(latestTimeStr) - getMillisByTime(firstTimeStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return difference;
	}
	
	public static String getDownTimer(long millis){
		// millis is in milliseconds, and hours are not capped at 24. For example, 3,725,000 ms gives
		// "01:02:05", and hours of 100 or more print three digits.
		long second = millis / 1000;
		long mine = second / 60;
		int h = (int)(mine / 60);
		// m and s are what remains after whole hours and whole minutes are removed, so each lies
		// in 0 to 59 for non-negative millis.
		int m = (int)(mine - h * 60);
		int s = (int)(second - h * 60 * 60 - m * 60);
		StringBuilder builder = new StringBuilder();
		if(h < 10 ){
			builder.append("0").append(h).append(":");
		}else {
			builder.append(h).append(":");
		}
		if(m < 10){
			builder.append("0").append(m).append(":");
		}else {
			builder.append(m).append(":");
		}
		if(s < 10){
			builder.append("0").append(s);
		}else {
			builder.append(s);
		}
		return builder.toString();
	}
}
