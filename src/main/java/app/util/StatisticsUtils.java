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
    }
}
