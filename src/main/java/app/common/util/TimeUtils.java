/*
 * Formats and parses dates for display, mostly as Chinese relative labels such as minutes, hours
 * or days ago. The Date-based formatRelative methods bucket the elapsed milliseconds against the
 * constants. formatRelativeTime(String) parses a FORMAT_DATE_TIME string, shifts it from GMT+08
 * when TimeZoneUtils reports another zone, and compares calendar days. SimpleDateFormat instances
 * are either made new per call or kept per thread in the two ThreadLocals, and tryParseDate turns
 * a parse failure into null.
 */
package app.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间日期处理工具类
 *
 */

public class TimeUtils {
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60000;
    public static final long MILLIS_PER_HOUR = 3600000;
    public static final long MILLIS_PER_DAY = 86400000;
    /**
     * 31 days is 2678400000 ms.
     */
    public static final long MILLIS_PER_31_DAYS = 31 * MILLIS_PER_DAY;
    /**
     * 372 days is 32140800000 ms, beyond int range; the long MILLIS_PER_DAY keeps the product in
     * long arithmetic.
     */
    public static final long MILLIS_PER_372_DAYS = 372 * MILLIS_PER_DAY;

    public static final String FORMAT_FULL_COMPACT = "yyyyMMddHHmmss";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_COMPACT = "yyyyMMdd";
    public static final String FORMAT_DATE = "yyyy-MM-dd";

