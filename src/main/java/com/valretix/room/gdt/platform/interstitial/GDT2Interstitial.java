/*
 * Shows GDT unified (non-template) interstitial ads. init cancels the base class's automatic
 * report for event 4; the listener instead calls report(4) on exposure and raises callAdEvent(4)
 * when the ad opens. preload creates the ad and listener once and reuses them for every later
 * load. show moves to the UI thread before showAd passes the current context to the SDK. The
 * listener maps callbacks to load, show and ad events and picks the failure kind from the
 * inherited isCallShow flag.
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
 * 广点通非模板插屏功能实现
 */
@IChannel(key = "GDT_V2,GDT", type = "Interstitial")
public class GDT2Interstitial extends BaseInsertPlatform {

    public final static String TAG = "ValretixAds_" + GDT2Interstitial.class.getSimpleName();
    
    public UnifiedInterstitialAD mUnifiedIntersititialAD;
    public InterstitialAdListener mUnifiedInterstitialADListener;
    /**
     * Not assigned in this class; getStatusCode returns it and ignores its advertiserId argument.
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
        // Created lazily on the first preload. Later preloads reuse the same ad and listener and
        // only call loadAD again.
        if (mUnifiedIntersititialAD == null) {
            mUnifiedInterstitialADListener = new InterstitialAdListener();
            mUnifiedIntersititialAD = new UnifiedInterstitialAD(getContext(), mThirdPartyBlockId,
                    mUnifiedInterstitialADListener);
        }
        mUnifiedIntersititialAD.loadAD();
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "GDT show: " + mUniqueKey);
        // On the main thread showAd runs inline; otherwise it is posted through the Activity's
        // runOnUiThread.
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
     * report(4100) runs only when the SDK show returns normally; any throwable becomes show
     * failure 2700 with its message.
     */
    private void showAd() {
        try {
            mUnifiedIntersititialAD.show(getContext());
            report(4100);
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
        return "GDT";
    }

    public class InterstitialAdListener implements UnifiedInterstitialADListener {

        @Override
        public void onADReceive() {
            LogUtil.d(TAG, "onADReceive: ");
            callAdEvent(2);
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtil.e(TAG, "GDT errorcode： " + adError.getErrorCode() + "   "
                    + adError.getErrorMsg());
            // A failure after show has been requested counts as show failure 2600, otherwise as
            // load failure 1800; both carry "code message".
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
            // Opening raises ad event 4, while exposure below only calls report(4) in place of the
            // automatic report cancelled in init.
            callAdEvent(4);
        }

        @Override
        public void onADExposure() {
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
