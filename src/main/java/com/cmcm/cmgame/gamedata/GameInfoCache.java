package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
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

    /** The games whose name holds the keyword, ignoring case, in load order. */
    public static synchronized List<GameInfo> search(String keyword) {
        List<GameInfo> found = new ArrayList<>();
        String lower = keyword.toLowerCase(Locale.ROOT);
        for (GameInfo info : GAMES.values()) {
            if (info.getName() != null && info.getName().toLowerCase(Locale.ROOT).contains(lower)) {
                found.add(info);
            }
        }
        return found;
    }
}
