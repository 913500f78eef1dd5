package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * Reports an SDK error event with its code and message. The report server is not rebuilt, so the
 * report goes to the log.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String eventName, int code, String message) {
        GameLog.w("gamesdk_report", "error event=" + eventName + " code=" + code + " msg=" + message);
    }
}
