/*
 * Load result handler like LoadCallback, except that the ad type for every trace is fixed when the
 * callback is built, and a success keeps the first ad of the list rather than a picked one.
 * Failures and empty replies clear _loaded and _shown, send a LETO_AD_LOAD_FAIL trace and an
 * integral task report with final value 1, and end in handleLoadFail. A non-empty reply is
 * reported with 0, marked loaded and built, and then TypedLoadedRunnable is queued on the UI
 * thread.
 */
package com.galrenex.leto.game.base.api.be;

import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.be.net.IAdCallback;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.List;

public class TypedLoadCallback implements IAdCallback {

    public final InterstitialVideoAd ad;

    public final int taskType;

    public final AdConfig config;

    public final int adType;

    public TypedLoadCallback(InterstitialVideoAd ad, int taskType, AdConfig config, int adType) {
        this.ad = ad;
        this.taskType = taskType;
        this.config = config;
        this.adType = adType;
    }

    @Override
    public void onFail(int code, String msg) {
        LetoTrace.d(InterstitialVideoAd.TAG, "load video fail: " + msg);

        ad._loaded = false;
        ad._shown = false;

        LetoAdInfo adInfo = ad.getLetoAdInfoFromAdConfig(config);
        AdDotManager.reportAdFailTrace(ad._ctx, adInfo,
                AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType, ad._appConfig == null ? "" : ad._appConfig.getAppId());
        //上报给服务器  --> 用来激励任务相关检查
        IntegralTaskReportManager.sendLoadedIntegralTask(ad._ctx, ad._appConfig.getClientKey(), ad._appConfig.getAppId(), taskType, null, config.id, 1);

        // Unlike LoadCallback, a failure here also closes a showing view dialog and destroys and
        // clears the current video ad before handleLoadFail runs.
        if (null != ad._viewDialog && ad._viewDialog.isShowing()) {
            ad._viewDialog.dismiss();
        }
        if (null != ad._videoAd) {
            ad._videoAd.destroy();
            ad._videoAd = null;
        }

        ad.handleLoadFail();
    }

    @Override
    public void onSuccess(List<MgcAdBean> adBean) {
        ad.dismissLoadingDialog();

        if (null != adBean && adBean.size() > 0) {
            //上报给服务器  --> 用来激励任务相关检查
            IntegralTaskReportManager.sendLoadedIntegralTask(ad._ctx, ad._appConfig.getClientKey(), ad._appConfig.getAppId(), taskType, null, config.id, 0);
            // Example: a reply of three beans stores bean 0 and drops the other two.
            ad._mgcAdBean = adBean.get(0);
            ad._loaded = true;
            ad._loading = false;

            ad.buildMgcAdBean(taskType, config);

            ad._module.runOnUiThread(new TypedLoadedRunnable(this));
        } else {
            ad._loaded = false;
            ad._shown = false;

            //上报给服务器  --> 用来激励任务相关检查
            IntegralTaskReportManager.sendLoadedIntegralTask(ad._ctx, ad._appConfig.getClientKey(), ad._appConfig.getAppId(), taskType, null, config.id, 1);

            // In this branch the integral report goes out before the fail trace, the reverse of
            // the order in onFail.
            LetoAdInfo adInfo = ad.getLetoAdInfoFromAdConfig(config);
            AdDotManager.reportAdFailTrace(ad._ctx, adInfo,
                    AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType, ad._appConfig == null ? "" : ad._appConfig.getAppId());

            ad.handleLoadFail();
        }
    }
}
