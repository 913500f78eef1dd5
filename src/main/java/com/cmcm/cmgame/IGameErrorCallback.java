/*
 * Callback that receives a single string describing a game error.
 */
package com.cmcm.cmgame;

/**
 * 游戏错误回调
 */
public interface IGameErrorCallback {
    void onGameError(String param);
}
