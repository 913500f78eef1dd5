package com.cmcm.cmgame.request;

import com.cmcm.cmgame.gamedata.AssetJsonLoader;
import com.cmcm.cmgame.gamedata.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.response.GetLayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests for a cube's cards: games by id, and one card's part of a scene's layout. The bundled
 * scene files (cmgamesdk_layout_SCENE.json) stand in for the game server.
 */
public final class CubeRequester {
    private CubeRequester() {
    }

    public interface GameInfoCallback {
        void onGamesLoaded(List<GameInfo> gameInfos);

        void onGamesFailed();
    }

    public interface CubeCallback {
        void onCubesLoaded(List<CubeLayoutInfo> layoutInfos);

        void onFailed(Throwable e);
    }

    /** The known games among the ids, in order; fails when none of them is known. */
    public static void requestGameInfo(List<String> gameIds, GameInfoCallback callback) {
        List<GameInfo> found = new ArrayList<>();
        for (String gameId : gameIds) {
            GameInfo info = GameInfoCache.getGameInfo(gameId);
            if (info != null) {
                found.add(info);
            }
        }
        if (found.isEmpty()) {
            callback.onGamesFailed();
        } else {
            callback.onGamesLoaded(found);
        }
    }

    /** The scene's layout entries of the card with this view type and id, with their games. */
    public static void requestPartLayout(String scene, String view, String cardId, BaseCardDescInfo current,
                                         CubeCallback callback) {
        GetLayoutRes layout = AssetJsonLoader.load("cmgamesdk_layout_" + scene + ".json", GetLayoutRes.class);
        if (layout == null || layout.getLayout() == null) {
            callback.onFailed(new IllegalStateException("no layout for scene " + scene));
            return;
        }
        GameInfoCache.update(layout.getData());
        List<CubeLayoutInfo> part = new ArrayList<>();
        for (CubeLayoutInfo info : layout.getLayout()) {
            if (cardId.equals(info.getId()) && view.equals(info.getView())) {
                part.add(info);
            }
        }
        callback.onCubesLoaded(part);
    }
}
