/*
 * Holds process-wide static state for the game center: a few flags and two caches keyed by game
 * ID, one for icon URLs and one for season info. cacheChallengeGameIconUrls fills the icon cache
 * from a game-center result and saveSeasonInfo fills the season cache. The getters only read these
 * maps and return null or 0 for an ID that was never stored.
 */
package com.vallavan.lib.minigame.model;

import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameCenterResultBean;
import com.vallavan.lib.minigame.bean.GetLadderSeasonInfoResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 跨Activity共享的运行时数据
 */
public class SharedData {
    /** 游戏中心类型 */
    public static int gameCenterType = 1;
    public static boolean isCoinCenter = false;
    /** 游戏ID → 图标URL缓存 */
    public static Map<String, String> gameIconUrlMap = new HashMap<>();
    /** 当前季未开启标志 */
    public static boolean seasonNotOpen = false;
    /** 游戏ID → 赛季信息缓存 */
    public static Map<String, GetLadderSeasonInfoResultBean> seasonInfoMap = new HashMap<>();

    /**
     * 从挑战赛游戏列表（compact 为 19 的模块）预热图标URL缓存
     */
    public static void cacheChallengeGameIconUrls(GameCenterResultBean data) {
        // The result itself must be non-null. Only its module list may be null, and then nothing
        // is cached.
        if (data.getGameCenterData() != null) {
            for (GameCenterData gcData : data.getGameCenterData()) {
                if (gcData.getCompact() == 19 && gcData.getGameList() != null) {
                    for (GameCenterData_Game game : gcData.getGameList()) {
                        // A game ID seen again, in this call or a later one, overwrites the
                        // earlier icon URL.
                        gameIconUrlMap.put(game.getGameId(), game.getIcon());
                    }
                }
            }
        }
    }

    public static String getGameIconUrl(String gameId) {
        return gameIconUrlMap.get(gameId);
    }

    public static int getGameTicket(String gameId) {
        GetLadderSeasonInfoResultBean info = seasonInfoMap.get(gameId);
        // Missing season info gives 0, so a zero ticket cannot be told apart from an unknown game.
        return info != null ? info.getTicket() : 0;
    }

    public static void saveSeasonInfo(String gameId, GetLadderSeasonInfoResultBean result) {
        seasonInfoMap.put(gameId, result);
    }
}
