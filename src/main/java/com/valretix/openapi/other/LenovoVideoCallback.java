package com.valretix.openapi.other;

import com.valretix.openapi.MGVideoAd;

/**
 * A video callback that is told of the start of play by onLenovoVideoStart instead of onPlay.
 */
public interface LenovoVideoCallback extends MGVideoAd.VideoCallback {
    void onLenovoVideoStart();
}
