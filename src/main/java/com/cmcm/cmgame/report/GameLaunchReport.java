package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * Reports where a game was started from. The report server is not rebuilt, so the report goes to
 * the log.
 */
public final class GameLaunchReport {
    private GameLaunchReport() {
    }

    /** The place a game start came from: a page, its section and style, and the item's cell. */
    public static class LaunchSource {
        public final String pageName;
        public final String sectionName;
        public final String style;
        public final int column;
        public final int position;

        public LaunchSource(String pageName, String sectionName, String style, int column, int position) {
            this.pageName = pageName;
            this.sectionName = sectionName;
            this.style = style;
            this.column = column;
            this.position = position;
        }
    }

    public static void report(String gameId, LaunchSource source) {
        GameLog.i("gamesdk_report", "game start id=" + gameId + " from=" + source.pageName + " section="
                + source.sectionName + " style=" + source.style + " cell=" + source.column + "," + source.position);
    }
}
