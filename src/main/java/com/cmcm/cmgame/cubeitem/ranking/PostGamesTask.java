/*
 * Runnable queued on the presenter's main-looper handler that hands a game list to the presenter's
 * view, so showGames runs on the main thread.
 */
package com.cmcm.cmgame.cubeitem.ranking;

import java.util.List;

public class PostGamesTask implements Runnable {
    public final List games;
    public final RankingPresenter presenter;

    public PostGamesTask(RankingPresenter presenter, List games) {
        this.presenter = presenter;
        this.games = games;
    }

    @Override
    public void run() {
        ((RankingView) presenter.getView()).showGames(games);
    }
}
