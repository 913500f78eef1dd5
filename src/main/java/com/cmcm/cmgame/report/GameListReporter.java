package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

import java.util.List;

/**
 * Reports a game of a list shown or clicked. The report server is not rebuilt, so the report goes to the log.
 */
public final class GameListReporter {
    private static final GameListReporter INSTANCE = new GameListReporter();

    public static GameListReporter getInstance() {
        return INSTANCE;
    }

    public void reportShow(String gameId, String keyword, List<String> tags, String page, String section,
                           String style, int column, int row) {
        GameLog.i("gamesdk_report", "show game=" + gameId + " keyword=" + keyword + " tags=" + tags + " page=" + page
                + " section=" + section + " style=" + style + " cell=" + column + "," + row);
    }

    public void reportClick(String gameId, String keyword, List<String> tags, String page, String section,
                            String style, int column, int row) {
        GameLog.i("gamesdk_report", "click game=" + gameId + " keyword=" + keyword + " tags=" + tags + " page=" + page
                + " section=" + section + " style=" + style + " cell=" + column + "," + row);
    }
}