    /**
     * Index 0 is Sunday (日), running to index 6, Saturday (六).
     */
    public static final String[] WEEKDAY_NAMES =
            new String[] { "日", "一", "二", "三", "四", "五", "六" };

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own cached instance.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMATS =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    return new SimpleDateFormat(FORMAT_DATE_TIME);
                }
            };

    public static final ThreadLocal<SimpleDateFormat> DATE_FORMATS =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    return new SimpleDateFormat(FORMAT_DATE);
                }
            };

    public static String format2(Date date, String format) {
        // Builds a new formatter on each call, in the default time zone.
        return new SimpleDateFormat(format).format(date);
    }

    public static Date parseDateMinute(String formatted) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(formatted);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable string yields the current time, not null or an exception.
            date = new Date();
        }
        return date;
    }

    /**
     * 获取指定时间和当前时间相差多少
     *
     */
    public static String formatRelativeTime(Date date) {
        if (date == null) {
            return "";
        }

        // A future date gives a negative difference and so "刚刚".
        long millis = System.currentTimeMillis() - date.getTime();

        // Thresholds are strict and divisions truncate: exactly 2 days (172800000 ms) gives "昨天",
        // 3.5 days gives "3天前", and 150 minutes gives "2小时前".
        if (millis > MILLIS_PER_31_DAYS) {
            return format2(date, "yyyy-MM-dd");
        }
        else if (millis > 2 * MILLIS_PER_DAY) {
            return millis / MILLIS_PER_DAY + "天前";
        }
        else if (millis > MILLIS_PER_DAY) {
            return "昨天";
        }
        else if (millis > MILLIS_PER_HOUR) {
            return millis / MILLIS_PER_HOUR + "小时前";
        }
        else if (millis > MILLIS_PER_MINUTE) {
            return millis / MILLIS_PER_MINUTE + "分钟前";
        }
        else {
            return "刚刚";
        }
    }

    /**
     * Parses a date from the {@link #FORMAT_DATE_TIME}
     * style string.
     * @param formatted Formatted String
     * @return Parsed Date, or null if it cannot be parsed
     *
     */
    public static Date parseDateTimeCached(String formatted) {
        // Reuses this thread's FORMAT_DATE_TIME formatter and returns null when parsing fails.
        SimpleDateFormat format = DATE_TIME_FORMATS.get();

        return tryParseDate(formatted, format);
    }

    /**
     * Formats today's date into a {@link #FORMAT_DATE_COMPACT} style String.
     *
     */
    public static String getTodayCompact() {
        Date now = new Date();

        String format = new SimpleDateFormat(FORMAT_DATE_COMPACT).format(now);

        return format;
    }

    /**
     * 获取指定时间和当前时间相差多少
     */
    public static String formatRelativeDate(Date date) {
        if (date == null) {
            return "";
        }

        long millis = System.currentTimeMillis() - date.getTime();

        // Same buckets as formatRelativeTime(Date), but older dates show as MM-dd up to 372 days
        // and with a year only beyond that.
        if (millis > MILLIS_PER_372_DAYS) {
            return format2(date, "yyyy-MM-dd");
        } else if (millis > 2 * MILLIS_PER_DAY) {
            return format2(date, "MM-dd");
        } else if (millis > MILLIS_PER_DAY) {
            return "昨天" + format2(date, "HH:mm");
        } else if (millis > MILLIS_PER_HOUR) {
            return millis / MILLIS_PER_HOUR + "小时前";
        } else if (millis > MILLIS_PER_MINUTE) {
            return millis / MILLIS_PER_MINUTE + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * Parses a date from the {@link #FORMAT_DATE_TIME} style string.
     * @param formatted Formatted String
     * @return Parsed Date
     * @throws ParseException If the supplied String cannot be parsed
     */
    public static Date parseDateTime(String formatted) throws ParseException {
        // Unlike parseDateTimeCached, a failure surfaces as ParseException.
        return new SimpleDateFormat(FORMAT_DATE_TIME).parse(formatted);
    }

    /**
     * 获取指定时间和当前时间相差多少,并根据国内或者国际版本进行转义
     */
    public static String formatRelativeTime(String formatted) {

        Date inputDate = null;

        // Both branches parse the string the same way; the result is shifted only outside GMT+8.
        if (TimeZoneUtils.isGmt8TimeZone()) {
            inputDate = parseDateTimeCached(formatted);
        } else {
            // convert GMT+08 to the default time zone
            inputDate = parseDateTimeCached(formatted);
            inputDate = TimeZoneUtils.convertTimeZone(inputDate,
                    TimeZone.getTimeZone("GMT+08"),
                    TimeZone.getDefault());

        }

        if (inputDate == null) {
            // A string that fails to parse gives "Unknown".
            return "Unknown";
        }

        String nearDay = "刚刚";
        Calendar cal = Calendar.getInstance();

        // The same-day test compares yyyy-MM-dd strings in the default zone.
        if (DATE_FORMATS.get().format(cal.getTime())
                .equals(DATE_FORMATS.get().format(inputDate))) {
            // Whole hours, truncated: 59 minutes gives 0 and falls to the minute wording, while 61
            // minutes gives "1小时前".
            int hour = (int) ((cal.getTimeInMillis() - inputDate.getTime()) / (60 * 60 * 1000));
            if (hour == 0) {
                if (cal.getTimeInMillis() - inputDate.getTime() < 1 * 60 * 1000) {
                    nearDay = "刚刚";
                } else {
                    // Here the difference is at least 60000 ms, so the minute count is already 1
                    // or more.
                    nearDay = Math.max((cal.getTimeInMillis() - inputDate.getTime())
                            / (60 * 1000), 1)
                            + "分钟前";
                }
            } else {
                nearDay = hour + "小时前";
            }
        } else {
            // Day numbers are epoch-millis shifted by the local zone offset and divided by
            // 86400000, so days split at local midnight.
            int day = (int) ((inputDate.getTime() + TimeZone.getDefault().getOffset(inputDate.getTime())) / (24 * 60 * 60 * 1000));
            int todayDay = (int) ((cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis())) / (24 * 60 * 60 * 1000));

            // Example: an input of 23:00 yesterday with now at 01:00 gives diffDay 1, so "昨天" even
            // though only two hours passed.
            int diffDay = todayDay - day;

            // A diffDay of 0 here gets the same hour and minute wording as the same-date branch
            // above.
            if (diffDay == 0) {
                int hour = (int) ((cal.getTimeInMillis() - inputDate.getTime()) / (60 * 60 * 1000));
                if (hour == 0) {
                    if (cal.getTimeInMillis() - inputDate.getTime() < 1 * 60 * 1000) {
                        nearDay = "刚刚";
                    } else {
                        nearDay = Math.max((cal.getTimeInMillis() - inputDate.getTime())
                                / (60 * 1000), 1)
                                + "分钟前";
                    }
                } else {
                    nearDay = hour + "小时前";
                }
            } else if (diffDay == 1) {
                nearDay = "昨天";
            } else if (diffDay >= 2 && diffDay < 31) {
                // 2 to 30 days read as "N天前"; 31 days or more, or a negative difference from a
                // future date, fall to a yyyy-MM-dd date.
                nearDay = diffDay + "天前";
            } else {
                nearDay = DATE_FORMATS.get().format(inputDate);
            }
        }

        return nearDay;
    }

    /**
     * 获取指定时间和当前时间相差多少
     */
    public static String formatRelativeDateTime(Date date) {
        if (date == null) {
            return "";
        }

        long millis = System.currentTimeMillis() - date.getTime();

        // Like formatRelativeDate, but each absolute form also carries HH:mm.
        if (millis > MILLIS_PER_372_DAYS) {
            return format2(date, "yyyy-MM-dd HH:mm");
        } else if (millis > 2 * MILLIS_PER_DAY) {
            return format2(date, "MM-dd HH:mm");
        } else if (millis > MILLIS_PER_DAY) {
            return "昨天" + format2(date, "HH:mm");
        } else if (millis > MILLIS_PER_HOUR) {
            return millis / MILLIS_PER_HOUR + "小时前";
        } else if (millis > MILLIS_PER_MINUTE) {
            return millis / MILLIS_PER_MINUTE + "分钟前";
        } else {
            return "刚刚";
        }
    }

    public static Date tryParseDate(String formatted, SimpleDateFormat format) {
        try {
            // A ParseException becomes null; callers such as formatRelativeTime(String) test for
            // it.
            return format.parse(formatted);
        }
        catch (ParseException e) {
            return null;
        }
    }

    public static boolean isSameDay(long t1, long t2) {

        // Both instants are read in the default zone, so 23:59 and 00:01 the next morning are
        // different days even though only two minutes apart.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(t1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(t2);

        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDay = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return sameYear && sameMonth && sameDay;
    }
}
