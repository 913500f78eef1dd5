package com.cmcm.cmgame.report;

import android.text.TextUtils;

import com.cmcm.cmgame.common.log.GameLog;

import java.util.List;

/**
 * Reports an action on a game tile of a list (1 shown, 3 clicked) with its cell and tags. The
 * report server is not rebuilt, so the report goes to the log.
 */
public class GameListReport {
    public static String formatTags(List<String> tags) {
        return tags == null ? "" : TextUtils.join(",", tags);
    }

    public void report(int action, String gameName, int column, int row, String tags, String theme,
                       int page, int style, String tabId) {
        GameLog.i("gamesdk_report", "list action=" + action + " game=" + gameName + " cell=" + column + "," + row
                + " tags=" + tags + " theme=" + theme + " page=" + page + " style=" + style + " tab=" + tabId);
    }
}
