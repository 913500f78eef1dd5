/*
 * Loads and shows a Kuaishou splash ad inside the base splash platform's container. preload parses
 * the third-party block id into a position id and asks the SDK for a splash ad. The success
 * callback stores the ad in mAd, which show reads later, so show only works after a load has
 * succeeded. show turns the ad into a view and adds it to mAdContainer at full width and height.
 * It also forwards the click, start, end, skip and error callbacks as numbered platform events.
 */
package com.valretix.room.kuaishou.platform.splash;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.kuaishou.platform.thirdparty.KuaiShouSDKManager;

@IChannel(key = "Kuaishou", type = "Splash")
public class KuaiShouSplash extends BaseSplashPlatform {

    public static final String TAG = "ValretixAds_KuaiShouSplash";


    /**
     * Set only by the load callback and read by show. While it is null no ad has loaded, and show
     * fails with 2010.
     */
    public KsSplashScreenAd mAd = null;

    public int stubId = 1593844992;

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // Each call builds a new manager instance instead of reusing one.
        return new KuaiShouSDKManager();
    }

    @Override
    public int getStatusCode(String text) {
        // Returns 0 whatever text is passed in.
        return 0;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload: " + mUniqueKey);
        try {
            // Long.parseLong throws on a null or non-numeric id such as "abc", which lands in the
            // catch below and reports 4001.
            long posId = Long.parseLong(mThirdPartyBlockId);
            KsScene scene = new KsScene.Builder(posId).build();
            // Loading is asynchronous: preload returns at once, and the callbacks below report the
            // result later.
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

                @Override
                public void onError(int code, String msg) {
                    LogUtil.e(TAG, "onError: " + code + " " + msg);
                    // The SDK code and message are joined with a space, so code 40003 with message
                    // "no fill" gives "40003 no fill".
                    callLoadFailedEvent(1800, code + " " + msg);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                    LogUtil.d(TAG, "load: " + mAppKey);
                    mAd = ad;
                    callAdEvent(2);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "Unknown error for load ad: "
                    + e.getMessage());
            callLoadFailedEvent(4001, "failed to parse blockId ");
        }
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "show: " + mUniqueKey);
        if (mAd == null) {
            callShowFailedEvent(2010, "ad view is invalid");
            return;
        }
        // Watching the activity and reporting 4100 happen before the view is built, so both occur
        // even if display later fails.
        watchActivity(getContext());
        report(4100);

        View view;
        view = mAd.getView(getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtil.d(TAG, "onAdClicked: ");
                callAdEvent(8);
            }

            @Override
            public void onAdShowEnd() {
                LogUtil.d(TAG, "onAdShowEnd: ");
                callAdEvent(16);
            }

            @Override
            public void onAdShowError(int code, String extra) {
                LogUtil.e(TAG, "onAdShowError: " + code + " " + extra);
                callShowFailedEvent(2600, code + " " + extra);
            }

            @Override
            public void onAdShowStart() {
                LogUtil.d(TAG, "onAdShowStart");
                callAdEvent(4);
            }

            @Override
            public void onSkippedAd() {
                LogUtil.d(TAG, "onSkippedAd: ");
                // A skip both reports 16 and raises event 64, while the other callbacks only raise
                // an event.
                report(16);
                callAdEvent(64);
            }

        });
        // The ad view fills the container in both directions.
        ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mAdContainer.addView(view, adParams);
    }



    @Override
    public String getPlatformVersion() {
        // Hard-coded string, not queried from the SDK.
        return "3.3.5.3";
    }

    @Override
    public String getThirdPartyName() {
        return "Kuaishou";
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
