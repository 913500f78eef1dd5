package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * Reports a game of a ranking card shown or clicked, with the cube (tab) and card (template). The
 * report server is not rebuilt, so the report goes to the log.
 */
public class RankCardReport {
    public void report(String gameName, String tabId, String templateId) {
        GameLog.i("gamesdk_report", "rank click game=" + gameName + " tab=" + tabId + " card=" + templateId);
    }

    public void reportShow(String gameName, String tabId, String templateId) {
        GameLog.i("gamesdk_report", "rank show game=" + gameName + " tab=" + tabId + " card=" + templateId);
    }
}
