/*
 * Connects the Mintegral interstitial-video SDK to the base interstitial class under the channel
 * name "Mobvista-CY". preload creates the video handler from both parsed ids on the UI thread, and
 * uses isLoading to keep a second load from starting while one is in progress. The callback class
 * clears that flag, sets mStatus and turns SDK events into event codes, while show calls the
 * handler directly.
 */
package com.valretix.room.mobvista.platform.interstitial;

import android.text.TextUtils;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.mobvista.platform.thirdparty.MTGSDKManager;

/**
 * The key comes from NAME, so the registration and getThirdPartyName report the same string.
 */
@IChannel(key = MintegralVideoInterstitial.NAME, type = "Interstitial")
public class MintegralVideoInterstitial extends BaseInsertPlatform {
    public static final String TAG = "ValretixAds_" + MintegralVideoInterstitial.class.getSimpleName();

    public static final String NAME = "Mobvista-CY";
    public static final String VERSION = "10.8.1";
    public MTGInterstitialVideoHandler mInterstitialVideoHandler;

    /**
     * Starts at 0, becomes 3 after onAdShow and 4 after a load failure or a show failure;
     * getStatusCode returns it and ignores its version argument.
     */
    public int mStatus = 0;
    public InterstitialAdEventListener mListener;
    /**
     * Set just before load() and cleared by onLoadSuccess, onVideoLoadSuccess and onVideoLoadFail.
     * While it is true, preload calls start no new load.
     */
    public boolean isLoading = false;
    public String placementId = "";
    public String unitId = "";

    @Override
    public boolean checkBeforePreload() {
        if (!TextUtils.isEmpty(mThirdPartyBlockId)) {
            String[] strIds = mThirdPartyBlockId.split(",");
            // For example, "p1,u1" gives placementId "p1" and unitId "u1"; "u1" alone gives an
            // empty placementId.
            if (strIds != null && strIds.length >= 2) {
                placementId = strIds[0];
                unitId = strIds[1];
            } else {
                placementId = "";
                unitId = mThirdPartyBlockId;
            }
        }
        return super.checkBeforePreload();
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new MTGSDKManager();
    }

    @Override
    public String getThirdPartyName() {
        return NAME;
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }

    @Override
    public int getStatusCode(String version) {
        return mStatus;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload mobvista-CY :" + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialVideoHandler == null) {
                    // Uses both parsed ids, so checkBeforePreload must have run before the first
                    // preload.
                    mInterstitialVideoHandler = new MTGInterstitialVideoHandler(getContext(), placementId, unitId);
                    mInterstitialVideoHandler.setRewardVideoListener(new InterstitialVideoCallback());
                }
                if (!isLoading) {
                    isLoading = true;
                    mInterstitialVideoHandler.load();
                }
            }
        });
    }

    @Override
    public void show() {
        // Runs on the caller's thread, unlike preload. An existing handler does not mean a video
        // has loaded; the SDK reports that case through onShowFail.
        if (mInterstitialVideoHandler != null) {
            report(4100);
            mInterstitialVideoHandler.show();
        } else {
            // This branch is reached only if preload never created the handler.
            mStatus = 4;
            callShowFailedEvent(2006, "call show but ad are nor ready");
        }
    }

    public class InterstitialVideoCallback implements InterstitialVideoListener {

        /**
         * 加载成功
         * @param unitId
         * @param requestId
         */
        @Override
        public void onLoadSuccess(String unitId, String requestId) {
            // Clears the loading flag but reports nothing; the loaded event waits until the video
            // itself is ready.
            isLoading = false;
            LogUtil.w(TAG, "onLoadSuccess " + mUniqueKey);
        }

        @Override
        public void onVideoLoadSuccess(String unitId, String requestId) {
            isLoading = false;
            LogUtil.w(TAG, "onVideoLoadSuccess [unitId=" + MintegralVideoInterstitial.this.unitId + "]");
            // Code 2 is reported only here, after the video has loaded.
            callAdEvent(2);
        }

        /**
         * 视频加载失败回调
         * @param message
         */
        @Override
        public void onVideoLoadFail(String message) {
            isLoading = false;
            mStatus = 4;
            LogUtil.w(TAG, "onVideoLoadFail [msg=" + message + "]");
            callLoadFailedEvent(1800, message);
        }

        @Override
        public void onAdShow() {
            LogUtil.i(TAG, "onAdShow()");
            mStatus = 3;
            callAdEvent(4);
        }

        @Override
        public void onAdClose(boolean isCompleteView) {
            LogUtil.w(TAG, "onVideoLoadSuccess [isCompleteView=" + isCompleteView + "]");
            // A close before the view was complete reports 64 and then 16; a complete view reports
            // only 16.
            if (isCompleteView == false) {
                callAdEvent(64);
            }
            callAdEvent(16);
        }

        @Override
        public void onShowFail(String message) {
            // A show failure sets status 4 and reports 2600 with the SDK message.
            mStatus = 4;
            callShowFailedEvent(2600, message);
        }

        @Override
        public void onVideoAdClicked(String unitId, String requestId) {
            LogUtil.d(TAG, "onVideoAdClicked " + mUniqueKey);
            callAdEvent(8);
        }

        @Override
        public void onVideoComplete(String unitId, String requestId) {
            LogUtil.d(TAG, "onVideoComplete: " + unitId + " " + requestId);
        }

        @Override
        public void onEndcardShow(String placementId, String unitId) {
            LogUtil.e(TAG, "onEndcardShow: " + placementId + " " + unitId);
        }

        @Override
        public void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus) {

        }
    }

}
