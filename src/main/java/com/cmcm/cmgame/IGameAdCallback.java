package com.cmcm.cmgame;

/** Told of each ad event in a game: the ad type, the action and the ad network. */
public interface IGameAdCallback {
    void onGameAdAction(String gameId, int adType, int adAction, String adChannel);
}
