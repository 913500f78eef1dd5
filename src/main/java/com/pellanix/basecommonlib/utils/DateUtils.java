/*
 * Formats dates with fixed patterns and as relative Chinese phrases such as minutes ago, hours
 * ago, yesterday or days ago, and parses strings back into dates. The relative formatters take the
 * time elapsed until now and return for the first threshold it exceeds, checked from the largest
 * down, falling back to an absolute pattern for old dates. The string-based getTimeFormatText
 * reads its input as GMT+8 time, converts it to the device zone through TimeZoneUtil when the
 * device is elsewhere, and counts calendar days across local midnight. Two per-thread
 * SimpleDateFormat instances serve toDate and day comparisons; the other methods build a new
 * formatter per call.
 */
package com.pellanix.basecommonlib.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期 格式 转换
 */
public class DateUtils {

    private DateUtils() {
    }

    /*** 日期格式，年月日 */
    public static final String FM = "yyyy-MM-dd";

    /*** 日期格式，年月日 ,精确到秒 */
    public static final String SIMPLE = "yyyy-MM-dd HH:mm:ss";

    /**
     * 以字符表示的星期几
     */
    protected static final String[] M_NAME = new String[]{"日", "一", "二", "三",
            "四", "五", "六"};



    /***
     * 日期格式短，yyyyMMdd
     */
    public static final String DT_SHORT = "yyyyMMdd";

    /***
     * 日期格式长，yyyyMMddHHmmss
     */
    public static final String DT_LONG = "yyyyMMddHHmmss";

    /*** 一天的毫秒数 */
    public static final long MILLIS_IN_DAY = 1000L * 60L * 60L * 24L;

    /*** 一小时的毫秒数 */
    public static final long MILLIS_IN_HOUR = 1000L * 60L * 60L;

    /*** 一分钟的毫秒数 */
    public static final long MILLIS_IN_MINUTE = 1000L * 60L;

    /*** 一秒的毫秒数 */
    public static final long MILLIS_IN_SECOND = 1000L;

    /*** 一月的毫秒数（31天） */
    public static final long MILLIS_IN_MONTH = MILLIS_IN_DAY * 31L;

    /*** 一年的毫秒数（372天） */
    public static final long MILLIS_IN_YEAR = MILLIS_IN_DAY * 372L;

    /**
     * Each thread gets its own formatter on its first get(), so toDate can run on several threads
     * without sharing SimpleDateFormat state, which that class does not support.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormatter = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(SIMPLE);
        }
    };

    /**
     * Formats at day precision in the default zone; getTimeFormatText uses it both to test for the
     * same day and to print old dates.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormatter2 = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(FM);
        }
    };

    /**
     * 以指定的格式来格式化日期
     *
     * @param date   指定的日期
     * @param format 格式
     * @return String 日期字符串
     */
    public static String getDateFormat(Date date, String format) {
        // A new formatter per call uses the default locale and time zone; an invalid pattern
        // throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 返回当前日期，格式 yyyyMMdd
     */
    public static String getDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(DT_SHORT);
        return sdf.format(date);
    }

