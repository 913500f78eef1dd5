/*
 * Reports, once per GameInfo, that a game row has become visible. On each EventNotifier event it
 * checks three things: the row has a game, the game is still flagged for a visibility report, and
 * the row's view is visible. If all hold, it sends action 6 with the game name, the host cube id
 * and the row's page tag, then clears the flag.
 */
package com.cmcm.cmgame.cube.cardgame;

import com.cmcm.cmgame.event.EventNotifier;
import com.cmcm.cmgame.report.CubeActionReport;
import com.cmcm.cmgame.utils.ViewUtils;

public class GameVisibilityListener implements EventNotifier.Listener {
    public final GameListAdapter.GameViewHolder holder;

    public GameVisibilityListener(GameListAdapter.GameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNotify() {
        if (GameListAdapter.GameViewHolder.getGameInfo(holder) == null) {
            return;
        }

        if (!GameListAdapter.GameViewHolder.getGameInfo(holder).isNeedReportVisible()) {
            return;
        }

        if (ViewUtils.isVisible(holder.itemView, 0f)) {
            new CubeActionReport().
                    setAction(6)
                    .setGameName(GameListAdapter.GameViewHolder.getGameInfo(holder).getName())
                    .setPageId(holder.host.getCubeId())
                    .setCubeId(holder.pageTag)
                    .report();
            // The flag lives on the GameInfo object, so rebinding that same entry later sends no
            // further visibility report.
            GameListAdapter.GameViewHolder.getGameInfo(holder).setNeedReportVisible(false);
        }
    }
}
