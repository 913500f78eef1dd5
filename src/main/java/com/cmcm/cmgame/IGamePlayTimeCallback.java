package com.cmcm.cmgame;

/** Told how long a game was played, when its page is left. */
public interface IGamePlayTimeCallback {
    void gamePlayTimeCallback(String gameId, int playTimeInSeconds);
}
