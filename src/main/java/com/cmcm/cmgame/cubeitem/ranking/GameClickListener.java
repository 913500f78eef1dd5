/*
 * Click handler for one ranking slot: it starts the bound game, then reports the click with the
 * game's name through its view holder.
 */
package com.cmcm.cmgame.cubeitem.ranking;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.GameLauncher;

public class GameClickListener implements View.OnClickListener {
    public final GameInfo game;
    public final RankingViewHolder holder;

    public GameClickListener(RankingViewHolder holder, GameInfo game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        String gameName = game.getName();
        // An empty name stops both the launch and the report, and the report runs only after
        // startGame has been called.
        if (TextUtils.isEmpty(gameName)) return;
        if (GameLauncher.shouldBlockStart()) return;
        GameLauncher.startGame(game, null);
        RankingViewHolder.onItemClicked(holder, gameName);
    }
}
