/*
 * Shows GDT full-screen interstitial ads through the same unified interstitial SDK class, using
 * loadFullScreenAD and showFullScreenAD. init cancels the automatic report for event 4, and the
 * listener reports exposure itself with report(4) while onADOpened raises callAdEvent(4). preload
 * builds the ad and listener once and reuses them. show reaches the UI thread and posts the
 * full-screen show there. Listener callbacks map to load, show and ad events, and isCallShow picks
 * the kind of failure.
 */
package com.valretix.room.gdt.platform.interstitial;

import android.os.Looper;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.gdt.platform.thirdparty.GDTSDKManager;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通CY全屏插屏功能实现
 */
@IChannel(key = "GDT_CY", type = "Interstitial")
public class GDT_CYInterstitial extends BaseInsertPlatform {

    public final static String TAG = "ValretixAds_" + GDT_CYInterstitial.class.getSimpleName();

    public UnifiedInterstitialAD mUnifiedIntersititialAD;
    public FullScreenAdListener mUnifiedInterstitialADListener;
    /**
     * Not assigned in this class; getStatusCode returns it whatever advertiserId is passed.
     */
    public int mStatusCode = 0;

    @Override
    public void init(String appKey, String blockId, String uniqueKey,
                     String params, int secondsPerLoopWhenLoadFailed, boolean isShowBeforeLoad, boolean autoRequest) {
        super.init(appKey, blockId, uniqueKey, params, secondsPerLoopWhenLoadFailed, isShowBeforeLoad, autoRequest);
        cancelAutoReport(4);
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload " + mUniqueKey);
        // Built on the first preload only; each later preload reloads the same ad object.
        if (mUnifiedIntersititialAD == null) {
            mUnifiedInterstitialADListener = new FullScreenAdListener();
            mUnifiedIntersititialAD = new UnifiedInterstitialAD(getContext(), mThirdPartyBlockId,
                    mUnifiedInterstitialADListener);
        }
        // Uses the full-screen load rather than loadAD, and the matching showFullScreenAD is
        // called in showAd.
        mUnifiedIntersititialAD.loadFullScreenAD();
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "GDT show: " + mUniqueKey);
        // Runs showAd inline on the main thread, or posts it through the Activity otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showAd();
        } else {
            getContext().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showAd();
                }
            });
        }
    }

    /**
     * report(4100) is recorded before the SDK show is even posted. The show is posted again even
     * when already on the UI thread, so the catch covers only the report and the posting; a
     * throwable from showFullScreenAD raised later in the Runnable does not reach the 2700 path.
     */
    private void showAd() {
        try {
            report(4100);
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUnifiedIntersititialAD.showFullScreenAD(getContext());
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            callShowFailedEvent(2700, e.getMessage());
        }
    }

    @Override
    public int getStatusCode(String advertiserId) {
        return mStatusCode;
    }

    @Override
    public String getThirdPartyName() {
        // Returns "GDT_CY", not the "GDT" returned by the other GDT platform classes.
        return "GDT_CY";
    }

    public class FullScreenAdListener implements UnifiedInterstitialADListener {

        @Override
        public void onADReceive() {
            LogUtil.d(TAG, "onADReceive: ");
            callAdEvent(2);
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtil.e(TAG, "GDT errorcode： " + adError.getErrorCode() + "   "
                    + adError.getErrorMsg());
            // After show has been requested a failure counts as show failure 2600; otherwise it
            // counts as load failure 1800 with "code message".
            if (isCallShow) {
                callShowFailedEvent(2600, adError.getErrorCode() + " "
                        + adError.getErrorMsg());
            } else {
                callLoadFailedEvent(1800, adError.getErrorCode() + " "
                        + adError.getErrorMsg());
            }
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onADOpened() {
            callAdEvent(4);
        }

        @Override
        public void onADExposure() {
            // Exposure only calls report(4), in place of the automatic report cancelled in init;
            // ad event 4 itself comes from onADOpened.
            report(4);
        }

        @Override
        public void onADClicked() {
            callAdEvent(8);
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {
            callAdEvent(16);
        }
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new GDTSDKManager();
    }

    @Override
    public String getPlatformVersion() {
        return "4.330.1200";
    }
}
