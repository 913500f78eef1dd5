package app.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** How long ago a server time (Beijing wall-clock, "yyyy-MM-dd HH:mm:ss") is, as the lists show it. */
public class TimeUtilsTest {
    private static final long DAY = 86_400_000L;
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static String serverTime(long millisAgo) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return f.format(new Date(System.currentTimeMillis() - millisAgo));
    }

    @Test
    public void serverTimesAreReadAsBeijingTimeInAnyZone() throws InterruptedException {
        for (String zone : new String[]{"GMT+08", "UTC", "America/New_York"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            // A device keeps its zone for the process; the parsers are per thread, so each zone gets a fresh thread.
            String[] got = new String[2];
            Thread t = new Thread(() -> {
                got[0] = TimeUtils.formatRelativeTime(serverTime(20_000L));
                got[1] = TimeUtils.formatRelativeTime(serverTime(3 * DAY));
            });
            t.start();
            t.join();
            assertEquals(zone, "刚刚", got[0]);
            assertEquals(zone, "3天前", got[1]);
        }
    }

    @Test
    public void aTimeBeforeLocalMidnightShowsAsYesterday() throws InterruptedException {
        // A zone whose wall clock reads 00:02 now; four minutes ago it read 23:58 of the day before.
        long minuteOfDay = System.currentTimeMillis() / 60_000L % 1440;
        long offset = Math.floorMod(2 - minuteOfDay + 720, 1440) - 720;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        String[] got = new String[1];
        Thread t = new Thread(() -> got[0] = TimeUtils.formatRelativeTime(serverTime(4 * 60_000L)));
        t.start();
        t.join();
        assertEquals("昨天", got[0]);
    }

    @Test
    public void olderThanAMonthShowsTheDateAndGarbageIsUnknown() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        long ago = 40 * DAY;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(new Date(System.currentTimeMillis() - ago)), TimeUtils.formatRelativeTime(serverTime(ago)));
        assertEquals("Unknown", TimeUtils.formatRelativeTime("yesterday"));
    }
}
