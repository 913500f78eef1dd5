package com.pellanix.basecommonlib.utils;

import java.util.Date;
import java.util.TimeZone;

/** The server writes times in China time (GMT+8); these move them to the device's zone. */
public final class TimeZoneUtil {

    private TimeZoneUtil() {
    }

    /** True when the device's zone is now 8 hours ahead of GMT, as China time is. */
    public static boolean isInEasternEightZones() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) == 8 * 3600 * 1000;
    }

    /** The wall-clock time date has in oldZone, read as a time in newZone; null stays null. */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        if (date == null) {
            return null;
        }
        long time = date.getTime();
        return new Date(time - oldZone.getOffset(time) + newZone.getOffset(time));
    }
}
