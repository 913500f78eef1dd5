package com.cmcm.cmgame.utils;

import android.content.Context;
import android.os.SystemClock;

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

    /** Taps closer than this to the last start are ignored. */
    static final long MIN_START_INTERVAL_MS = 1000;
    private static long lastStartTime;

    /** True while a game start is under way (a second tap right after the first). */
    public static synchronized boolean shouldBlockStart() {
        return lastStartTime != 0 && SystemClock.elapsedRealtime() - lastStartTime < MIN_START_INTERVAL_MS;
    }

    public static void startGame(GameInfo game, GameLaunchReport.LaunchSource source) {
        if (game == null) {
            return;
        }
        synchronized (GameLauncher.class) {
            lastStartTime = SystemClock.elapsedRealtime();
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
