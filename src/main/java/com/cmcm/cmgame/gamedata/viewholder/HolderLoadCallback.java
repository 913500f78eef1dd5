/*
 * Receives first-packet download callbacks for one GameHolder. Progress values are posted onto the
 * mask view so they apply on its UI thread, and finish hides the mask and launches the game with
 * the same launch source as a direct start, but records it as a first load.
 */
package com.cmcm.cmgame.gamedata.viewholder;

import android.util.Log;

import com.cmcm.cmgame.activity.LoadCostReporter;
import com.cmcm.cmgame.report.GameLaunchReport;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.cmcm.cmgame.utils.GameLauncher;

public class HolderLoadCallback implements FirstPacketManager.OnLoadFinishCallback {

    public final GameHolder holder;

    public HolderLoadCallback(GameHolder holder) {
        this.holder = holder;
    }

    @Override
    public void finish(boolean result) {
        GameHolder.getMaskLoadingView(this.holder).hideLoading();
        LoadCostReporter.getInstance().setIsFirst(true);
        final GameLaunchReport.LaunchSource gameFrom = new GameLaunchReport.LaunchSource("hp_list",GameHolder.getThemeName(this.holder), "v4",
                GameHolder.getRecycleIndexX(this.holder),GameHolder.getRecycleIndexY(this.holder));
        GameLauncher.startGame(GameHolder.getGameInfo(this.holder), gameFrom);
    }

    @Override
    public void onProgress(int progress) {
        Log.d("GameHolder", "onProgress: " + progress);
        // View.post applies setProgress on the UI thread, whichever thread calls onProgress.
        GameHolder.getMaskLoadingView(this.holder).post(new ProgressRunnable(this,progress));
    }
}
