/*
 * Prepares and shows a splash ad, registered under key QYS and type Splash. preload() builds an
 * l_2 from the first two comma-separated parts of the block id, then posts event 2 on the UI
 * thread. The m_2 callbacks are attached only in show(), which calls a() on that instance with
 * mAdContainer. Because of this split, errors from the callbacks surface as show failures, and
 * show() needs preload() to have assigned splashAd. The lifecycle hooks are empty.
 */
package com.valretix.room.qys.platfom.splash;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.qys.platfom.thirdparty.QYSSDKManager;

import h.z.a.h.l_2;
import h.z.a.h.m_2;

/**
 * 趣盈族 开屏广告
 */

@IChannel(key = "QYS", type = "Splash")
public class QYSSplash extends BaseSplashPlatform {

    public static final String TAG = "ValretixAds_QYSSplash";

    public l_2 splashAd;

    /**
     * getStatusCode returns this value for any key; it starts at 0.
     */
    public int mStatusCode = 0;
    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new QYSSDKManager(getContext());
    }

    @Override
    public int getStatusCode(String s) {
        return mStatusCode;
    }

    /**
     * Every argument is passed unchanged to the base class.
     */
    @Override
    public void init(String appId, String personalPrivacyUrl, String mediaAppId, String mediaAppSecret, int downloadOrWifiGuideBitmap, boolean presentationAnimationType, boolean clickview) {
        super.init(appId, personalPrivacyUrl, mediaAppId, mediaAppSecret, downloadOrWifiGuideBitmap, presentationAnimationType, clickview);
    }

    @Override
    public void preload() {
        LogUtil.i(TAG,"qys preload: "+mUniqueKey);
        // Unlike the other formats, this runs on the calling thread; fewer than two
        // comma-separated values fail the load.
        String[] name = mThirdPartyBlockId.split(",");
        if (name.length < 2) {
            callLoadFailedEvent(1800, "invalid block id");
            return;
        }
        // The l_2 instance is built on the calling thread; only the success event is posted to the
        // UI thread.
        splashAd = new l_2(getContext(),name[0],name[1]);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Event 2 is sent as soon as the l_2 instance exists, without waiting for any
                // callback from it.
                callAdEvent(2);
            }
        });
    }

    @Override
    public void show() {
        LogUtil.d(TAG,"show: "+mUniqueKey);
        // Unlike the banner and interstitial show methods, this one does not switch to the UI
        // thread, so it runs on whichever thread calls it.
        splashAd.a(mAdContainer, new m_2() {
            @Override
            public void onAdClick() {
                LogUtil.d(TAG,"onAdClicked");
                callAdEvent(8);
            }

            @Override
            public void onAdDismissed() {
                LogUtil.d(TAG,"onAdDismissed: ");
                callAdEvent(16);
            }

            @Override
            public void onAdError(int code, String msg) {
                LogUtil.d(TAG,"#onError Failed to load splash ad: " + "errorCode=" + code + ", errorMessage=" + msg);
                // Errors here always take the show-failure path with code 2600, because preload()
                // has already sent event 2.
                callShowFailedEvent(2600, code + " " + msg);
            }

            @Override
            public void onAdReady() {
                // On onAdReady, reports 2 and then 4100 are sent, followed by event 4.
                report(2);
                report(4100);
                callAdEvent(4);
            }

        });
    }

    /**
     * onResume, onPause and onDestroy take no action for this format.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getPlatformVersion() {
        return "3.1.8";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public String getThirdPartyName() {
        return "QYS";
    }
}
