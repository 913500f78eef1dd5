/*
 * Completes a partial game lookup. games starts with the games already found in GameInfoCache, the
 * fetched ones are appended, and either way GroupCardPresenter.postGames shows the list on the
 * main thread.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import com.cmcm.cmgame.common.log.LogUtils;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.request.CubeRequester;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.List;

public class GamesLoadListener implements CubeRequester.GameInfoCallback {

    public final GroupCardPresenter presenter;
    public final List games;

    public GamesLoadListener(GroupCardPresenter presenter, List games) {
        this.presenter = presenter;
        this.games = games;
    }

    @Override
    public void onGamesLoaded(List<GameInfo> gameInfos) {
        if (CollectionUtils.isNotEmpty(gameInfos)) {
            // Fetched games go after the cached ones. The grid order can therefore differ from the
            // card's data order: for data [a, b, c] with a and c cached, the result is a, c, b.
            games.addAll(gameInfos);
        }
        presenter.postGames(games);
    }

    @Override
    public void onGamesFailed() {
        // On failure only the cached games are shown.
        presenter.postGames(games);
        LogUtils.print("OneThreeCardPresenter", "requestGameInfo onFailed");
    }
}
