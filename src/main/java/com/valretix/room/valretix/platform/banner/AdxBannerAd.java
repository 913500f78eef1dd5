/*
 * Connects the in-house banner view to the platform banner framework. load() builds a new
 * BannerView for the app key and third-party block id, sets its refresh interval and close button,
 * and starts fetching. The view's listener turns each callback into a framework event,
 * load-failure or show-failure report. show() puts the current view into the host container, and
 * destroy() detaches and releases it. show() relies on an earlier load() having created
 * mBannerView, and the field is null again after destroy().
 */
package com.valretix.room.valretix.platform.banner;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.adx.api.banner.BannerAdListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.valretix.MGSDKManagerStub;

import java.util.concurrent.TimeUnit;

/**
 * 自有广告Banner实现
 */
@IChannel(key = "Valretix", type = "Banner")
public class AdxBannerAd extends BaseBannerPlatform {
    /**
     * Adapter that plugs the in-house banner view into the platform framework under channel key
     * "Valretix", type "Banner".
     */
    public static final String TAG = "ValretixAds_ValretixBannerAd";

    /**
     * Set by load() and cleared by the first onAdLoaded, so each load() reports one loaded event.
     * Later onAdLoaded callbacks are not reported until the next load(). Being volatile, a write
     * from one thread is visible to reads on others.
     */
    public volatile boolean isInLoadingProcess = false;
    /**
     * Replaced on every load() and nulled by destroy(); show() and the listener both act on
     * whatever view this field holds at the time.
     */
    public BannerView mBannerView;

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public String getPlatformVersion() {
        return "6.1.3.0";
    }

    @Override
    public String getThirdPartyName() {
        return "Valretix";
    }

    @Override
    public void init(String appId, String appKey, String blockId, String thirdPartyBlockId, int requestTimeout, boolean isTestServer, boolean isLandScape) {
        super.init(appId, appKey, blockId, thirdPartyBlockId, requestTimeout, isTestServer, isLandScape);
        // Assigned after super.init so this value holds no matter what the base initialisation
        // sets.
        isDSP=true;
    }

    @Override
    public void load() {
        isInLoadingProcess = true;
        mBannerView = new BannerView(getContext(), mAppKey, mThirdPartyBlockId, new BannerAdListener() {
            @Override
            public void onAdClicked() {
                LogUtil.d(TAG, "[AdxBannerAd] #onAdClicked ");
                callAdEvent(8);
            }

            @Override
            public void onAdClosed() {
                LogUtil.d(TAG, "[AdxBannerAd] #onAdClosed ");
                // getParent() may be null or a ViewParent that is not a ViewGroup; instanceof
                // rejects both, so only a real container is asked to remove the view.
                if (mBannerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
                callAdEvent(16);
            }

            @Override
            public void onAdError(int code, String msg) {
                LogUtil.w(TAG, "[AdxBannerAd] #onAdError : errorCode=" + code + ",msg=" + msg);
                // The SDK code and message are joined with a space, so code 3 with "timeout" is
                // reported as "3 timeout" under 2600.
                callShowFailedEvent(2600, code + " " + msg);
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                LogUtil.w(TAG, "[AdxBannerAd] #onAdLoadFailed : errorCode=" + code + ",msg=" + msg);
                callLoadFailedEvent(1800, code + " " + msg);
            }

            @Override
            public void onAdLoaded() {
                LogUtil.d(TAG, "[AdxBannerAd] #onAdLoaded : " + isInLoadingProcess);
                // Guards against reporting every refresh as a new load: only the first success
                // after load() passes.
                if (isInLoadingProcess) {
                    isInLoadingProcess = false;
                    callAdEvent(2);
                }
            }

            @Override
            public void onAdShow() {
                LogUtil.d(TAG, "[AdxBannerAd] #onAdShow ");
                callAdEvent(4);
            }
        });
        // The interval is clamped to 5..120 seconds by getRealInterval before loadAd, so the first
        // fetch already uses it.
        mBannerView.setRefreshInterval(getRealInterval());
        mBannerView.setShowCloseButton(true);
        mBannerView.loadAd();
    }

    @Override
    public void show(ViewGroup viewGroup) {
        try {
            report(4100);
            viewGroup.setVisibility(View.VISIBLE);
            // Clears any earlier banner so the container holds only this one.
            viewGroup.removeAllViews();
            viewGroup.addView(mBannerView);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.w(TAG, "[AdxBannerAd] #show: Unknown error, " + e.getMessage());
            callShowFailedEvent(2700, e.getMessage());
        }
    }

    @Override
    public void destroy() {
        if (mBannerView != null) {
            try {
                // getParent() returns a ViewParent; a parent that is not a ViewGroup throws
                // ClassCastException, which the catch below only logs.
                ViewGroup parent = (ViewGroup) mBannerView.getParent();
                if (parent != null) {
                    parent.removeView(mBannerView);
                }
            } catch (Exception e) {
                LogUtil.e(TAG,e.getMessage());
            } finally {
                // Destroyed and nulled even when detaching fails: its refresh cycle stops, and a
                // later show() hits the failure path instead of reusing a stale view.
                mBannerView.destroy();
                mBannerView = null;
            }
        }
    }

    @Override
    public int getRealInterval() {
        // The interval arrives in milliseconds and is truncated to whole seconds, then clamped.
        // For example, 4500 ms gives 4 and becomes 5, 200000 ms gives 200 and becomes 120, and
        // 30000 ms stays 30.
        int extraInterval = (int) TimeUnit.MILLISECONDS.toSeconds(getExtraParams().getInterval());
        int interval ;
        if (extraInterval < 5) {
            interval = 5;
        } else if (extraInterval > 120) {
            interval = 120;
        } else {
            interval = extraInterval;
        }
        return interval;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // A fresh stub is returned on every call.
        return new MGSDKManagerStub();
    }
}
