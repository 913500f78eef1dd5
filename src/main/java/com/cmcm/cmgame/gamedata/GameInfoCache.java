package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The games last loaded with a layout or a games response, by game id. A later update replaces
 * the entry of a game id; wrappers without info are skipped.
 */
public final class GameInfoCache {
    private static final Map<String, GameInfo> GAMES = new LinkedHashMap<>();

    private GameInfoCache() {
    }

    public static synchronized void update(Iterable<GameInfoWrapper> wrappers) {
        if (wrappers == null) {
            return;
        }
        for (GameInfoWrapper wrapper : wrappers) {
            GameInfo info = wrapper != null ? wrapper.getInfo() : null;
            if (info != null && info.getGameId() != null) {
                GAMES.put(info.getGameId(), info);
            }
        }
    }

    /** Null when the game id is unknown. */
    public static synchronized GameInfo getGameInfo(String gameId) {
        return GAMES.get(gameId);
    }
}
