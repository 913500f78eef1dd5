package com.cmcm.cmgame;

/** Told of each game the user taps in the game list. */
public interface IAppCallback {
    void gameClickCallback(String gameName, String gameID);
}