    /**
     * 传入字符串获得日期 默认格式：yyyy-MM-dd HH:mm:ss
     */
    public static Date getDateByTimeStr(String time) throws ParseException {
        // Throws ParseException, whereas toDate parses the same pattern and returns null on
        // failure.
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE);
        return format.parse(time);
    }

    /**
     * 传入字符串获得日期 默认格式：yyyy-MM-dd HH:mm，解析失败时返回当前时间
     */
    public static Date getDateByTimeYYYY_MM_DD_HH_MM(String timeYYYYMMDDHHMM) {
        // Because a failed parse returns the current time, callers cannot tell bad input from a
        // real current timestamp.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return format.parse(timeYYYYMMDDHHMM);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }


    /**
     * 以友好的方式显示时间
     */
    public static String getTimeFormatText(Date date) {
        if (date == null)
            return "";
        // A future date gives a negative delta and falls through to "刚刚". For example, 90 minutes
        // is 5,400,000 ms, and 5,400,000 / 3,600,000 = 1 hour ago. The yesterday branch covers 24
        // to 48 elapsed hours, not calendar days: 30 hours before 01:00 shows 昨天 19:00.
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta > MILLIS_IN_YEAR) {
            return getDateFormat(date, "yyyy-MM-dd HH:mm");
        }
        if (delta > 2 * MILLIS_IN_DAY) {
            return getDateFormat(date, "MM-dd HH:mm");
        }
        if (delta > MILLIS_IN_DAY) {
            return "昨天" + getDateFormat(date, "HH:mm");
        }
        if (delta > MILLIS_IN_HOUR) {
            return delta / (1000 * 60 * 60) + "小时前";
        }
        if (delta > MILLIS_IN_MINUTE) {
            return delta / (1000 * 60) + "分钟前";
        }
        return "刚刚";
    }

    /**
     * Same thresholds as getTimeFormatText(Date), but dates older than two days show only the
     * date, without the clock time.
     */
    public static String getTimeFormatTextReword(Date date) {
        if (date == null)
            return "";
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta > MILLIS_IN_YEAR) {
            return getDateFormat(date, "yyyy-MM-dd");
        }
        if (delta > 2 * MILLIS_IN_DAY) {
            return getDateFormat(date, "MM-dd");
        }
        if (delta > MILLIS_IN_DAY) {
            return "昨天" + getDateFormat(date, "HH:mm");
        }
        if (delta > MILLIS_IN_HOUR) {
            return delta / (1000 * 60 * 60) + "小时前";
        }
        if (delta > MILLIS_IN_MINUTE) {
            return delta / (1000 * 60) + "分钟前";
        }
        return "刚刚";
    }

    /**
     * Bounded by the 31-day MILLIS_IN_MONTH. From two days on it reports whole elapsed days,
     * truncated: 60 hours is 60 / 24 = 2, giving 2天前.
     */
    public static String getTimeNewFormatText(Date date) {
        if (date == null)
            return "";
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta > MILLIS_IN_MONTH) {
            return getDateFormat(date, "yyyy-MM-dd");
        }
        if (delta > 2 * MILLIS_IN_DAY) {
            return delta / MILLIS_IN_DAY + "天前";
        }
        if (delta > MILLIS_IN_DAY) {
            return "昨天";
        }
        if (delta > MILLIS_IN_HOUR) {
            return delta / (1000 * 60 * 60) + "小时前";
        }
        if (delta > MILLIS_IN_MINUTE) {
            return delta / (1000 * 60) + "分钟前";
        }
        return "刚刚";
    }


    /**
     * 按 yyyy-MM-dd HH:mm:ss 解析字符串为日期，失败返回 null
     */
    public static Date toDate(String dateStr) {
        return toDate(dateStr, dateFormatter.get());
    }

    /**
     * Only ParseException becomes null; df is used as given, so it must not be shared across
     * threads while parsing.
     */
    public static Date toDate(String dateStr, SimpleDateFormat df) {
        try {
            return df.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getTimeFormatText(String dateString) {
        Date date;
        if (TimeZoneUtil.isInEasternEightZones()) {
            // 若为东八区则时间不用转换，用中转方法DateUtils.toDate()确保时间日期能被正常格式转化
            date = toDate(dateString);
        } else {
            // The source zone is fixed at GMT+08, so the string is read as China time and shifted
            // into the device zone.
            date = TimeZoneUtil.transformTime(toDate(dateString),
                    TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
        }
        if (date == null) {
            return "Unknown";
        }
        Calendar curCalendar = Calendar.getInstance();
        // The same calendar day in the device zone gives minutes or hours since the date. For
        // example, 150 seconds is 150000 / 60000 = 2, giving 2分钟前; under 60 seconds gives 刚刚.
        if (dateFormatter2.get().format(curCalendar.getTime())
                .equals(dateFormatter2.get().format(date))) {
            long diff = curCalendar.getTimeInMillis() - date.getTime();
            int hour = (int) (diff / (1000 * 60 * 60));
            if (hour == 0) {
                if ((curCalendar.getTimeInMillis() - date.getTime()) < 1000 * 60) {
                    return "刚刚";
                } else {
                    return Math.max(
                            ((curCalendar.getTimeInMillis() - date.getTime()) / (1000 * 60)),
                            1) + "分钟前";
                }
            } else {
                return hour + "小时前";
            }
        }
        // Day numbers are epoch-millis shifted by the local zone offset and divided by a day, so
        // the boundary falls at local midnight.
        long startTime = (date.getTime() + TimeZone.getDefault().getOffset(date.getTime()))
                / (3600 * 1000 * 24);
        long endTime = (curCalendar.getTimeInMillis()
                + curCalendar.getTimeZone().getOffset(curCalendar.getTimeInMillis()))
                / (3600 * 1000 * 24);
        // Counts local midnights crossed, not elapsed time: 23:00 to 01:00 the next day gives days
        // 1 and so 昨天. A date on a later day than today gives negative days and, like 31 or more
        // days, falls through to the yyyy-MM-dd form.
        int days = (int) (endTime - startTime);
        String returnDateStr = "未知";
        if (days == 0) {
            long diff = curCalendar.getTimeInMillis() - date.getTime();
            int hour = (int) (diff / (1000 * 60 * 60));
            if (hour == 0) {
                if ((curCalendar.getTimeInMillis() - date.getTime()) < 1000 * 60) {
                    returnDateStr = "刚刚";
                } else {
                    returnDateStr = Math.max(
                            ((curCalendar.getTimeInMillis() - date.getTime()) / (1000 * 60)),
                            1) + "分钟前";
                }
            } else {
                returnDateStr = hour + "小时前";
            }
        } else if (days == 1) {
            returnDateStr = "昨天";
        } else if (days >= 2 && days < 31) {
            returnDateStr = days + "天前";
        } else {
            returnDateStr = dateFormatter2.get().format(date);
        }
        return returnDateStr;
    }

    /***
     * 判断两个时间戳的时间是否为同一天, 需要精确到天
     */
    public static boolean isSameDate(long t1, long t2) {
        // Both calendars use the default zone, so the comparison is by local date. 23:30 and 00:10
        // on the next local day differ, although only 40 minutes apart.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(t1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(t2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                &&
                c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }
}
