/*
 * Receives the PullLiveAd result of a request, or an int error code and message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.be.bean.pulllive.PullLiveAd;

@Keep
public interface IAwakenAdListener {
    @Keep
    void onSuccess(PullLiveAd ad);
    @Keep
    void onFail(int code, String msg);
}
