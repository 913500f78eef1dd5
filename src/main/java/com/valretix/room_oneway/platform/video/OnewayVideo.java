/*
 * Connects the Oneway SDK's rewarded video ads to this library's video platform base class.
 * preload checks appKey and activity, records the third-party block id, reports, and then either
 * initializes the controller and OWRewardedAd once or, after init has succeeded, replays readiness
 * for a cached ad. A single OWRewardedAdListener instance turns SDK callbacks into mStatusCode
 * changes, reports and VideoEventListener calls, including onUnlockPlatform with 1 when an ad
 * starts and 2 when it fails to play. show requires both status 2 and the SDK's own readiness.
 */
package com.valretix.room_oneway.platform.video;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.InitCallback;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_oneway.platform.thirdparty.OnewayController;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

@IChannel(key = OnewayVideo.NAME, type = "Video")
public class OnewayVideo extends BaseVideoPlatform {

    private static final String TAG = "ValretixAds_" + OnewayVideo.class.getSimpleName();
    public static final String NAME = "Oneway";
    /**
     * Passed to OWRewardedAd.show as the ad placement tag.
     */
    private static final String AD_TAG = "reward_ad";

    /**
     * Becomes 1 in preload, 2 on onAdReady, 3 on onAdShow and 4 on a failed check, a failed init
     * or an SDK error.
     */
    private int mStatusCode = 0;
    /**
     * Both start empty; reportEvent leaves the block id off reports while mOurBlockId is empty,
     * which is the case until show supplies one.
     */
    private String mOurBlockId = "", mThirdPartyBlockId = "";
    private VideoEventListener mVideoEventListener;
    /**
     * Volatile so that the write made in the init success callback is seen by later preload calls.
     */
    private volatile boolean isRewardVideoInitialized = false;

    /**
     * One instance, registered with OWRewardedAd.init after the first successful init and also
     * called directly from preload when an ad is already cached.
     */
    private OWRewardedAdListener mRewardedAdListener = new OWRewardedAdListener() {
        @Override
        public void onAdReady() {
            LogUtil.d(TAG, "onAdReady");
            reportEvent("04");
            mStatusCode = 2;
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoaded(mOurBlockId);
            }
        }

        @Override
        public void onAdShow(String tag) {
            LogUtil.d(TAG, "onAdShow tag : " + tag);
            mStatusCode = 3;
            reportEvent("05");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoStarted(mOurBlockId, NAME);
                // 1 is sent when playback starts; the failure paths below send 2.
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onAdClick(String tag) {
            LogUtil.d(TAG, "onAdClick");
            reportEvent("06");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }

        @Override
        public void onAdClose(String tag, OnewayAdCloseType result) {
            LogUtil.d(TAG, "OnAdClose: " + tag + ", result: " + result);
            // "07" is sent for every close type. A skip adds "16" and a finish flag of false,
            // completion adds "08" and true, and ERROR reports a play failure with unlock code 2;
            // other types get only "07".
            reportEvent("07");
            if (result == OnewayAdCloseType.SKIPPED) {
                reportEvent("16");
                if (mVideoEventListener != null) {
                    mVideoEventListener.onVideoFinished(mOurBlockId, false);
                }
            } else if (result == OnewayAdCloseType.COMPLETED) {
                reportEvent("08");
                if (mVideoEventListener != null) {
                    mVideoEventListener.onVideoFinished(mOurBlockId, true);
                }
            } else if (result == OnewayAdCloseType.ERROR) {
                if (mVideoEventListener != null) {
                    mVideoEventListener.onPlayFailed(mOurBlockId);
                    mVideoEventListener.onUnlockPlatform(2);
                }
            }
        }

        @Override
        public void onAdFinish(String tag, OnewayAdCloseType type, String s1) {
            // Only logs; the outcome is handled in onAdClose.
            LogUtil.d(TAG, "onAdFinish: " + tag + ", type: " + type + "s1: " + s1);
        }

        @Override
        public void onSdkError(OnewaySdkError error, String message) {
            String logInfo = "Error : " + error + " " + message;
            LogUtil.e(TAG, logInfo);
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoadFailed("", ValretixAdsError.INTERNAL_ERROR, message);
            }
        }


    };


    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String[] requiredPermission() {
        // No extra permissions are requested.
        return new String[0];
    }

    @Override
    public boolean isSDKIncluded() {
        return OnewayController.isSDKIncluded();
    }

    @Override
    public String getPlatformName() {
        return NAME;
    }

    @Override
    public void preload(Activity activity, String appKey, String appInfo, String extra, VideoEventListener videoEventListener) {
        LogUtil.i(TAG, "preload oneway : [appKey=" + appKey + "]");
        mVideoEventListener = videoEventListener;
        // Both failure paths set status 4 and return before mThirdPartyBlockId is updated, so no
        // report is sent and any earlier id is kept.
        if (TextUtils.isEmpty(appKey)) {
            mStatusCode = 4;
            String logInfo = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, logInfo);
            callbackLoadFailed(videoEventListener, mOurBlockId,
                    ValretixAdsError.CONFIG_ERROR, logInfo);
            return;
        }
        if (activity == null) {
            mStatusCode = 4;
            String logInfo = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, logInfo);
            callbackLoadFailed(videoEventListener, mOurBlockId,
                    ValretixAdsError.INVALID_ARGUMENT, logInfo);
            return;
        }
        // appInfo is kept as the third-party block id sent with this and every later report.
        mThirdPartyBlockId = appInfo;
        // The report goes out before the status changes and before init.
        reportEvent("03");
        mStatusCode = 1;

        // Once init has succeeded, later preloads skip init entirely. If an ad is already cached,
        // readiness is reported at once; otherwise status stays 1 until the SDK calls the listener
        // registered the first time.
        if (!isRewardVideoInitialized) {
            OnewayController.getInstance().init(activity, appKey, new InitCallback() {
                @Override
                public void success() {
                    isRewardVideoInitialized = true;
                    OWRewardedAd.init(activity, mRewardedAdListener);
                }

                @Override
                public void fail(Throwable throwable) {
                    // isRewardVideoInitialized stays false, so the next preload tries init again.
                    mStatusCode = 4;
                    callbackLoadFailed(mVideoEventListener, mOurBlockId,
                            ValretixAdsError.THIRD_PARTY_ERROR, "Init OneWay SDK failed: " + throwable);
                }
            });
        } else if (OWRewardedAd.isReady()) {
            // Calling the listener directly sets status 2, sends "04" and fires onAdLoaded before
            // preload returns.
            mRewardedAdListener.onAdReady();
        }
    }

    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspId(NAME)
                .setDspVersion("2.4.0");
        // For example, a preload before any show has an empty mOurBlockId, so its "03" report
        // carries no block id.
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }

    @Override
    public void show(Activity activity, String appKey, String blockId) {
        // Stored before the readiness check so that the failure callbacks below also use the new
        // id.
        mOurBlockId = blockId;
        // Both conditions must hold: after an ad has been shown the status is 3, so show fails
        // until onAdReady sets it back to 2.
        if (mStatusCode == 2 && OWRewardedAd.isReady()) {
            LogUtil.i(TAG, "OnewayVideo show");
            OWRewardedAd.show(activity, AD_TAG);
            reportEvent("14");
        } else {
            LogUtil.w(TAG, "oneway isn't ready but call show()");
            if (null != mVideoEventListener) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                //当视频播放失败时需要告知Mediation进行本局游戏的平台自动解锁
                mVideoEventListener.onUnlockPlatform(2);
            }
        }
    }
}
