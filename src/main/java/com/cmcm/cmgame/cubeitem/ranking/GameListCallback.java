/*
 * Finishes a ranking request by adding any fetched games to the list that already holds the
 * locally cached ones. It then posts that list back to the presenter for display.
 */
package com.cmcm.cmgame.cubeitem.ranking;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.request.CubeRequester;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.List;

public class GameListCallback implements CubeRequester.GameInfoCallback {
    public final RankingPresenter presenter;
    public final List games;

    public GameListCallback(RankingPresenter presenter, List games) {
        this.presenter = presenter;
        this.games = games;
    }

    @Override
    public void onGamesLoaded(List<GameInfo> gameInfos) {
        if (CollectionUtils.isNotEmpty(gameInfos)) {
            // Fetched games go after the cached ones, so the display order can differ from the
            // card's id order. On failure only the cached games are posted.
            games.addAll(gameInfos);
        }
        RankingPresenter.postGames(presenter, games);
    }

    @Override
    public void onGamesFailed() {
        RankingPresenter.postGames(presenter, games);
    }
}
