/*
 * Adapts the Mintegral rewarded-video SDK to the BaseVideoPlatform contract, with loading and
 * playing as separate calls. preload checks its three IDs and the activity, then on the UI thread
 * initialises the SDK once per process through the shared ValretixAdsConfig.mintegralStatus flag,
 * creates a single MTGRewardVideoHandler on first use and starts a load. The SDK listener
 * callbacks update mStatusCode and forward results to the VideoEventListener saved by preload,
 * while reportEvent sends a tracking report at each stage. show must come after a successful load:
 * it plays only when the status is 2 and the handler says it is ready.
 */
package com.valretix.room_mobvista.platform.video;

import android.app.Activity;
import android.text.TextUtils;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.valretix.ValretixAdsConfig;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_mobvista.platform.thirdparty.MTGAdManagerHolder;

import java.util.Map;

/**
 * 激励视频的加载与播放为分开调用
 */
@IChannel(key = MintegralVideo.NAME, type = "Video")
public class MintegralVideo extends BaseVideoPlatform {

    public static final String NAME = "Mobvista";
    private static final String TAG = "ValretixAds_" + MintegralVideo.class.getSimpleName();
    /**
     * Created on the first preload that passes validation and reused by every later preload and
     * show.
     */
    private MTGRewardVideoHandler mRewardVideoHandler; // Reward related API
    private VideoEventListener mVideoEventListener;
    /**
     * Read through getStatusCode: 0 until first changed, 1 once a load starts, 2 when a video is
     * ready, 3 after playback starts, and 4 after any failure.
     */
    private int mStatusCode = 0;
    /**
     * Assigned only in show, so it stays empty for load callbacks and reports that happen before
     * the first show call.
     */
    private String mOurBlockId = "";
    /**
     * Set only after preload's checks pass and included in every report.
     */
    private String mThirdPartyBlockId = "";

    @Override
    public void preload(final Activity activity, String ourBlockId, String thirdPartyBlockId, String thirdPartyAppKey, VideoEventListener listener) {
        LogUtil.i(TAG, "preload Mintegral : [appKey=" + ourBlockId + ",blockId=" + thirdPartyBlockId + ",appSecret=" + thirdPartyAppKey + "]");
        mVideoEventListener = listener;
        // Checks run in the order blockId, appKey, appSecret, activity, and the first one that
        // fails reports and returns, so at most one error is sent per call; empty IDs give
        // CONFIG_ERROR and status 4.
        if (TextUtils.isEmpty(thirdPartyBlockId)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }

        if (TextUtils.isEmpty(ourBlockId)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }

        if (TextUtils.isEmpty(thirdPartyAppKey)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("appSecret");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }

        // A null activity gives INVALID_ARGUMENT but leaves mStatusCode unchanged.
        if (null == activity) {
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, errorMsg);
            return;
        }

