/*
 * Date helpers reached through INSTANCE that parse strings with SimpleDateFormat patterns, read
 * fields from a default-zone Calendar, shift dates by Calendar units and format the results back
 * to strings. Most string-based methods go through parseCalendar or parseDateTime, so a text that
 * does not match its pattern surfaces as ParseException to the caller. getMonthDay,
 * convertDateIfNeeded and getDateRange instead catch the failure and return an empty string, null
 * or the list built so far. Every formatting method builds a fresh SimpleDateFormat except
 * formatDateWithFormat, which uses the caller's, so no formatter is kept between calls. Relative
 * texts, differences and durations use the fixed millisecond constants rather than calendar
 * arithmetic.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.download.util.CommonUtils;

/**
 * 时间辅助类
 */
public final class DateUtils {

    private DateUtils() {
    }

    public final static long MILLIS_PER_SECOND = 1000L;
    public final static long MILLIS_PER_MINUTE = 60000L;
    public final static long MILLIS_PER_HOUR = 3600000L;
    public final static long MILLIS_PER_DAY = 86400000L;
    /**
     * Derived day multiples; 31 days is 2,678,400,000 ms, which is past the int range, so the long
     * type of MILLIS_PER_DAY is what keeps this product from overflowing.
     */
    public final static long MILLIS_PER_31_DAYS = 31 * MILLIS_PER_DAY;
    /**
     * 372 days is the age past which formatRelativeTime stops dropping the year from its output.
     */
    public final static long MILLIS_PER_372_DAYS = 372 * MILLIS_PER_DAY;

    /**
     * Compact patterns have no separators, giving 14 digits for date-time and 8 for date; the
     * dashed ones are the defaults for parseDateTime, parseDateOnly and getDateRange.
     */
    public static final String FORMAT_COMPACT_DATETIME = "yyyyMMddHHmmss";
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_COMPACT_DATE = "yyyyMMdd";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_MONTH_DAY = "MM.dd";

    /**
     * The constructor is private, so this is the only instance and the non-static methods are
     * reached through it.
     */
    public static final DateUtils INSTANCE = new DateUtils();

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday 1 through
     * Saturday 7; index 0 is Sunday.
     */
    public static final String[] WEEKDAY_NAMES =
            {"日", "一", "二", "三", "四", "五", "六"};


