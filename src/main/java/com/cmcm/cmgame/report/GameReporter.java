package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

import java.util.List;

/**
 * Reports a click on a game. The report server is not rebuilt, so the report goes to the log.
 */
public final class GameReporter {
    private static final GameReporter INSTANCE = new GameReporter();

    public static GameReporter getInstance() {
        return INSTANCE;
    }

    public void reportClick(String gameId, String keyword, List<String> tags, String page, String section,
                            String style, int column, int row) {
        GameLog.i("gamesdk_report", "click game=" + gameId + " keyword=" + keyword + " tags=" + tags + " page=" + page
                + " section=" + section + " style=" + style + " cell=" + column + "," + row);
    }
}
