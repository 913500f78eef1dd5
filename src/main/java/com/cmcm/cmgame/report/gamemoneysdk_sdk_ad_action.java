package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * The "ad action" report: which ad of which game did what (action: 1 shown, 2 clicked, ...), on
 * which page and ad network. The report server is not rebuilt, so the report goes to the log.
 */
public class gamemoneysdk_sdk_ad_action {

    public void doReportEx(String gameName, String adId, String extra, int action, String pageType,
                           String scene, String adType, String adSource) {
        GameLog.i("gamesdk_report", "ad_action game=" + gameName + " adId=" + adId + " extra=" + extra
                + " action=" + action + " page=" + pageType + " scene=" + scene + " type=" + adType
                + " source=" + adSource);
    }
}
