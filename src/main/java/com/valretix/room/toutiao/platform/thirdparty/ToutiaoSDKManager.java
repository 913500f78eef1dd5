/*
 * Supplies the Toutiao SDK to BasePlatformSDKManager: a checker, the initialisation and the
 * controller. realInit builds the same kind of config as ToutiaoManagerHolder, but with async init
 * and texture-view and lock-screen settings from ClientProperties, then posts TTAdSdk.init to the
 * main handler and reports success afterwards. getSDKController reads the SDK's manager directly.
 */
package com.valretix.room.toutiao.platform.thirdparty;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.PackageUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.check.IChecker;
import com.valretix.core.tsdk.BasePlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.room.toutiao.check.ToutiaoChecker;

public class ToutiaoSDKManager extends BasePlatformSDKManager<TTAdManager> {
    @Override
    public IChecker getChecker() {
        return new ToutiaoChecker();
    }

    @Override
    public void realInit(String appId, final InitCallback callback) {
        LogUtil.d("ValretixAds_ToutiaoSDKManager ", "realInit: " + appId);
        // Declared final so the posted runnable can build the config later on the main thread.
        final TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(appId)
                .appName(PackageUtil.getAppName(mContext))
                .titleBarTheme(1)
                .useTextureView(ClientProperties.useTextureView)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .asyncInit(true)
                .allowShowPageWhenScreenLock(ClientProperties.allowShowPageWhenScreenLock) //是否在锁屏场景支持展示广告落地页
                .supportMultiProcess(false); //是否支持多进程，true支持

        // Same policy mapping as ToutiaoManagerHolder.doInit: 0 and -1 alike, 2 with five types,
        // any other value leaves the default.
        int downloadConfirmPolicy = ClientProperties.mDownloadConfirmPolicy;
        if (downloadConfirmPolicy == 0) {
            builder.directDownloadNetworkType(4);
        } else if (downloadConfirmPolicy == 2) {
            builder.directDownloadNetworkType(1, 2, 3, 5, 4);
        } else if (downloadConfirmPolicy == -1) {
            builder.directDownloadNetworkType(4);
        }
        // realInit returns before init runs; onSuccess is called right after TTAdSdk.init returns,
        // and not at all if init throws.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TTAdSdk.init(mContext.getApplicationContext(), builder.build());
                callback.onSuccess();
            }
        });


    }

    @Override
    public TTAdManager getSDKController() {
        // No init check here; a null manager is what ToutiaoSplash.preload treats as the platform
        // being unavailable.
        return TTAdSdk.getAdManager();
    }
}
