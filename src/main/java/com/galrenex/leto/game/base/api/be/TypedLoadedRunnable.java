/*
 * Completes a successful TypedLoadCallback on the UI thread: it builds the ad info from its
 * config, notifies the load, reports LETO_AD_LOADED with the ad type fixed in the callback rather
 * than read from the ad, and then calls showIfNeeded.
 */
package com.galrenex.leto.game.base.api.be;

import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;

public class TypedLoadedRunnable implements Runnable {

    public final TypedLoadCallback callback;

    public TypedLoadedRunnable(TypedLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LetoAdInfo adInfo = callback.ad.getLetoAdInfoFromAdConfig(callback.config);
        callback.ad.notifyAdLoaded(adInfo);
        AdDotManager.reportAdTrace(callback.ad._ctx, adInfo,
                AdReportEvent.LETO_AD_LOADED.getValue(), callback.adType, callback.ad._appConfig == null ? "" : callback.ad._appConfig.getAppId());
        callback.ad.showIfNeeded();
    }

}
