package com.cmcm.cmgame;

/**
 * Told which game the user picked to start.
 */
public interface GameStartListener {
    void onGameStart(String gameId);
}
