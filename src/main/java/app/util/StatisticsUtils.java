package app.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

/**
 * Sends a screen's named event (with an optional label, e.g. the app's name) to the analytics SDK;
 * the many names are the ones the screens call.
 */
public final class StatisticsUtils {
    private StatisticsUtils() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (context == null) return;
        TCAgent.onEvent(context, eventId, label == null ? "" : label);
    }

    public static void onEvent(Context context, String eventId) { onEvent(context, eventId, ""); }

    public static void onEventName(Context context, String eventId) { onEvent(context, eventId, ""); }

    public static void onSimpleEvent(Context context, String eventId) { onEvent(context, eventId, ""); }

    public static void trackEvent(Context context, String eventId) { onEvent(context, eventId, ""); }

    public static void trackEvent(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void trackEventWithLabel(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void track(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void trackClick(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void report(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void reportClick(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void reportData(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void reportEvent(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void recordEvent(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void eventReport(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    public static void bindStatisticsData(Context context, String eventId, String label) { onEvent(context, eventId, label); }

    /** The same events, under the name some screens call them by. */
    public static final class EventReporter {
        private EventReporter() {
        }

        public static void onEvent(Context context, String eventId, String label) { StatisticsUtils.onEvent(context, eventId, label); }

        public static void report(Context context, String eventId, String label) { StatisticsUtils.onEvent(context, eventId, label); }

        public static void reportClick(Context context, String eventId, String label) { StatisticsUtils.onEvent(context, eventId, label); }
    }

    /** The reporter that Kotlin screens and the base activity reach as {@code StatisticsUtils.eventReporter}. */
    public static final PageEventReporter eventReporter = new PageEventReporter();

    public static final class PageEventReporter {
        private PageEventReporter() {
        }

        public void onEvent(Context context, String eventId) { StatisticsUtils.onEvent(context, eventId, ""); }

        public void onEvent(Context context, String eventId, String label) { StatisticsUtils.onEvent(context, eventId, label); }

        public void report(Context context, String eventId, String label) { StatisticsUtils.onEvent(context, eventId, label); }

        public void reportEvent(Context context, String eventId, String label) { StatisticsUtils.onEvent(context, eventId, label); }

        /** A screen came to the front: the analytics SDK counts the page's time from here. */
        public void pageStart(Context context, String pageName) {
            if (context != null) TCAgent.onPageStart(context, pageName);
        }

        public void pageEnd(Context context, String pageName) {
            if (context != null) TCAgent.onPageEnd(context, pageName);
        }
    }
}