    @NotNull
    public String convertDateFormat(String dateStr, String from, String to) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(from);
        Date date = sdf.parse(dateStr);
        sdf = new SimpleDateFormat(to);
        return sdf.format(date);
    }

    @NotNull
    public String[] getWeekdayNames() {
        return WEEKDAY_NAMES;

    }

    @NotNull
    public Date parseDate(String baseDate, String baseFormat) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(baseFormat);
        return sdf.parse(baseDate);
    }

    public int getDayOfMonth(String baseDate, String baseFormat) throws ParseException {

        Calendar calendar = parseCalendar(baseDate, baseFormat);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getMonth(String baseDate, String baseFormat) throws ParseException {
        Calendar calendar = parseCalendar(baseDate, baseFormat);
        // Calendar.MONTH is zero-based, so adding 1 yields 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDayOfWeek(String baseDate, String baseFormat) throws ParseException {

        Calendar calendar = parseCalendar(baseDate, baseFormat);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public String getWeekdayName(String baseDate, String baseFormat) throws ParseException {
        // A Wednesday has DAY_OF_WEEK 4, giving index 3 and the text 星期三.
        int idx = getDayOfWeek(baseDate, baseFormat) - 1;
        return "星期" + WEEKDAY_NAMES[idx];
    }

    /**
     * Get week of year
     */
    public int getWeekOfYear(String baseDate, String baseFormat) throws ParseException {
        // WEEK_OF_YEAR here follows the default locale's first weekday and minimal-days rule,
        // unlike getWeekOfYearMondayFirst.
        Calendar calendar = parseCalendar(baseDate, baseFormat);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public int getYear(String baseDate, String baseFormat) throws ParseException {

        Calendar calendar = parseCalendar(baseDate, baseFormat);
        return calendar.get(Calendar.YEAR);
    }

    public boolean isValidDate(String baseDate, String baseFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(baseFormat);
        // Strict mode rejects values such as month 13 that a lenient parse would roll into the
        // next year; parse(String) still only needs the pattern to match a prefix of the text.
        sdf.setLenient(false);
        try {
            Date date = sdf.parse(baseDate);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    @NotNull
    public String reformatDate(String baseDate, String baseFormat) throws ParseException {

        // Parsing and formatting with one pattern normalises lenient overflow: month 1 day 32
        // comes back as month 2 day 01.
        SimpleDateFormat sdf = new SimpleDateFormat(baseFormat);
        Date date = sdf.parse(baseDate);
        return sdf.format(date);
    }

    public int getDayOfWeek(Date baseDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    @NotNull
    public String getWeekdayName(Date baseDate) {
        int idx = getDayOfWeek(baseDate) - 1;
        return "星期" + WEEKDAY_NAMES[idx];
    }

    /**
     * 计算日期是该年中的第几周
     */
    public int getWeekOfYear(Date baseDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public int getWeekOfYearMondayFirst(Date date) {

        Calendar calendar = new GregorianCalendar();
        // Monday-first weeks with 7 minimal days make week 1 the first full Monday-to-Sunday week
        // of the year; days before it count as the previous year's last week.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_YEAR);

    }

    public int getYear(Date baseDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        return calendar.get(Calendar.YEAR);
    }

    @NotNull
    public String getMonthDay(String baseDate) {

        // Expects yyyy-MM-dd input and returns MM.dd; a parse failure is printed and gives an
        // empty string.
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_MONTH_DAY);//设置日期格式
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_DATE);
            Date date = simpleDateFormat.parse(baseDate);
            return df.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @NotNull
    public String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    @NotNull
    public String formatDateWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    @NotNull
    public String formatMondayOfWeek(int year, int weekOfYear, String format) throws ParseException {

        // The Calendar starts at the current time, so the time of day is kept and only year, week
        // and weekday are replaced before the lenient calendar resolves them under default-locale
        // week rules.
        Calendar c = Calendar.getInstance();

        c.set(Calendar.YEAR, year);
        c.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);//取该周的周一
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(c.getTime());
    }

    @NotNull
    public String randomSuffix() {
        // Yields 0 to 999 without zero padding, so the suffix is one to three digits long.
        Random rad = new Random();
        return Integer.toString(rad.nextInt(1000));
    }

    /**
     * 按日历变量 calendarVar ,增加 Quantity
     */

    @NotNull
    public String addToDateString(String baseDate, String baseFormat, int Quantity, int calendarVar) throws ParseException {

        // Calendar.add carries into larger fields and clamps the day, so adding one MONTH to a
        // 31st whose next month is shorter gives that month's last day; the result is printed in
        // the input pattern.
        Calendar calendar = parseCalendar(baseDate, baseFormat); //建立一个日历

        calendar.add(calendarVar, Quantity);
        SimpleDateFormat sdf = new SimpleDateFormat(baseFormat);
        return sdf.format(calendar.getTime());
    }

    @NotNull
    public String getCurrentDateTimeCompact() {
        Date date = new Date();//取时间
        // Current local time as 14 digits in FORMAT_COMPACT_DATETIME.
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_COMPACT_DATETIME);//设置日期格式
        return df.format(date);// new Date()为获取当前系统时间
    }


    /**
     * 处理时间为相对时间描述
     */
    public String formatNormalized(String timeStr) throws ParseException {
        // Null or empty input returns "" before any parsing; anything else must match yyyy-MM-dd
        // HH:mm:ss.
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        Date time = parseDateTime(timeStr);
        return formatRelativeTime(time);
    }


    @NotNull
    public Date parseDateOnly(String strTime) throws ParseException { //只有年月日

        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATE);
        return formatter.parse(strTime);
    }



    @NotNull
    public Calendar parseCalendar(String baseDate, String baseFormat) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat(baseFormat);
        Date date = sdf.parse(baseDate);
        // Shared by the string-based getters and by addToDateString and getDateDiff;
        // Calendar.getInstance uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public long parseMillis(String baseDate) throws ParseException {

        // Equivalent to parseDateTime(baseDate).getTime(), so the full date-time pattern is
        // required.
        Date date = parseDateTime(baseDate);
        Calendar calendar = Calendar.getInstance(); //建立一个日历
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }


    @NotNull
    public String formatTimeHourMinute(String messageDate) {

        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            // If this parse fails, date stays null, the later format call throws, and the second
            // catch turns that into an empty string.
            date = sdf0.parse(messageDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            sdf0 = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return sdf0.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @NotNull
    public String formatMillisString(String millis) {
        // The text is read as epoch milliseconds, with 0 passed as the fallback value, and printed
        // as yyyy-MM-dd HH:mm:ss in the default zone.
        long timestamp = CommonUtils.parseLongOrDefault(millis, 0);

        SimpleDateFormat sd = new SimpleDateFormat(FORMAT_DATETIME);
        Date date = new Date(timestamp);
        return sd.format(date);
    }

    @NotNull
    public String addToDate(Date date, String format, int Quantity, int calendarVar) throws ParseException {

        Calendar cal = Calendar.getInstance();//使用日历类
        // Same shifting as addToDateString, but starting from a Date and printing with a
        // separately given pattern.
        cal.setTime(date);
        cal.add(calendarVar, Quantity);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());

    }

    @Nullable
    public String convertDateIfNeeded(@NotNull String date, @NotNull String from, String to) {
        try {

            // Converts only when the presence of '-' in the date agrees with that in `from`; a
            // dashed date with a compact `from` is returned unchanged, and a ParseException gives
            // null.
            if (!date.contains("-")) {
                if (!from.contains("-")) {
                    date = convertDateFormat(date, from, to);
                }
            } else {
                if (from.contains("-")) {
                    date = convertDateFormat(date, from, to);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return date;
    }


    public int getMonth(Date baseDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 按日历变量计算两个时间的差值
     */


    public int getDateDiff(String dateStr1, String format1, String dateStr2, String format2, int calendarVar) throws ParseException {
        Calendar cal1 = parseCalendar(dateStr1, format1);
        Calendar cal2 = parseCalendar(dateStr2, format2);
        // diff is second minus first, so it is negative when the second date is earlier; integer
        // division truncates toward zero, so 36 hours gives 1 for DAY_OF_MONTH and 36 for
        // HOUR_OF_DAY.
        long startTime = cal1.getTimeInMillis();
        long diff = cal2.getTimeInMillis() - startTime;
        switch (calendarVar) {
            case Calendar.YEAR:
                throw new UnsupportedOperationException();
            case Calendar.MONTH: {

                throw new UnsupportedOperationException();
            }
            case Calendar.DAY_OF_YEAR:
                throw new UnsupportedOperationException();
            case Calendar.DAY_OF_MONTH:
                return (int) (diff / MILLIS_PER_DAY);

            case Calendar.HOUR_OF_DAY:
                return (int) (diff / MILLIS_PER_HOUR);
            case Calendar.MINUTE:
                return (int) (diff / MILLIS_PER_MINUTE);
            case Calendar.SECOND:
                return (int) (diff / MILLIS_PER_SECOND);
            case Calendar.MILLISECOND:
                // MILLISECOND yields the raw millisecond difference.
                return (int) diff;
            default:
                throw new IllegalArgumentException("日历参数 " + calendarVar + " 是不被支持");
        }
    }


    public boolean isLeapYear(int year) throws ParseException {

        // Century years are leap only when divisible by 400: 100 gives false, 400 gives true, 4
        // gives true.
        return (year % 100 == 0) ? (year % 400 == 0) : (year % 4 == 0);
    }

    @NotNull
    public String formatSundayOfWeek(int year, int weekOfYear, String format) throws ParseException {

        // Resolves under the default locale's week rules and keeps the current time of day, as
        // formatMondayOfWeek does.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.WEEK_OF_YEAR, weekOfYear + 1);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);//取下一周的周日
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(c.getTime());
    }


    @NotNull
    public Date parseDateTime(String timeStr) throws ParseException {
        // Lenient parse of yyyy-MM-dd HH:mm:ss; used by formatNormalized and parseMillis.
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_DATETIME);//设置日期格式
        return df.parse(timeStr);
    }


    @NotNull
    public String formatRelativeTime(Date createTime) {
        if (createTime == null) {
            return "";
        }

        // Thresholds are tested from largest to smallest: 90 minutes gives 5,400,000 / 3,600,000 =
        // 1, so "1个小时前"; 30 hours gives 昨天 plus HH:mm; over two days gives MM-dd HH:mm. A future
        // time has a negative delta and falls through to 刚刚.
        long delta = System.currentTimeMillis() - createTime.getTime();
        if (delta > MILLIS_PER_372_DAYS) {
            return formatDate(createTime, "yyyy-MM-dd HH:mm");
        } else if (delta > 2 * MILLIS_PER_DAY) {
            return formatDate(createTime, "MM-dd HH:mm");
        } else if (delta > MILLIS_PER_DAY) {
            return "昨天" + formatDate(createTime, "HH:mm");
        } else if (delta > MILLIS_PER_HOUR) {
            return (delta / MILLIS_PER_HOUR) + "个小时前";
        } else if (delta > MILLIS_PER_MINUTE) {
            return (delta / MILLIS_PER_MINUTE) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    @NotNull
    public String formatMillisDateTime(long time) {
        Date date = new Date(time);
        // Same output shape as formatMillisString, but takes the timestamp as a long.
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_DATETIME);//设置日期格式
        return df.format(date);
    }

    @NotNull
    public String getCurrentDateCompact() {
        Date date = new Date();//取时间
        // Current local date as 8 digits in FORMAT_COMPACT_DATE.
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_COMPACT_DATE);//设置日期格式
        return df.format(date);// new Date()为获取当前系统时间
    }


    public int getWeekOfYearOfLastDay(int year) {
        Calendar c = new GregorianCalendar();
        // The last second of the year goes through the Monday-first, full-week rule, so the result
        // is the number of the year's last week under that rule.
        c.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return getWeekOfYearMondayFirst(c.getTime());
    }


    @NotNull
    public String formatCurrentDate(String format) {
        Date date = new Date();//取时间
        SimpleDateFormat df = new SimpleDateFormat(format);//设置日期格式
        return df.format(date);// new Date()为获取当前系统时间
    }

    @NotNull
    public String formatMonthLastDay(int year, int month, String format) throws ParseException {


        // Defaults to 31 and the switch lowers it to 30 for months 4, 6, 9 and 11 and to 28 or 29
        // for February; month 0 and out-of-range values keep 31.
        int day = 31;

        switch (month) {
            case 1:
                break;
            case 2:
                day = (isLeapYear(year) ? 29 : 28);
                break;
            case 3:
                break;
            case 4:
                day = 30;
                break;
            case 5:
                break;
            case 6:
                day = 30;
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                day = 30;
                break;
            case 10:
                break;
            case 11:
                day = 30;
                break;
            case 12:
                break;
            case 0:
                break;
            default:
                break;
        }

        Calendar c = Calendar.getInstance();
        // Fields are only resolved at getTime, so setting the month before the day does not clamp;
        // month 2 in a leap year ends on day 29.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(c.getTime());


    }


    public long getDaysBetween(String date1, String date2, String format) throws ParseException {

        SimpleDateFormat format1 = new SimpleDateFormat(format);
        // Both texts share one pattern; the millisecond gap is divided into whole 24-hour days,
        // truncated toward zero.
        Date beginDate = format1.parse(date1);

        Date endDate = format1.parse(date2);

        long between = (endDate.getTime() - beginDate.getTime());// 得到两者的毫秒数
        long day = between / (24 * 60 * 60 * 1000);

        return day;
    }


    @NotNull
    public List<String> getDateRange(@NotNull String startDate, @NotNull String endDate) {
        List<String> data = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE);
        try {

            String format1 = FORMAT_DATE;

            // Builds an inclusive list: diff 0 gives only startDate, diff 3 gives startDate, two
            // generated days and endDate. Steps add a fixed 24 hours, and any exception is printed
            // while the partly filled list is returned.
            long diff = getDaysBetween(startDate, endDate, format1);
            Date d1 = new SimpleDateFormat(FORMAT_DATE).parse(startDate);
            if (diff == 0) {
                data.add(startDate);
            } else {
                data.add(startDate);
                String start = startDate;
                for (long i = 1; i < diff; i++) {
                    d1 = new Date(d1.getTime() + 24 * 3600 * 1000);
                    start = format.format(d1);
                    data.add(start);
                }
                data.add(endDate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 判断时间格式 格式必须为“yyyy-MM-dd”
     */
    public boolean isStrictDate(String dateStr) {
        // Null is rejected before parsing, and strict mode rejects impossible days that a lenient
        // parse would roll over.
        if (dateStr == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            format.parse(dateStr);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }




    @Nullable
    public String formatDateWithFormat(Date date, @NotNull SimpleDateFormat format) {
        // A null date maps to null, and the caller's formatter decides pattern and zone.
        if (date == null) {
            return null;
        } else {
            return format.format(date);
        }

    }

    public boolean isPast(Date date) {
        // Strictly before now; a date equal to the current millisecond gives false.
        return new Date().after(date);
    }

    public int compareDates(@NotNull Date dt1, Date dt2) {
        // Negative, zero or positive as dt1 is before, equal to or after dt2.
        return dt1.compareTo(dt2);
    }

    @NotNull
    public String addMonths(Date date, Integer num) {
        // A null date means now and a null count means 0, so addMonths(null, null) formats the
        // current time as yyyy-MM-dd HH:mm:ss.
        Date dateIn = (date == null) ? new Date() : date;
        int numIn = (num == null) ? 0 : num;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateIn);
        calendar.add(Calendar.MONTH, numIn);
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATETIME);
        return dateFormat.format(calendar.getTime());
    }

    public boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);

        // Compares year, month and day in the default zone, so two instants a minute apart across
        // local midnight give false.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断当前时间在时间段内
     *
     * @param nowTime   当前时间
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public boolean isBetween(@NotNull Date nowTime, @NotNull Date startTime, @NotNull Date endTime) {
        // Both ends count as inside: exact equality with either bound returns true before the
        // strict after and before checks.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        return date.after(begin) && date.before(end);

    }

    @NotNull
    public String formatDuration(long duration) {

        // Splits into whole days, then the remainders of each smaller unit; 90,061,000 ms gives 1
        // day, 1 hour, 1 minute and 1 second.
        long days = duration / (1000 * 60 * 60 * 24);
        long hours = (duration % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (duration % (1000 * 60)) / 1000;

        StringBuilder stringBuilder = new StringBuilder("");

        // Zero units are omitted and no separator is added between parts, so anything under 1000
        // ms returns an empty string.
        if (days > 0) {
            stringBuilder.append(days + " 天");
        }
        if (hours > 0) {
            stringBuilder.append(hours + " 小时");
        }
        if (minutes > 0) {
            stringBuilder.append(minutes + " 分钟");
        }
        if (seconds > 0) {
            stringBuilder.append(seconds + " 秒");
        }

        return stringBuilder.toString();
    }


    @NotNull
    public Calendar getCurrentCalendar() {
        // Calendar.getInstance already holds the current time, so setTime only resets it to a
        // moment later.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar;
    }
}
