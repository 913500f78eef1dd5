package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the SDK's statistic events. The game servers that took these reports are not part of
 * this build, so the reports are kept in memory (and traced) for the running app.
 */
public class GameStatisticManager {
    private static final String TAG = "GameStatisticManager";
    private static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    public static void statisticEventReport(Context context, String channelId, int event) {
        String report = channelId + ":" + event;
        reports.add(report);
        LetoTrace.d(TAG, "event " + report);
    }

    /** The reports made so far, oldest first. */
    public static List<String> getReports() {
        return new ArrayList<>(reports);
    }
}
