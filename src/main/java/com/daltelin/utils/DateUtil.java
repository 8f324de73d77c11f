/*
 * Converts between Date objects, epoch milliseconds and date text, and computes day boundaries,
 * day offsets and ages. All date-to-text conversion goes through format, which builds a new
 * China-locale SimpleDateFormat on every call, so no formatter is shared between threads. Text of
 * unknown shape goes through toDate. toDate tries digit strings first and then each entry of
 * PARSE_PATTERNS, each time using the strict whole-string parse. Methods that take an explicit
 * pattern call parse directly. Unreadable input becomes null internally, and each public method
 * turns that null into "", 0, today or an exception.
 */
package com.daltelin.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类
 * 按中文区域格式化（"E" 得 "星期四"）；时间文本默认格式 yyyy-MM-dd HH:mm:ss，日期默认 yyyy-MM-dd；纯数字文本按毫秒数（8位为yyyyMMdd，14位为yyyyMMddHHmmss）读取
 */
public class DateUtil {

	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String LONG_TIME_PATTERN = "yyyyMMddHHmmss";

	/**
	 * parse rejects leftover text, so each entry matches only its exact shape. For example,
	 * "2024-01-01 08:00" fails the first entry and is taken by the second.
	 */
	private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};

	/**
	 * 按格式输出，格式为空时用 yyyy-MM-dd HH:mm:ss
	 */
	public static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		// A null date gives "" instead of an exception. An empty pattern falls back to the full
		// date-time pattern.
		return new SimpleDateFormat(StringUtil.isEmpty(pattern) ? DATE_TIME_PATTERN : pattern, Locale.CHINA).format(date);
	}

	public static String dateToString(Date date, String pattern) {
		return format(date, pattern);
	}

	public static String date2String(Date date, String pattern) {
		return format(date, pattern);
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getDateTime() {
		return format(new Date(), DATE_TIME_PATTERN);
	}

	/**
	 * 当前时间按格式输出
	 */
	public static String getDateTime(String pattern) {
		return format(new Date(), pattern);
	}

	/**
	 * 毫秒数按格式输出
	 */
	public static String getDateTime(long millis, String pattern) {
		return format(new Date(millis), pattern);
	}

	/**
	 * 毫秒数按格式输出；0（请求参数的默认值）表示当前时间
	 */
	public static String timeMillis2String(long millis, String pattern) {
		// Because 0 means now, the epoch itself can never be formatted here. Negative values are
		// formatted as given.
		return format(millis == 0 ? new Date() : new Date(millis), pattern);
	}

	/**
	 * 毫秒数文本（或已格式化的时间文本）按格式输出；无法识别时为 ""
	 */
	public static String timeMillis2String(String millis, String pattern) {
		// Goes through toDate, so "20240101" is read as a calendar date while "1704067200000" is
		// read as milliseconds.
		return format(toDate(millis), pattern);
	}

	/**
	 * 当前时间 yyyyMMddHHmmss
	 */
	public static String getNowLongTime() {
		return format(new Date(), LONG_TIME_PATTERN);
	}

	/**
	 * 时间（毫秒数或时间文本）转 yyyyMMddHHmmss；无法识别时为 ""
	 */
	public static String changeLongTimeFormat(String time) {
		return format(toDate(time), LONG_TIME_PATTERN);
	}

	/**
	 * yyyy-MM-dd HH:mm:ss 文本转 yyyyMMdd，格式不符时抛出 ParseException
	 */
	public static String changeFormat(String time) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA);
		// Non-lenient, so "2024-02-30 10:00:00" throws instead of rolling over into March.
		sdf.setLenient(false);
		return format(sdf.parse(time), "yyyyMMdd");
	}

	public static String changeFormatyyyyMMdd(Date date) {
		return format(date, "yyyyMMdd");
	}

	/**
	 * 毫秒数转 Mirth 查询用的 yyyyMMddHHmmss，0 或负数为 ""
	 */
	public static String getMirthDate(long millis) {
		// An unset time (0 or negative) becomes "" so the epoch is never sent as a query bound.
		if (millis <= 0) {
			return "";
		}
		return format(new Date(millis), LONG_TIME_PATTERN);
	}

	/**
	 * 时间文本（或毫秒数文本）转毫秒数文本；纯数字按毫秒数原样返回，无法解析时原样返回
	 */
	public static String getTimeStamp(String time, String pattern) {
		// Digit-only text is treated as milliseconds already and returned untouched, surrounding
		// spaces included. A leading minus does not match this check, so "-5" goes on to parsing
		// and comes back as "-5" through toDate.
		if (StringUtil.isEmpty(time) || time.trim().matches("\\d+")) {
			return time;
		}
		// The caller's pattern is tried first. toDate is the fallback, so common shapes such as
		// "2024/01/01" still convert even when pattern differs. Text that neither accepts is
		// returned unchanged rather than reported.
		Date date = parse(time.trim(), pattern);
		if (date == null) {
			date = toDate(time);
		}
		return date == null ? time : String.valueOf(date.getTime());
	}

	/**
	 * 按格式解析为毫秒数，无法解析时抛出 IllegalArgumentException
	 */
	public static long stringDate2Millis(String time, String pattern) {
		return string2Date(time, pattern).getTime();
	}

	/**
	 * 按格式解析，无法解析时抛出 IllegalArgumentException
	 */
	public static Date string2Date(String time, String pattern) {
		// A null time skips parsing and ends in the same exception as text that does not match
		// pattern exactly.
		Date date = time == null ? null : parse(time.trim(), pattern);
		if (date == null) {
			throw new IllegalArgumentException("时间格式错误: " + time + " (" + pattern + ")");
		}
		return date;
	}

	/**
	 * 按格式解析，无法解析时为 null
	 */
	public static Date stringToDate(String time, String pattern) {
		return time == null ? null : parse(time.trim(), pattern);
	}

	/**
	 * 毫秒数、yyyyMMdd 或 yyyy-MM-dd... 文本统一转为 yyyy-MM-dd
	 */
	public static String formatData(String time) {
		return format(toDate(time), DATE_PATTERN);
	}

	/**
	 * 当前时间的日志文本
	 */
	public static String currentTimestamp() {
		return format(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");
	}

	public static Date getCurrentDate() {
		return new Date();
	}

	public static String getNowYear() {
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	public static int getDayOfYear() {
		return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}

	public static int getDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 今天 00:00:00.000 的毫秒数
	 */
	public static long getCurrentBeginMillis() {
		return beginOfDay(new Date()).getTimeInMillis();
	}

	/**
	 * 今天 23:59:59.999 的毫秒数
	 */
	public static long getCurrentEndMillis() {
		return endOfDay(new Date()).getTimeInMillis();
	}

	/**
	 * 指定日期当天开始的毫秒数；无法识别时为今天
	 */
	public static long getTargetDateBeginMillis(String time) {
		Date date = toDate(time);
		return beginOfDay(date == null ? new Date() : date).getTimeInMillis();
	}

	/**
	 * 指定日期当天结束的毫秒数；无法识别时为今天
	 */
	public static long getTargetDateEndMillis(String time) {
		Date date = toDate(time);
		return endOfDay(date == null ? new Date() : date).getTimeInMillis();
	}

	/**
	 * 当前时间往前 hours 小时，按格式输出
	 */
	public static String getTargetDateTime(int hours, String pattern) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, -hours);
		return format(c.getTime(), pattern);
	}

	/**
	 * 当前时间加 minutes 分钟的毫秒数（可为负）
	 */
	public static long getCurAddMinMillis(int minutes) {
		// The 60L factor forces long arithmetic, so large minute counts do not overflow int. For
		// example, 90 minutes adds 5,400,000 ms.
		return System.currentTimeMillis() + minutes * 60L * 1000L;
	}

	/**
	 * startMillis 加 minutes 分钟是否仍晚于当前时间
	 */
	public static boolean addMinThanCurrent(long startMillis, int minutes) {
		return startMillis + minutes * 60L * 1000L > System.currentTimeMillis();
	}

	/**
	 * 当前时间是否已到 HH:mm（或 HH:mm:ss），是为1，否为0；无法识别时为0
	 */
	public static int compareDateWithCur(String time) {
		if (StringUtil.isEmpty(time)) {
			return 0;
		}
		// Splits on colons into hours, then optional minutes and seconds, and ignores any parts
		// after the third. For example, "8:30" gives a target of 8*3600 + 30*60 = 30600 seconds
		// after midnight. ":30" yields an empty hour part and therefore 0.
		String[] parts = time.trim().split(":");
		try {
			int target = Integer.parseInt(parts[0].trim()) * 3600
					+ (parts.length > 1 ? Integer.parseInt(parts[1].trim()) * 60 : 0)
					+ (parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0);
			Calendar c = Calendar.getInstance();
			// Compares seconds since local midnight, so after midnight the result drops back to 0
			// until the target time is reached again.
			int now = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
			return now >= target ? 1 : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 是否为今天
	 */
	public static boolean isToday(String time) {
		Date date = toDate(time);
		// Compares calendar days in the default time zone by formatting both dates as yyyy-MM-dd,
		// so the time of day is ignored.
		return date != null && format(date, DATE_PATTERN).equals(format(new Date(), DATE_PATTERN));
	}

	/**
	 * 日期加减天数后按格式输出（格式为空时 yyyy-MM-dd）；date 为空时从今天算
	 */
	public static String getNextStrDate(String date, int days, String pattern) {
		// An empty date means today. A non-empty date that toDate cannot read gives "" rather than
		// falling back to today.
		Date base = StringUtil.isEmpty(date) ? new Date() : toDate(date);
		if (base == null) {
			return "";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(base);
		// Calendar.add carries across month and year ends. For example, "2024-01-31" plus 1 day
		// gives "2024-02-01", and -1 from "2024-03-01" gives "2024-02-29".
		c.add(Calendar.DAY_OF_MONTH, days);
		return format(c.getTime(), StringUtil.isEmpty(pattern) ? DATE_PATTERN : pattern);
	}

	/**
	 * 日期加 days 天后按格式输出，如 "MM月dd日 "、"E"（星期）
	 */
	public static String getOneWeekInfo(String date, String pattern, int days) {
		Date base = toDate(date);
		if (base == null) {
			return "";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(base);
		c.add(Calendar.DAY_OF_MONTH, days);
		return format(c.getTime(), pattern);
	}

	/**
	 * 日期加 days 天后当天开始的毫秒数；无法识别时为0
	 */
	public static long getWeekInfo(String date, int days) {
		Date base = toDate(date);
		if (base == null) {
			return 0;
		}
		// Truncated to midnight before the days are added, so the result is the start of the
		// target day whatever the time in the input.
		Calendar c = beginOfDay(base);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	/**
	 * 从 "yyyy-MM-dd HH:mm" 起每隔 minutes 分钟取一个时间，共 count+1 个（HH:mm），
	 * 第 i 段为 [i, i+1]
	 */
	public static List<String> dateAddMin(String startTime, int minutes, int count) {
		List<String> list = new ArrayList<>();
		Date start = toDate(startTime);
		if (start == null) {
			return list;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(start);
		// Both ends are included, which is why there are count+1 entries. For example, start 08:00
		// with minutes 30 and count 2 gives [08:00, 08:30, 09:00]. A negative count gives an empty
		// list.
		for (int i = 0; i <= count; i++) {
			list.add(format(c.getTime(), "HH:mm"));
			c.add(Calendar.MINUTE, minutes);
		}
		return list;
	}

	/**
	 * 日期加减年
	 */
	public static Date addYear(Date date, int years) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.add clamps the day, so 2024-02-29 plus 1 year gives 2025-02-28.
		c.add(Calendar.YEAR, years);
		return c.getTime();
	}

	/**
	 * 两个毫秒数相差的整天数（不计正负）
	 */
	public static int daysBetween(long millis1, long millis2) {
		// Integer division of the absolute gap, so 47 hours counts as 1 day. Days are fixed
		// 24-hour spans, not calendar dates.
		return (int) (Math.abs(millis2 - millis1) / (24L * 60 * 60 * 1000));
	}

	/**
	 * 按出生日期（yyyy-MM-dd）计算周岁；无法识别时为0
	 */
	public static int getage(String birthdate) {
		Date birth = toDate(birthdate);
		if (birth == null) {
			return 0;
		}
		Calendar now = Calendar.getInstance();
		Calendar b = Calendar.getInstance();
		b.setTime(birth);
		// Takes the year difference, then subtracts one if this year's birthday (same month and
		// day) has not been reached yet. For example, someone born 2000-06-15 is 24-1 = 23 on
		// 2024-06-14. A birth date in the future is clamped to 0.
		int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == b.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return Math.max(age, 0);
	}

	private static Calendar beginOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Fields are cleared in the default time zone, so "start of day" is local midnight.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	private static Calendar endOfDay(Date date) {
		Calendar c = beginOfDay(date);
		// Adds a day to local midnight, then steps back one millisecond to give 23:59:59.999 of
		// the same day.
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MILLISECOND, -1);
		return c;
	}

	/**
	 * 严格按格式解析整个文本，失败为 null
	 */
	private static Date parse(String time, String pattern) {
		if (time == null || StringUtil.isEmpty(pattern)) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		// Non-lenient parsing rejects impossible values such as month 13. The ParsePosition check
		// below rejects any trailing text, so "2024-01-01x" gives null. Failure never throws.
		sdf.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date date = sdf.parse(time, pos);
		return pos.getIndex() == time.length() ? date : null;
	}

	/**
	 * 识别毫秒数（1970 年前为负数）、yyyyMMdd（不是有效日期的 8 位数按毫秒数）、yyyyMMddHHmmss 和常见的日期时间文本；无法识别时为 null
	 */
	private static Date toDate(String time) {
		if (StringUtil.isEmpty(time)) {
			return null;
		}
		String t = time.trim();
		// Optional minus, then digits. Eight digits that form a valid date are read as yyyyMMdd.
		// Fourteen digits are read as yyyyMMddHHmmss and give null if invalid, with no fallback.
		// Every other length is read as epoch milliseconds.
		if (t.matches("-?\\d+")) {
			if (t.matches("\\d{8}") && parse(t, "yyyyMMdd") != null) {
				return parse(t, "yyyyMMdd");
			}
			if (t.matches("\\d{14}")) {
				return parse(t, LONG_TIME_PATTERN);
			}
			// At most 18 characters always fits in a long, so parseLong cannot overflow. Longer
			// digit strings give null.
			return t.length() > 18 ? null : new Date(Long.parseLong(t));
		}
		// 数据库时间的小数秒，如 "2024-01-01 08:00:00.0"
		t = t.replaceFirst("^(\\d{4}[-/]\\d{1,2}[-/]\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2})\\.\\d+$", "$1");
		// The first pattern that consumes the whole text wins. If none does, the result is null.
		for (String p : PARSE_PATTERNS) {
			Date date = parse(t, p);
			if (date != null) {
				return date;
			}
		}
		return null;
	}
}
