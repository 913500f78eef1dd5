/*
 * Handles a tap on one game row by launching the game through GameLauncher with the row's
 * launch-source data. Before launching, when the adapter's keyword is non-null, it also sends a
 * click report to GameListReporter. In that case it sends an action-2 cube report as well, with
 * the game name, the host cube id and the adapter's page tag.
 */
package com.cmcm.cmgame.cube.cardgame;

import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.CubeActionReport;
import com.cmcm.cmgame.report.GameLaunchReport;
import com.cmcm.cmgame.report.GameListReporter;
import com.cmcm.cmgame.utils.GameLauncher;

public class GameItemClickListener implements View.OnClickListener {
    public final GameListAdapter adapter;
    public final GameInfo gameInfo;
    public final GameLaunchReport.LaunchSource reportInfo;

    public GameItemClickListener(GameListAdapter adapter, GameInfo gameInfo, GameLaunchReport.LaunchSource reportInfo) {
        this.adapter = adapter;
        this.gameInfo = gameInfo;
        this.reportInfo = reportInfo;
    }

    @Override
    public void onClick(View v) {
        // The keyword starts as an empty string, which is non-null, so both reports are sent
        // unless the keyword has been set to null.
        if (GameListAdapter.getKeyword(adapter) != null) {
            GameListReporter.getInstance().reportClick(
                    gameInfo.getGameId(),
                    GameListAdapter.getKeyword(adapter),
                    gameInfo.getTypeTagList(),
                    reportInfo.pageName,
                    reportInfo.sectionName,
                    reportInfo.style,
                    reportInfo.column,
                    reportInfo.position
            );
            new CubeActionReport().
                    setAction(2)
                    .setGameName(gameInfo.getName())
                    .setPageId(GameListAdapter.getHost(adapter).getCubeId())
                    .setCubeId(GameListAdapter.getPageTag(adapter))
                    .report();
        }

        // Runs whether or not the reports were sent.
        GameLauncher.startGame(gameInfo, reportInfo);
    }
}
