/*
 * Adapts the shared AdxAdInterstitialSDK to BaseInsertPlatform. preload creates and initializes
 * the SDK and its listener once, then asks it to load. show checks the SDK cache, moves to the
 * main thread when needed, reports 4100 and shows the ad. The listener turns SDK callbacks into
 * numeric ad events (2 ready, 4 shown, 8 click, 16 close) and failures into show or load failures.
 * getStatusCode works out readiness from the SDK cache each time it is asked.
 */
package com.valretix.room.valretix.platform.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.valretix.ValretixAdsError;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.valretix.MGSDKManagerStub;
import com.valretix.room.valretix.oldadx.AdxAdInterstitialSDK;

/**
 * ValreTix interstitial platform adx
 */
@IChannel(key = ValretixInterstitial.NAME, type = "Interstitial")
public class ValretixInterstitial extends BaseInsertPlatform {

    public final static String TAG = "ValretixAds_" + ValretixInterstitial.class.getSimpleName();
    public final static String VERSION = "6.1.3.0";
    public final static String NAME = "Valretix";
    public final static String CLASS_NAME = "com.valretix.platform.interstitial.ValretixInterstitial";

    /**
     * Bound to the main looper so that show() can run showAd on the UI thread whatever thread
     * calls it.
     */
    public Handler mUiHandler;
    public ValretixAdListener mValretixAdListener;
    /**
     * It starts at 0, and in the shown code only getStatusCode writes it.
     */
    public int mStatusCode = 0;
    /**
     * Null until the first preload, and show() dereferences it without a check, so preload must
     * run before show.
     */
    public AdxAdInterstitialSDK mAdxAdInterstitialSDK;

    public ValretixInterstitial() {
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int getStatusCode(String uniqueKey) {
        // The status is 2 while the cache is ready and drops back to 0 once the cache is consumed;
        // any other value set by earlier events stays until the cache reports ready.
        if (mAdxAdInterstitialSDK != null && mAdxAdInterstitialSDK.getCacheReady()) {
            // ready
            mStatusCode = 2;
        } else if (mStatusCode == 2) {
            // For example, a query while the cache is ready returns 2, and the first query after
            // the cache is consumed returns 0.
            mStatusCode = 0;
        }
        return mStatusCode;
    }

    @Override
    public void init(String thirdPartyAppKey, String thirdPartyAppSecret, String thirdPartyBlockId,
                     String uniqueKey, int platformId, boolean autoReportAdShow, boolean isTestToolInvoked) {
        super.init(thirdPartyAppKey, thirdPartyAppSecret, thirdPartyBlockId, uniqueKey, platformId, autoReportAdShow, isTestToolInvoked);
        isDSP = true;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "ValretixInterstitial preload: " + mUniqueKey);
        // The SDK and listener are built only on the first preload; later preloads reuse them and
        // only call loadAd again.
        if (mAdxAdInterstitialSDK == null) {
            mAdxAdInterstitialSDK = AdxAdInterstitialSDK.getInstance();
            mValretixAdListener = new ValretixAdListener();
            // The singleton is initialized with the application context, while showAd later passes
            // getContext() itself.
            mAdxAdInterstitialSDK.init(getContext().getApplicationContext(), mAppKey, mValretixAdListener);
        }
        mAdxAdInterstitialSDK.loadAd();
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "ValretixInterstitial show: " + mUniqueKey);
        if (mAdxAdInterstitialSDK.getCacheReady()) {
            // On the main thread showAd runs at once; otherwise it is posted and runs later, so
            // show() returns before the ad appears.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showAd();
            } else {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                });
            }
        } else {
            LogUtil.w(TAG, "ValreTix-Adx insert ad is no ready, but call show()");
            // Code 2006 is used when show is called while the SDK cache is not ready.
            callShowFailedEvent(2006,
                    "call show but ad are nor ready");
        }
    }

    private void showAd() {
        try {
            // 4100 is reported before the SDK call, so it is sent even when showAd throws and
            // failure 2700 follows with the exception message.
            report(4100);
            mAdxAdInterstitialSDK.showAd(getContext(), mThirdPartyBlockId);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.w(TAG, "ValreTix-Adx insert ad show error: " + e.getMessage());
            callShowFailedEvent(2700, e.getMessage());
        }
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }

    @Override
    public String getThirdPartyName() {
        return NAME;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // Each call returns a new stub instance.
        return new MGSDKManagerStub();
    }

    /**
     * Forwards SDK callbacks to the base platform's event and failure methods.
     */
    public class ValretixAdListener implements InterstitialAdEventListener {

        @Override
        public void onAdClick(String platformId) {
            LogUtil.d(TAG, "onAdClick : " + platformId);
            callAdEvent(8);
        }

        @Override
        public void onAdClose(String platformId) {
            LogUtil.d(TAG, "onAdClose：" + platformId);
            callAdEvent(16);
        }

        @Override
        public void onAdFailed(String uniqueKey, ValretixAdsError errorCode, String detailMsg) {
            LogUtil.d(TAG, "onAdFailed: " + uniqueKey + ", reason= " + detailMsg);
            // isCallShow selects the failure type: once show has been requested, the failure is
            // 2600 for show; otherwise it is load failure 1800.
            if (isCallShow) {
                callShowFailedEvent(2600,
                        detailMsg);
            } else {
                callLoadFailedEvent(1800,
                        detailMsg);
            }
        }

        @Override
        public void onAdShow(String platformId, String thirdPartyBlockId) {
            LogUtil.d(TAG, "onAdShow : " + platformId);
            callAdEvent(4);
        }

        @Override
        public void onCacheReady(String thirdPartyBlockId) {
            LogUtil.d(TAG, "onCacheReady : " + thirdPartyBlockId);
            // Event 2 marks the ad as loaded; getStatusCode reads readiness from the SDK cache
            // separately.
            callAdEvent(2);
        }
    }
}
