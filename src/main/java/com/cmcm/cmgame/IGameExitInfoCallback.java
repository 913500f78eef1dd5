package com.cmcm.cmgame;

/** Told, as JSON text, which game was left and for how long it was played. */
public interface IGameExitInfoCallback {
    void gameExitInfoCallback(String gameExitInfo);
}
