package com.cmcm.cmgame.utils;

import android.content.Context;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.IAppCallback;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameLaunchReport;

/**
 * Starts a game: tells the host's click callback, reports where the start came from (when given),
 * and opens the game's H5 page from the game centre's activity, or else from the app context.
 */
public final class GameLauncher {
    private GameLauncher() {
    }

    public static void startGame(GameInfo game, GameLaunchReport.LaunchSource source) {
        if (game == null) {
            return;
        }
        IAppCallback clickCallback = SdkStateHolder.getGameClickCallback();
        if (clickCallback != null) {
            clickCallback.gameClickCallback(game.getName(), game.getGameId());
        }
        if (source != null) {
            GameLaunchReport.report(game.getGameId(), source);
        }
        Context context = GameView.getActivity() != null ? GameView.getActivity() : AppContextHolder.getContext();
        H5GameActivity.showGameWithGameInfo(context, game);
    }
}
