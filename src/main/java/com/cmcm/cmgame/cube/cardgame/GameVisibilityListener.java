package com.cmcm.cmgame.cube.cardgame;

import com.cmcm.cmgame.exposure.ExposureManager;
import com.cmcm.cmgame.report.CubeActionReport;
import com.cmcm.cmgame.utils.VisibleUtil;

public class GameVisibilityListener implements ExposureManager.ExposureListener {
    public final GameListAdapter.GameViewHolder holder;

    public GameVisibilityListener(GameListAdapter.GameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void checkExposure() {
        // Skips rows not yet bound to a game.
        if (GameListAdapter.GameViewHolder.getGameInfo(holder) == null) {
            return;
        }

        // Each game reports exposure at most once until its flag is set again.
        if (!GameListAdapter.GameViewHolder.getGameInfo(holder).isNeedReportVisible()) {
            return;
        }

        // Reports action 6 only when the row is actually on screen, then clears the flag so later
        // checks skip it.
        if (VisibleUtil.isVisible(holder.itemView)) {
            new CubeActionReport().
                    setAction(6)
                    .setGameName(GameListAdapter.GameViewHolder.getGameInfo(holder).getName())
                    .setPageId(holder.host.getPageId())
                    .setCubeId(holder.pageTag)
                    .report();
            GameListAdapter.GameViewHolder.getGameInfo(holder).setNeedReportVisible(false);
        }
    }
}