        mThirdPartyBlockId = thirdPartyBlockId;
        // SDK init, handler creation and load all run on the UI thread, so the listener may be
        // called after preload has already returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The static flag is set before init, so later preloads skip init; the
                // configuration map is built from the app secret first and our block ID second.
                if (!ValretixAdsConfig.mintegralStatus) {
                    ValretixAdsConfig.mintegralStatus = true;
                    MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
                    Map<String, String> metaDataMap = sdk.getMTGConfigurationMap(thirdPartyAppKey, ourBlockId);
                    sdk.init(metaDataMap, activity.getApplication());
                }
                reportEvent("03");
                mStatusCode = 1;
                // The handler stays bound to the first activity and block ID, so later preloads
                // with different values still reload the original placement.
                if (null == mRewardVideoHandler) {
                    initAd(activity, thirdPartyBlockId);
                }
                mRewardVideoHandler.load();
            }
        });
    }

    private void initAd(Activity activity, String thirdPartyBlockId) {
        // The callbacks read the adapter's fields when they fire, so they use the listener and our
        // block ID current at that moment, not the values from load time.
        mRewardVideoHandler = new MTGRewardVideoHandler(activity, thirdPartyBlockId);
        mRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            //Video ad resource loading success
            //视频广告资源加载成功
            @Override
            public void onLoadSuccess(String placementId) {
            }

            //Video ad ready to play
            //视频广告已加载成功可播放
            @Override
            public void onVideoLoadSuccess(String placementId) {
                LogUtil.d(TAG, "onVideoLoadSuccess");
                // This is the only place that sets 2, which is the one state in which show will
                // play.
                mStatusCode = 2;
                reportEvent("04");
                if (null != mVideoEventListener) {
                    mVideoEventListener.onAdLoaded(mOurBlockId);
                }
            }

            //Video ad loading failed
            //视频广告加载失败
            @Override
            public void onVideoLoadFail(String errorMsg) {
                LogUtil.d(TAG, "onVideoLoadFail:" + errorMsg);
                mStatusCode = 4;
                if (null != mVideoEventListener) {
                    mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, errorMsg);
                }
            }

            //Video Ad Show Success
            //视频广告播放成功
            @Override
            public void onAdShow() {
                LogUtil.d(TAG, "onAdShow");
                mStatusCode = 3;
                reportEvent("05");
                if (null != mVideoEventListener) {
                    mVideoEventListener.onVideoStarted(mOurBlockId, NAME);
                    // A started video passes 1 to onUnlockPlatform, and every play failure passes
                    // 2.
                    mVideoEventListener.onUnlockPlatform(1);
                }
            }

            //Video Ad Show Error
            //视频广告播放失败
            @Override
            public void onShowFail(String errorMsg) {
                LogUtil.d(TAG, "onShowFail: " + errorMsg);
                mStatusCode = 4;
                if (null != mVideoEventListener) {
                    mVideoEventListener.onPlayFailed(mOurBlockId);
                    mVideoEventListener.onUnlockPlatform(2);

                }
            }

            //Video Ad Click
            //视频广告点击
            @Override
            public void onVideoAdClicked(String placementId) {
                LogUtil.d(TAG, "onVideoAdClicked: " + placementId);
                reportEvent("06");
                if (null != mVideoEventListener) {
                    mVideoEventListener.onVideoClicked(mOurBlockId);
                }
            }

            //Video ad playback ends
            //视频广告播放结束
            @Override
            public void onVideoComplete(String placementId) {
                LogUtil.d(TAG, "onVideoComplete: " + placementId);
            }

            //Video ad end card shown
            //视频广告结束时展示大卡片
            @Override
            public void onEndcardShow(String placementId) {
                LogUtil.d(TAG, "onEndcardShow: " + placementId);
            }

            //Turn off video ads
            //关闭视频广告
            @Override
            public void onAdClose(boolean isCompleteView, String placementId, float rewardAmount) {
                LogUtil.d(TAG, "onAdClose: " + isCompleteView);
                reportEvent("07");
                // "07" is reported on every close and "08" is reported as well only when the video
                // was watched to the end; the listener receives the same flag.
                if (isCompleteView) {
                    // complete view
                    reportEvent("08");
                }
                if (null != mVideoEventListener) {
                    mVideoEventListener.onVideoFinished(mOurBlockId, isCompleteView);
                }
            }
        });
    }

    @Override
    public void show(Activity activity, String thirdPartyBlockId, String ourBlockId) {
        LogUtil.i(TAG, "Mintegral showAd: " + ourBlockId);
        // Stored before the readiness check so that the failure callbacks and later reports carry
        // this ID.
        mOurBlockId = ourBlockId;
        // All three conditions must hold. For example, calling show before any preload finds a
        // null handler, so it takes the failure branch, which sets status 4 and sends onPlayFailed
        // and onUnlockPlatform(2).
        if (mStatusCode == 2 && null != mRewardVideoHandler && mRewardVideoHandler.isReady()) {
            // play AD
            mRewardVideoHandler.show("1");
            reportEvent("14");
        } else {
            LogUtil.w(TAG, "No ready but call show()");
            mStatusCode = 4;
            if (null != mVideoEventListener) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String[] requiredPermission() {
        // No runtime permissions are requested for this platform.
        return new String[0];
    }

    @Override
    public boolean isSDKIncluded() {
        return MTGAdManagerHolder.isSDKIncluded();
    }

    @Override
    public String getPlatformName() {
        return NAME;
    }

    /**
     * Builds a video report tagged with NAME and with both block IDs as they stand at the time of
     * the call.
     */
    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(NAME)
                .setDspVersion("10.2.1")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportVideo(builder);
    }
}
