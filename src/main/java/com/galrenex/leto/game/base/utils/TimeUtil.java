package com.galrenex.leto.game.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Times as the game server sends them ("yyyy-MM-dd HH:mm:ss") and as the screens show them. */
public class TimeUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The time in milliseconds, or 0 for a text that is no such time. */
    public static long dateToStamp(String date) {
        if (date == null) return 0;
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** How long from now until the time (milliseconds): whole days, else hours, else minutes; "0分钟" once it has passed. */
    public static String fromToday(long stamp) {
        long left = Math.max(0, stamp - System.currentTimeMillis());
        long minutes = left / 60000;
        if (minutes >= 24 * 60) return (minutes / (24 * 60)) + "天";
        if (minutes >= 60) return (minutes / 60) + "小时";
        return minutes + "分钟";
    }
}
