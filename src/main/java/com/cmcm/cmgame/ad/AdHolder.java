package com.cmcm.cmgame.ad;

/**
 * What holds an interaction ad's loader and is told when the ad shows.
 */
public interface AdHolder {
    void onAdShow();
}
