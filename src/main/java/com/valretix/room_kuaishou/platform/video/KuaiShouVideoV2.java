/*
 * Wraps the Kuaishou rewarded-video SDK as a video platform plugin registered under the key
 * "Kuaishou_V2". preload validates its arguments, initializes the SDK through KuaiShouClient and
 * asks the load manager for a reward video, and ProxyLoadListener keeps the first returned ad in
 * curVideo. show is meant to follow a successful load: it attaches ProxyShowListener and plays
 * curVideo, and that listener turns SDK playback callbacks into VideoEventListener calls and
 * report events. mStatusCode, isReward and the two block ids are shared between these calls and
 * the asynchronous callbacks.
 */
package com.valretix.room_kuaishou.platform.video;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

import java.util.List;

@IChannel(key = "Kuaishou_V2", type = "Video")
public class KuaiShouVideoV2 extends BaseVideoPlatform {

    private static final String TAG = "ValretixAds_KuaiShouVideo";

    /**
     * 由KsAdSDK.getLoadManager()获取，用于加载激励视频
     */
    KsLoadManager adRequestManager;
    /**
     * Set only by a successful load and read by show; it is not cleared after playback, so a later
     * show plays it again as long as isAdEnable still returns true.
     */
    KsRewardVideoAd curVideo;

