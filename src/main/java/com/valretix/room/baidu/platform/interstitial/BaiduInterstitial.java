/*
 * Wraps Baidu's InterstitialAd as an interstitial platform adapter. preload builds the SDK ad on
 * the UI thread with mThirdPartyBlockId, attaches the inner listener and starts loading. show
 * later reads the same mInterstitialAd, so it must come after preload's runnable has run. The
 * inner listener turns each SDK callback into a numeric event through the base-class helpers, so
 * load, display, click and dismissal all reach the framework through one path.
 */
package com.valretix.room.baidu.platform.interstitial;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.room.baidu.platform.thirdparty.BaiDuSDKController;
import com.valretix.room.baidu.platform.thirdparty.BaiduSDKManager;

/**
 * Description :百度中插
 */
public class BaiduInterstitial extends BaseInsertPlatform {

    public static String TAG = "ValretixAds_" + BaiduInterstitial.class.getSimpleName();
    public InterstitialAd mInterstitialAd;
    /**
     * Starts at 0, and preload sets it to 1; no other value is assigned in this class, and
     * getStatusCode returns it as is.
     */
    public int mStatusCode = 0;

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload Baidu :" + mUniqueKey);
        mStatusCode = 1;
        // The ad object is created and loaded inside the posted runnable, so mInterstitialAd stays
        // null until the UI thread runs it, even after preload returns.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new InterstitialAd(getContext(), mThirdPartyBlockId);
                mInterstitialAd.setListener(new InterstitialAdEventListener2());
                LogUtil.d(TAG, "load ad ");
                mInterstitialAd.loadAd();
            }
        });
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "Baidu show : " + mUniqueKey);
        // Event 4100 is reported before the readiness check, so it is sent even when the show then
        // fails with 2009.
        report(4100);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isAdReady guards showAd; if the SDK has not finished loading, the call ends as a
                // show failure with code 2009 instead of displaying anything.
                if (mInterstitialAd.isAdReady()) {
                    mInterstitialAd.showAd(getContext());
                } else {
                    LogUtil.w(TAG, "No ready but call show()");
                    callShowFailedEvent(2009, "activity is null or have been destroy");
                }
            }
        });
    }

    @Override
    public String getThirdPartyName() {
        return "Baidu";
    }

    @Override
    public int getStatusCode(String unionAdunitId) {
        // The ad unit id argument is ignored, because this adapter holds a single status for its
        // one ad.
        return mStatusCode;
    }

    @Override
    public boolean isSDKInclude() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getPlatformVersion() {
        return "5.92";
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new BaiduSDKManager();
    }

    /**
     * Description :百度中插事件回调
     */
    public class InterstitialAdEventListener2 implements InterstitialAdListener {
        public InterstitialAdEventListener2() {
        }

        @Override
        public void onAdPresent() {
            LogUtil.i(TAG, "onAdPresent");
            callAdEvent(4);
        }

        @Override
        public void onAdFailed(String reason) {
            LogUtil.w(TAG, "onAdFailed : " + reason);
            // isCallShow, a base-class flag, decides how the failure is reported: 2600 as a show
            // failure when show was already requested, otherwise 1800 as a load failure.
            if (isCallShow) {
                callShowFailedEvent(2600, reason);
            } else {
                callLoadFailedEvent(1800, reason);
            }
        }

        @Override
        public void onAdDismissed() {
            LogUtil.i(TAG, "onAdDismissed");
            callAdEvent(16);
        }

        @Override
        public void onAdClick(InterstitialAd ad) {
            LogUtil.i(TAG, "onAdClick");
            callAdEvent(8);
        }

        @Override
        public void onAdReady() {
            LogUtil.i(TAG, "onAdReady");
            callAdEvent(2);
        }
    }
}
