/*
 * Carries a games list from GroupCardPresenter.postGames to the main-looper handler, which passes
 * it to the view's setGames.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import java.util.List;

public class ShowGamesRunnable implements Runnable {

    public final GroupCardPresenter presenter;
    public final List games;

    public ShowGamesRunnable(GroupCardPresenter presenter, List games) {
        this.presenter = presenter;
        this.games = games;
    }

    @Override
    public void run() {
        ((GroupCardView) presenter.getView()).setGames(games);
    }
}
