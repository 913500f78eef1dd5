package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * Reports the SDK's statistic events. The game servers that took these reports are not part of
 * this build, so a report is only traced.
 */
public class GameStatisticManager {
    private static final String TAG = "GameStatisticManager";

    public static void statisticEventReport(Context context, String channelId, int event) {
        LetoTrace.d(TAG, "event " + event + " of channel " + channelId);
    }
}
