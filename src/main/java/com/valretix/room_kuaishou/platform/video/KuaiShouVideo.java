/*
 * Loads and plays one rewarded video from KsAdSDK and relays its lifecycle to a
 * VideoEventListener. preload validates its arguments and reports "03", then initializes the SDK
 * and requests an ad on the UI thread; ProxyLoadListener keeps the first returned ad in curVideo.
 * show must follow a successful load: it records our block id, attaches a ProxyShowListener and
 * plays curVideo, or reports a play failure if no usable ad is held. mStatusCode, isReward,
 * curVideo and both block ids are shared fields written by these callbacks, and reportEvent reads
 * them to tag every report with a price-level-suffixed DSP id.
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

@SuppressWarnings("all")
@IChannel(key = "Kuaishou", type = "Video")
public class KuaiShouVideo extends BaseVideoPlatform {
    private static final String TAG = "ValretixAds_KuaiShouVideo";

    /**
     * Replaced on every preload, so all later load and play callbacks go to the most recent
     * listener.
     */
    private VideoEventListener mVideoEventListener;
    /**
     * Holds only the first ad of the latest successful load; each new load replaces it.
     */
    KsRewardVideoAd curVideo;

    /**
     * Empty until show sets it, so load callbacks before the first show pass an empty block id.
     */
    private String mOurBlockId = "";
    private String mThirdPartyBlockId = "";
    /**
     * Set by onRewardVerify and cleared when the page closes, so each play starts out false.
     */
    private boolean isReward = false;
    /**
     * 0 before the first preload, 1 once a request is sent, 2 after an ad loads, 3 when playback
     * starts, and 4 after any failure.
     */
    private int mStatusCode = 0;
    KsLoadManager adRequestManager;
    @Override
    public String getPlatformName() {
        return "Kuaishou";
    }

    @Override
    public String[] requiredPermission() {
        // This platform asks for no extra permissions.
        return new String[0];
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        boolean isIncluded = true;
        return isIncluded;
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }


    @Override
    public void preload(final Activity activity, final String appkey, final String blockId, String extra, VideoEventListener listener) {
        LogUtil.i(TAG, "Kuaishou preload : [appKey=" + appkey + ",blockId=" + blockId + ",level=" + this.platformPriceLevel + "]");
        this.mVideoEventListener = listener;
        // Checks run in the order blockId, appKey, activity, and the first one that fails returns,
        // so only one failure is reported; a null activity uses INVALID_ARGUMENT, the others use
        // CONFIG_ERROR.
        if (TextUtils.isEmpty(blockId)) {
            this.mStatusCode = 4;
            String tip = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, tip);
            callbackLoadFailed(this.mVideoEventListener, this.mOurBlockId, ValretixAdsError.CONFIG_ERROR, tip);
            return;
        }
        if (TextUtils.isEmpty(appkey)) {
            this.mStatusCode = 4;
            String tip = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, tip);
            callbackLoadFailed(this.mVideoEventListener, this.mOurBlockId, ValretixAdsError.CONFIG_ERROR, tip);
            return;
        }
        if (null == activity) {
            this.mStatusCode = 4;
            String tip = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, tip);
            callbackLoadFailed(this.mVideoEventListener, this.mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, tip);
            return;
        }
        this.mStatusCode = 1;
        // Stored before the request report so reportEvent tags it and every later event with the
        // third-party block id.
        mThirdPartyBlockId = blockId;
        reportEvent("03");
        // SDK init and the request are posted to the UI thread, so preload returns with status
        // already 1 before either has run.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KuaiShouClient.initSDK(activity, appkey);
                adRequestManager = KsAdSDK.getLoadManager();
                if (adRequestManager != null) {
                    try {
                        // A non-numeric block id makes parseLong throw; the catch maps that to
                        // THIRD_PARTY_ERROR with status 4.
                        KsScene scene = new KsScene.Builder(Long.parseLong(blockId)).build();
                        // Each request gets its own listener, but all of them write the same
                        // fields, so overlapping requests overwrite each other's result.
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
        // Stored before posting so every play callback and report from this show carries the id.
        mOurBlockId = ourBlockId;
        // Precondition: activity must be non-null, since show, unlike preload, does not check it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Playback needs both a held ad and isAdEnable; otherwise the listener gets
                // onPlayFailed plus onUnlockPlatform(2), the same pair a play error sends.
                if (curVideo != null && curVideo.isAdEnable()) {
                    reportEvent("14");
                    // The listener is attached before showRewardVideoAd so no playback callback is
                    // lost.
                    curVideo.setRewardAdInteractionListener(new ProxyShowListener());
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).showLandscape(false).build();
                    curVideo.showRewardVideoAd(activity, config);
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

    private class ProxyLoadListener implements KsLoadManager.RewardVideoAdListener {
        @Override
        public void onError(int i, String s) {
            LogUtil.w(TAG, "onError:" + i + " " + s);
            mStatusCode = 4;
            if (null != mVideoEventListener) {
                mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + i + "   message:" + s);
            }
        }

        @Override
        public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
            // Only the first ad is kept; any further ads in the list are ignored.
            if (null != list&&list.size()>0) {
                curVideo = list.get(0);
                LogUtil.d(TAG, "onRewardVideoCached");
                reportEvent("04");
                mStatusCode = 2;
                if (null != mVideoEventListener) {
                    mVideoEventListener.onAdLoaded(mOurBlockId);
                }
            } else {
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                mStatusCode = 4;
                if (null != mVideoEventListener) {
                    mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "request success, but have not any ad can be use");
                }
            }
        }
    }

    private class ProxyShowListener implements KsRewardVideoAd.RewardAdInteractionListener{
        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked: ");
            reportEvent("06");
            if (null != mVideoEventListener) {
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }

        @Override
        public void onPageDismiss() {
            LogUtil.i(TAG, "onAdClose");
            // "08" is reported before "07" only if onRewardVerify fired during this page. The flag
            // is then passed to onVideoFinished and reset, so the next play starts unrewarded.
            if (isReward) {
                reportEvent("08");
            }
            reportEvent("07");
            if (null != mVideoEventListener) {
                mVideoEventListener.onVideoFinished(mOurBlockId, isReward);
            }
            isReward = false;
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LogUtil.d(TAG, "onVideoPlayError: " + code + " " + extra);
            mStatusCode = 4;
            if (null != mVideoEventListener) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onVideoPlayEnd() {
            // The end of playback is only logged; the reward comes solely from onRewardVerify.
            LogUtil.d(TAG, "onVideoPlayEnd: ");
        }

        @Override
        public void onVideoPlayStart() {
            LogUtil.i(TAG, "onAdShow");
            // Status 3 is reached at playback start, not at load.
            mStatusCode = 3;
            reportEvent("05");
            if (null != mVideoEventListener) {
                mVideoEventListener.onVideoStarted(mOurBlockId, "Kuaishou");
                // onUnlockPlatform receives 1 on start and 2 on either play-failure path.
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onRewardVerify() {
            isReward = true;
            LogUtil.d(TAG, "onRewardVerify: ");
        }
    }

    private void reportEvent(String eventType) {
        // A level of 0 or below gives "Kuaishou", and level 2 gives "Kuaishou2".
        String tempId = this.platformPriceLevel <=0 ? "Kuaishou" : "Kuaishou" + this.platformPriceLevel;
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(tempId)
                .setDspVersion("3.1.0")
                .setThirdBlockID(this.mThirdPartyBlockId);
        // Our block id is added only when non-empty, so load reports before the first show carry
        // none, and every report after a show carries the last shown id.
        if (!TextUtils.isEmpty(this.mOurBlockId)) {
            builder.setBlockId(this.mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }

}
