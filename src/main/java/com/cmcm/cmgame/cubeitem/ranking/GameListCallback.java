package com.cmcm.cmgame.cubeitem.ranking;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.request.GameInfoRequest;
import com.cmcm.cmgame.utils.ListUtils;

import java.util.List;

/**
 * Shows the local games and any fetched ones on the main thread, whether or not the request
 * succeeded.
 */
public class GameListCallback implements GameInfoRequest.Callback {
    public final RankingPresenter presenter;
    public final List games;

    public GameListCallback(RankingPresenter presenter, List games) {
        this.presenter = presenter;
        this.games = games;
    }

    @Override
    public void onSuccess(List<GameInfo> gameInfos) {
        if (ListUtils.isNotEmpty(gameInfos)) {
            // The appended games go into the list handed in by the presenter, after its local
            // games.
            games.addAll(gameInfos);
        }
        RankingPresenter.postGames(presenter, games);
    }

    @Override
    public void onFailure() {
        // On failure the local games still found are shown, which may be an empty list that the
        // view ignores.
        RankingPresenter.postGames(presenter, games);
    }
}
