package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * Reports an action on a cube card (20 shown, 21 clicked). The report server is not rebuilt, so
 * the report goes to the log.
 */
public class CubeReporter {
    public void report(int action, String gameName, String cubeId, String cardId) {
        GameLog.i("gamesdk_report", "cube action=" + action + " game=" + gameName + " cube=" + cubeId
                + " card=" + cardId);
    }
}
