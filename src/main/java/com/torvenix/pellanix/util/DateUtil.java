package com.torvenix.pellanix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.DateUtils;

public class DateUtil {

    /**
     * A server time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss", such as a server's opening time)
     * as a list shows it: "今天 HH:mm", "明天 HH:mm", "昨天 HH:mm", else "MM-dd HH:mm"; a time that
     * can't be read is shown as given.
     */
    public static String getTimestampString(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        long days = (toDay(day) - toDay(today)) / (24 * 60 * 60 * 1000L);
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (days == 0) return "今天 " + clock;
        if (days == 1) return "明天 " + clock;
        if (days == -1) return "昨天 " + clock;
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** A day ("yyyy-MM-dd", as a sign-in node's date) as the sign-in row labels it: "MM.dd". */
    public static String timeFormat(String date) {
        try {
            return new SimpleDateFormat("MM.dd", Locale.CHINA).format(
                    new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** A time in milliseconds as a request sends it, such as a token's expiration time. */
    public static String getDateFormatter(long time) {
        return DateUtils.INSTANCE.formatMillisDateTime(time);
    }

    private static long toDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 12);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d.getTimeInMillis();
    }
}
