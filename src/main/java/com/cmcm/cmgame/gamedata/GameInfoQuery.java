package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks games up by id in the loaded game list (GameInfoCache) and hands the known ones, in the
 * order asked, to the callback; unknown ids are left out.
 */
public final class GameInfoQuery {
    private GameInfoQuery() {
    }

    public interface QueryCallback {
        void onQueryFinished(List<GameInfo> list);
    }

    public static void query(List<String> gameIds, QueryCallback callback) {
        List<GameInfo> found = new ArrayList<>();
        if (gameIds != null) {
            for (String gameId : gameIds) {
                GameInfo info = GameInfoCache.getGameInfo(gameId);
                if (info != null) {
                    found.add(info);
                }
            }
        }
        callback.onQueryFinished(found);
    }
}
