package com.vallavan.lib.minigame;

import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/** Called when the user picks a game in a game-centre list; the host opens the game. */
public interface IGameSwitchListener {
    void onJump(GameCenterData_Game game, GameExtendInfo extendInfo);
}
