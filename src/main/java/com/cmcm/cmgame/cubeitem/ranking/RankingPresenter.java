/*
 * Loads one ranking card: loadData reads the card description for the current cube and layout
 * entry, shows its title and resolves its game ids through GameInfoCache. If every id is cached
 * the games are shown at once. Otherwise the missing ids are requested through CubeRequester, and
 * the callback posts the combined list to the view through the main-thread handler.
 */
package com.cmcm.cmgame.cubeitem.ranking;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.RankCardDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;
import com.cmcm.cmgame.request.CubeRequester;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingPresenter extends BasePresenter<RankingView> {

    /**
     * Bound to the main looper, so queued PostGamesTasks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public RankingPresenter(RankingView view) {
        super(view);
    }

    public static void postGames(RankingPresenter presenter, List games) {
        presenter.postToHandler(games);
    }

    /**
     * Example: ids [a, b, c] with only a and c cached give games [a, c] and missing [b]; b is
     * requested, and if it loads the view gets [a, c, b].
     */
    private void loadGames(List<String> gameIds) {
        List<GameInfo> games = toGameInfos(gameIds);

        List<String> unloadIds = findMissingIds(gameIds, games);

        if (unloadIds.size() == 0) {
            getView().showGames(games);
        } else {
            fetchMissing(games, unloadIds);
        }
    }

    private List<GameInfo> toGameInfos(List<String> gameIds) {
        List<GameInfo> games = new ArrayList<>();
        for (String gameId : gameIds) {
            GameInfo gameInfo = GameInfoCache.getGameInfo(gameId);
            // Ids absent from the cache are skipped here and picked up by findMissingIds.
            if (gameInfo != null) games.add(gameInfo);
        }
        return games;
    }

    // games not found locally are requested, then shown together with the local ones
    private void fetchMissing(List<GameInfo> games, List<String> unloadIds) {
        CubeRequester.requestGameInfo(unloadIds, new GameListCallback(this, games));
    }

    /**
     * Each id is checked against every resolved game. A duplicate id that is absent from the cache
     * is added once per occurrence, so the request can repeat it.
     */
    private List<String> findMissingIds(List<String> gameIds, List<GameInfo> games) {
        List<String> unloadIds = new ArrayList<>();
        for (String gameId : gameIds) {
            boolean found = false;
            for (GameInfo gameInfo : games) {
                if (TextUtils.equals(gameId, gameInfo.getGameId())) {
                    found = true;
                }
            }

            if (found == false) {
                unloadIds.add(gameId);
            }
        }
        return unloadIds;
    }

    private void postToHandler(List<GameInfo> games) {
        handler.post(new PostGamesTask(this, games));
    }

    @Override
    public void loadData(CubeLayoutInfo cubeLayoutInfo, int pos) {
        RankCardDescInfo rankCardDescInfo = (RankCardDescInfo) CardDescManager.getInstance().getCard(getCubeId(), cubeLayoutInfo.getId());
        // A missing card or an empty id list returns before the title is set, so the view keeps
        // whatever it showed before.
        if (rankCardDescInfo == null || CollectionUtils.isEmpty(rankCardDescInfo.getData())) {
            return;
        }

        getView().showTitle(rankCardDescInfo.getTitle());

        List<String> gameIds = rankCardDescInfo.getData();
        if (CollectionUtils.isNotEmpty(gameIds)) {
            this.loadGames(gameIds);
        }
    }
}