    private VideoEventListener mVideoEventListener;
    /**
     * Caller's block id, filled in only by show; load callbacks that fire before the first show
     * pass the empty string.
     */
    private String mOurBlockId = "";
    private String mThirdPartyBlockId = "";
    /**
     * Set by onRewardVerify and reset when the page is dismissed, so each dismissal reports only
     * the reward state of its own showing.
     */
    private boolean isReward = false;
    /**
     * 0 until preload runs, 1 while loading, 2 once an ad is cached, 3 after playback starts, 4
     * after any validation, load or play failure.
     */
    private int mStatusCode = 0;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(final Activity activity, final String appkey, final String blockId, final String extra, VideoEventListener videoEventListener) {
        LogUtil.i(TAG, "Kuaishou preload : [appKey=" + appkey + ",blockId=" + blockId + ",level=" + platformPriceLevel + "]");
        this.mVideoEventListener = videoEventListener;

        // Checks run in the order blockId, appKey, activity; the first empty one sets status 4,
        // reports through callbackLoadFailed and returns before any SDK call, with a null activity
        // reported as INVALID_ARGUMENT instead of CONFIG_ERROR.
        if (TextUtils.isEmpty(blockId)) {
            mStatusCode = 4;
            String errMessage = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, errMessage);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errMessage);
            return;
        }

        if (TextUtils.isEmpty(appkey)) {
            mStatusCode = 4;
            String errMessage = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, errMessage);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errMessage);
            return;
        }

        if (activity == null) {
            mStatusCode = 4;
            String errMessage = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, errMessage);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, errMessage);
            return;
        }
        // Stored before reportEvent so that the load report carries the third-party id.
        mThirdPartyBlockId = blockId;
        mStatusCode = 1;
        reportEvent("03");

        // SDK init and load run on the UI thread and the result arrives later through
        // ProxyLoadListener, so preload returns before the load outcome is known.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KuaiShouClient.initSDK(activity, appkey);
                adRequestManager = KsAdSDK.getLoadManager();

                if (adRequestManager != null) {
                    try {
                        // The block id must be a numeric string; for example "abc" makes
                        // Long.parseLong throw, which the catch below turns into a
                        // THIRD_PARTY_ERROR load failure with status 4.
                        KsScene scene = new KsScene.Builder(Long.parseLong(blockId)).build();
                        adRequestManager.loadRewardVideoAd(scene, new ProxyLoadListener());
                    } catch (Throwable e) {
                        LogUtil.e(TAG, "Unknown error for load ad: " + e.getMessage());
                        mStatusCode = 4;
                        if (mVideoEventListener != null) {
                            mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Unknown error for load ad: " + e.getMessage());
                        }
                    }
                } else {
                    LogUtil.w(TAG, "KuaiShow: Ad platform is not available.");
                    mStatusCode = 4;
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
                    }
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, String extra, String ourBlockId) {
        LogUtil.i(TAG, "KuaiShouVideo show-->" + ourBlockId);
        mOurBlockId = ourBlockId;

        // The ad is checked inside the UI-thread task; if none is loaded or the SDK no longer
        // reports it enabled, status becomes 4 and onPlayFailed is sent instead of playing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (curVideo != null && curVideo.isAdEnable()) {
                    reportEvent("14");
                    // The interaction listener is attached before showRewardVideoAd so that
                    // playback callbacks for this showing are routed to ProxyShowListener.
                    curVideo.setRewardAdInteractionListener(new ProxyShowListener());
                    KsVideoPlayConfig configBuilder = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true)  //播放时开启声音
                            .showLandscape(true) //横屏展示
                            .build();
                    curVideo.showRewardVideoAd(activity, configBuilder);
                } else {
                    LogUtil.e(TAG, "Return ready status, but TTRewardVideoAd is null.");
                    mStatusCode = 4;
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onPlayFailed(mOurBlockId);
                        mVideoEventListener.onUnlockPlatform(2);
                    }
                }
            }
        });
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public boolean isSupported() {
        // API level 16 is Android 4.1; older devices report the platform as unsupported.
        return Build.VERSION.SDK_INT >= 16;
    }

    private void reportEvent(final String eventType) {
        // The price level is appended to the DSP id: a level of 0 or below gives "Kuaishou", a
        // level of 3 gives "Kuaishou3".
        String dspId = (platformPriceLevel <= 0) ? "Kuaishou" : "Kuaishou" + platformPriceLevel;
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspId(dspId)
                .setDspVersion("3.1.0");
        // The block id is added only after show has set it, so reports sent before that carry just
        // the third-party id.
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }

    @Override
    public String getPlatformName() {
        return "Kuaishou";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    private class ProxyLoadListener implements KsLoadManager.RewardVideoAdListener {

        @Override
        public void onError(int code, String msg) {
            LogUtil.w(TAG, "onError:" + code + " " + msg);
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + code + "   message:" + msg);
            }
        }

        @Override
        public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
            // A null or empty list counts as a load failure, reported as INTERNAL_ERROR with
            // status 4.
            if (adList == null || adList.size() <= 0) {
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                mStatusCode = 4;
                if (mVideoEventListener != null) {
                    mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "request success, but have not any ad can be use");
                }
            } else {
                // Only the first ad in the list is kept; any others are dropped.
                curVideo = adList.get(0);
                LogUtil.d(TAG, "onRewardVideoCached");
                reportEvent("04");
                mStatusCode = 2;
                if (mVideoEventListener != null) {
                    mVideoEventListener.onAdLoaded(mOurBlockId);
                }
            }
        }
    }

    private class ProxyShowListener implements KsRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked: ");
            reportEvent("06");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }

        @Override
        public void onPageDismiss() {
            LogUtil.i(TAG, "onAdClose");
            // Event "08" is sent before "07" and only when onRewardVerify fired during this
            // showing; the listener then receives the same flag.
            if (isReward) {
                reportEvent("08");
            }
            reportEvent("07");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoFinished(mOurBlockId, isReward);
            }
            // Reset after notifying so that the next showing starts unrewarded.
            isReward = false;
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LogUtil.d(TAG, "onVideoPlayError: " + code + " " + extra);
            // Playback errors mark the platform failed with status 4, the same way as the
            // missing-ad branch of show.
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onVideoPlayEnd() {
            LogUtil.d(TAG, "onVideoPlayEnd: ");
        }

        @Override
        public void onVideoPlayStart() {
            LogUtil.i(TAG, "onAdShow");
            // Status 3 is set here rather than in show, so it marks an actual playback start.
            mStatusCode = 3;
            reportEvent("05");

            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoStarted(mOurBlockId, "Kuaishou_V2");
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onRewardVerify() {
            // Only records the reward; it is reported when the page is dismissed.
            isReward = true;
            LogUtil.d(TAG, "onRewardVerify: ");
        }
    }

}
