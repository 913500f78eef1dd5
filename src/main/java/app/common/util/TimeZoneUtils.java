/*
 * Time-zone helpers: one checks whether the default zone's raw offset equals GMT+08, the other
 * shifts a Date's instant by the offset difference between two zones.
 */
package app.common.util;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtils {

    /**
     * 判断当前时区是否是东8区
     *
     * @return
     */
    public static boolean isGmt8TimeZone() {
        TimeZone aDefault = TimeZone.getDefault();
        // Only raw offsets are compared, so daylight saving time is ignored.
        return aDefault.getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset();
    }

    /**
     * 时区转换
     *
     * @param time
     * @param currentTimeZone
     * @param newTimeZone
     * @return
     */
    public static Date convertTimeZone(Date time, TimeZone currentTimeZone, TimeZone newTimeZone) {

        Date newTime = null;

        if (time != null) {
            long currentTime = time.getTime();
            // Offsets are taken at the original instant. Example: converting from GMT+08 to UTC
            // gives a gap of 8h, so the result is 8h earlier, and formatting it in GMT+08 shows
            // UTC wall-clock time. A null time returns null.
            int timeGap = currentTimeZone.getOffset(time.getTime()) -
                    newTimeZone.getOffset(time.getTime());
            newTime = new Date(currentTime - timeGap);
        }
        return newTime;
    }


}
