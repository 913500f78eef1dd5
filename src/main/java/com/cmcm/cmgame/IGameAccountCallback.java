package com.cmcm.cmgame;

/** Told of the game account's login info, as JSON text. */
public interface IGameAccountCallback {
    void onGameAccount(String loginInfo);
}
