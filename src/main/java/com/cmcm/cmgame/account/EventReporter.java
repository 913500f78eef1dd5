package com.cmcm.cmgame.account;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * Reports a user event with its extra value. The report server is not rebuilt, so the report goes
 * to the log.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String event, String value) {
        GameLog.i("gamesdk_report", "event " + event + (value != null ? " " + value : ""));
    }
}
