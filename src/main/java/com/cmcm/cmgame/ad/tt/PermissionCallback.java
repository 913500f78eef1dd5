/*
 * Carries the launch arguments through the permission screen and opens the H5 game with them once
 * permission is granted; only the granted callback is implemented here.
 */
package com.cmcm.cmgame.ad.tt;

import android.content.Context;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.PermissionRequestActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

public final class PermissionCallback implements PermissionRequestActivity.Callback {
    public final Context context;
    public final GameInfo gameInfo;
    public final GameReport.ReportCallback reportCallback;

    public PermissionCallback(
            Context context, GameInfo gameInfo, GameReport.ReportCallback reportCallback) {
        this.context = context;
        this.gameInfo = gameInfo;
        this.reportCallback = reportCallback;
    }

    /**
     * It uses the same context, game and report callback that AdActivityHelper.launchGame
     * received.
     */
    @Override
    public void onPermissionGranted() {
        H5GameActivity.showGameWithGameInfo(context, gameInfo, reportCallback);
    }
}
