/*
 * Declares a video ad that is shown, checked and released, with callbacks for load, play, click,
 * reward and close events.
 */
package com.valretix.openapi;

import com.valretix.openapi.base.MGNormalAd;

public interface MGVideoAd extends MGNormalAd {

    void show();

    boolean isValid();

    void release();

    interface VideoCallback {
        void onLoaded();

        void onLoadedFailed(int code, String msg);

        void onPlay();

        void onPlayFailed(int code, String msg);

        void onClick();

        void onReward(boolean finishPlay);

        void onClose();

    }
}
