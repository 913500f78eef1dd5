package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * Reports that a section of the SDK was reached. The report server is not rebuilt, so the report
 * goes to the log.
 */
public class SectionReport {
    public void report(String section, String value) {
        GameLog.i("gamesdk_report", "section " + section + "=" + value);
    }
}
