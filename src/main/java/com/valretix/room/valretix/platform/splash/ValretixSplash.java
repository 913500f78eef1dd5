/*
 * Shows a splash ad served from the Adx config. preload only signals event 2 and requests nothing.
 * show creates an InnerAdListener and a SplashAdxStrategy, reports 4100, then fetches the config
 * for type 4. When the first AdInfo in that config is non-null, the whole AdData goes to the
 * strategy to download and display. The strategy's callbacks come back through InnerAdListener,
 * which turns them into base-class events and failures. onResume and onPause reach the strategy
 * only after show has created it.
 */
package com.valretix.room.valretix.platform.splash;

import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.adx.config.ADXConfigManager;
import com.valretix.adx.listener.AdxConfigRequestListener;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.valretix.MGSDKManagerStub;
import com.valretix.room.valretix.oldadx.SplashAdxStrategy;

@IChannel(key = "Valretix", type = "Splash")
public class ValretixSplash extends BaseSplashPlatform {

    public static final String NAME = "Valretix";
    public static final String CLASS_NAME = "com.valretix.platform.splash.ValretixSplash";
    public static final String TAG = "ValretixAds_" + ValretixSplash.class.getSimpleName();
    public static final String VERSION = "6.1.3.0";

    /**
     * A new instance is built on every show() call and handed to the strategy created in the same
     * call.
     */
    public InnerAdListener mInnerAdListener;
    /**
     * Only onDestroy writes this flag. volatile makes that write visible to reads made on other
     * threads.
     */
    public volatile boolean isActivityDestroyed;
    /**
     * No method in this class assigns it, so getStatusCode returns 0 unless other code writes this
     * public field.
     */
    public int mStatusCode = 0;
    /**
     * This stays null until show() runs, which is why the lifecycle methods check for null and why
     * downloadAd must not run before show.
     */
    public SplashAdxStrategy mSplashAdxStrategy;

    /**
     * 请求 ValreTix-Adx 开屏广告数据
     */
    private void loadAdxConfig() {

        // 加载数据
        final AdxConfigRequestListener listener = new AdxConfigRequestListener() {

            @Override
            public void onError(int errorCode, String msg) {

                LogUtil.w(TAG, String.format(
                        "Failed to load ValreTix-Adx splash config [code=%s, msg=%s]", errorCode, msg));
                // The error code and message are joined with a space, so code 500 with "timeout"
                // becomes the message "500 timeout".
                callLoadFailedEvent(1800,
                        errorCode + " " + msg);
            }

            @Override
            public void onFinished(String adResponse) {

                // The response string is ignored. The ad is read back from the manager's cache
                // using the same type 4 as the request at the bottom of loadAdxConfig.
                AdData result = ADXConfigManager
                        .getInstance().getConfigData(4);
                //判断是否有广告数据
                if (result != null
                        && result.getAdInfos() != null
                        && result.getAdInfos().size() > 0) {

                    // Only the first AdInfo is reported, but the whole AdData, with every AdInfo,
                    // is passed on to be downloaded.
                    AdData.AdInfo adInfo = (AdData.AdInfo) result.getAdInfos().get(0);
                    if (adInfo != null) {
                        AdxReportHelper.report(adInfo, result.getBlockId(), "02");
                        downloadAd(result);
                        return;
                    }
                }

                // This is reached when the config is null, its AdInfo list is null or empty, or
                // the first entry is null.
                LogUtil.w(TAG, "Failed to load ValreTix-Adx splash config.");
                callLoadFailedEvent(1002,
                        "Ad request returned,  but ad data is empty.");
            }
        };

        // The app key and media block id are the ones stored by the base class during init.
        ADXConfigManager.getInstance().loadAdxConfig(4,
                mAppKey, mMediaBlockId, listener);
    }

    private void downloadAd(AdData adData) {

        // 下载广告资源，并显示
        mSplashAdxStrategy.downloadAndShowAd(adData);
    }

    @Override
    public void init(String appId, String appKey, String mediaBlockId,
                     String thirdPartyBlockId, int adPlatformKey, boolean isPortrait,
                     boolean isOpenActivity) {
        super.init(appId, appKey, mediaBlockId, thirdPartyBlockId, adPlatformKey,
                isPortrait, isOpenActivity);

        // The automatic report with code 2 is cancelled. InnerAdListener.onAdsReady sends
        // report(2) explicitly instead.
        isDSP = true;
        cancelAutoReport(2);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }

    @Override
    public String getThirdPartyName() {
        // 返回平台名称
        return NAME;
    }

    @Override
    public int getStatusCode(String uniqueId) {
        return mStatusCode;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "ValretixSplash preload: " + mUniqueKey);
        // No network work happens here. Event 2 is raised at once, and the real request is
        // deferred until show().
        callAdEvent(2);
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "ValretixSplash show: " + mUniqueKey);

        mInnerAdListener = new InnerAdListener();
        mSplashAdxStrategy = new SplashAdxStrategy(getContext(),
                mAdContainer,
                mThirdPartyBlockId,
                mInnerAdListener);
        // Report 4100 is sent before the config request starts, so it is logged even if loading
        // later fails.
        report(4100);
        loadAdxConfig();
    }

    @Override
    public void onResume() {
        if (mSplashAdxStrategy != null) {
            mSplashAdxStrategy.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mSplashAdxStrategy != null) {
            mSplashAdxStrategy.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Only the flag is set. The strategy is not told about the destroy and keeps its
        // reference.
        isActivityDestroyed = true;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // A new stub is returned on every call.
        return new MGSDKManagerStub();
    }

    /**
     * 开屏广告的接口类{@link SplashAdListener}
     */
    public class InnerAdListener implements SplashAdListener {

        @Override
        public void onAdsReady(String adn) {
            LogUtil.d(TAG, "onAdLoaded: " + adn);
            // The ready state goes out through report(2) rather than callAdEvent, which pairs with
            // the auto-report cancelled in init.
            report(2);
        }

        @Override
        public void onAdsPresent(String adn) {
            LogUtil.d(TAG, "onAdDisplayed: " + adn);
            callAdEvent(4);
        }

        @Override
        public void onAdsClick(String adn) {
            LogUtil.d(TAG, "onAdClicked: " + adn);
            callAdEvent(8);
        }

        @Override
        public void onAdsDismissed(String adn, int kind) {
            LogUtil.d(TAG, "onAdsDismissed: " + adn);
            // Called when the full screen content is closed
            callAdEvent(16);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 广告等待时间执行周期
        }

        @Override
        public void onAdsFailure(String adn, int errCode, String errMsg) {
            LogUtil.d(TAG, "onAdsFailure: " + mUniqueKey);
            // Failures after show() use code 2600; earlier failures use load code 1800. Both use
            // the "errCode errMsg" message format.
            if (isCallShow) {
                callShowFailedEvent(2600,
                        errCode + " " + errMsg);
            } else {
                callLoadFailedEvent(1800,
                        errCode + " " + errMsg);
            }
        }

        @Override
        public void onAdSkip(long skipTime) {
            LogUtil.d(TAG, "onAdSkip: " + skipTime);
            callAdEvent(64);
        }
    }
}
