/*
 * Finishes a successful LoadCallback on the UI thread: it builds the ad info from the callback's
 * config, notifies that the ad loaded, reports a LETO_AD_LOADED trace with the ad type read at
 * that moment, and calls showIfNeeded last.
 */
package com.galrenex.leto.game.base.api.be;

import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;

public class LoadedRunnable implements Runnable {

	public final LoadCallback callback;

	public LoadedRunnable(LoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		LetoAdInfo adInfo = callback.ad.getLetoAdInfoFromAdConfig(callback.config);
		callback.ad.notifyAdLoaded(adInfo);

		int adType = callback.ad.getAdType();
		AdDotManager.reportAdTrace(callback.ad._ctx, adInfo,
				AdReportEvent.LETO_AD_LOADED.getValue(), adType, callback.ad._appConfig == null ? "" : callback.ad._appConfig.getAppId());

		callback.ad.showIfNeeded();
	}

}
