package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * Reports a tap on one of the SDK's entries, by its label. The report server is not rebuilt, so
 * the report goes to the log.
 */
public class ClickReporter {
    public void report(String label, int action, String gameName, String extra) {
        GameLog.i("gamesdk_report", "click " + label + " action=" + action + " game=" + gameName
                + " extra=" + extra);
    }
}
