package com.cmcm.cmgame;

/** Told when the game list has been loaded and laid out. */
public interface IGameListReadyCallback {
    void onGameListReady();
}
