/*
 * Handles the result of an interstitial video ad load request by writing state straight into the
 * shared InterstitialVideoAd fields. A failure, or a success with a null or empty list, clears
 * _loaded and _shown, reports a LETO_AD_LOAD_FAIL trace, sends the integral task report with a
 * final value of 1 and ends in handleLoadFail. A non-empty list is reported with 0, one ad is
 * chosen by AdNetworkRequester.pickAd, the ad is marked loaded and built, and LoadedRunnable is
 * queued on the UI thread to finish the job.
 */
package com.galrenex.leto.game.base.api.be;

import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.be.net.AdNetworkRequester;
import com.galrenex.leto.game.base.be.net.IAdCallback;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.List;

public class LoadCallback implements IAdCallback {

	public final InterstitialVideoAd ad;

	public final int taskType;

	public final AdConfig config;

	public LoadCallback(InterstitialVideoAd ad, int taskType, AdConfig config) {
		this.ad = ad;
		this.taskType = taskType;
		this.config = config;
	}

    @Override
    public void onFail(int code, String msg) {
			LetoTrace.d(InterstitialVideoAd.TAG, "load video fail: " + msg);

			ad._loaded = false;
			ad._shown = false;

			LetoAdInfo adInfo = ad.getLetoAdInfoFromAdConfig(config);
			int adType = ad.getAdType();
			AdDotManager.reportAdFailTrace(ad._ctx, adInfo,
					AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType, ad._appConfig == null ? "" : ad._appConfig.getAppId());
			//上报给服务器  --> 用来激励任务相关检查
			IntegralTaskReportManager.sendLoadedIntegralTask(ad._ctx, ad._appConfig.getClientKey(), ad._appConfig.getAppId(), taskType, null, config.id, 1);

			ad.handleLoadFail();
    }

    @Override
    public void onSuccess(List<MgcAdBean> adBean) {
			// Runs before the size check, so both branches of a success reply close the loading
			// dialog; onFail does not call it.
			ad.dismissLoadingDialog();

			if (null != adBean && adBean.size() > 0) {
				//上报给服务器  --> 用来激励任务相关检查
				IntegralTaskReportManager.sendLoadedIntegralTask(ad._ctx, ad._appConfig.getClientKey(), ad._appConfig.getAppId(), taskType, null, config.id, 0);

				ad._mgcAdBean = AdNetworkRequester.pickAd(ad._ctx, adBean);
				ad._loaded = true;
				ad._loading = false;

				ad.buildMgcAdBean(taskType, config);

				// Listener notification and the LETO_AD_LOADED report happen later in
				// LoadedRunnable, after _loaded is already true.
				ad._module.runOnUiThread(new LoadedRunnable(this));
			} else {
				ad._loaded = false;
				ad._shown = false;

				LetoAdInfo adInfo = ad.getLetoAdInfoFromAdConfig(config);
				int adType = ad.getAdType();
				AdDotManager.reportAdFailTrace(ad._ctx, adInfo,
						AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType, ad._appConfig == null ? "" : ad._appConfig.getAppId());
				//上报给服务器  --> 用来激励任务相关检查
				IntegralTaskReportManager.sendLoadedIntegralTask(ad._ctx, ad._appConfig.getClientKey(), ad._appConfig.getAppId(), taskType, null, config.id, 1);

				ad.handleLoadFail();
			}
    }
}
