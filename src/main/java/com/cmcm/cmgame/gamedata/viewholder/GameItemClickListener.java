/*
 * Handles a tap on a game card: it starts the game only when the entry has a non-empty name and
 * GameLauncher is not blocking starts. The click is reported unless the start was blocked.
 */
package com.cmcm.cmgame.gamedata.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.GameLauncher;

public class GameItemClickListener implements View.OnClickListener {
    public final GameHolder holder;
    public final GameInfo gameInfo;

    public GameItemClickListener(GameHolder holder, GameInfo gameInfo) {
        this.holder = holder;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(gameInfo.getName())) {
            // A blocked start returns before the click report.
            if (GameLauncher.shouldBlockStart()) {
                return;
            }
            holder.startGame(v.getContext());
        }
        GameHolder.reportClick(holder);
    }
}
