/*
 * Adapts the Uniplay video SDK to the shared video-platform contract. preload checks the app key
 * and activity, builds the SDK callbacks once, and asks the SDK to load on the UI thread. show
 * plays the ad only after the ready callback has run. The statusCode field, read through
 * getStatusCode, tracks progress: 1 once a load is requested, 2 on ready, 3 on playback start, and
 * 4 on any failure. SDK callbacks forward to the VideoEventListener saved by the latest preload,
 * and several also send reports through reportEvent, so preload must come before show.
 */
package com.valretix.room_uniplay.platform.video;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_uniplay.platform.thirdparty.UniplayAdHolder;
import com.uniplay.adsdk.VideoAd;
import com.uniplay.adsdk.VideoAdListener;
import com.uniplay.adsdk.imp.OnVideoLPGListener;

@IChannel(key = "Uniplay", type = "Video")
public class UniplayVideo extends BaseVideoPlatform {

    private static final String TAG = "ValretixAds_UniplayVideo";
    public static final String NAME = "Uniplay";
    public static final String VERSION = "6.1.9";

    private VideoAdListener mUniplayVideoListener;
    private OnVideoLPGListener mUniplayLPGListener;

    private VideoEventListener mVideoEventListener;

    private VideoAd mVideoAd;

    private int statusCode = 0;
    /**
     * Starts empty and is set only by show, so load failures and the ready callback report an
     * empty id unless an earlier show stored one.
     */
    private String mOurBlockId = "";
    private String mThirdPartyBlockId = "";
    /**
     * Set by the completion callback and read and then cleared by the close callback, so each
     * close tells the listener whether the ad played to its end since the previous close.
     */
    private boolean isReward = false;

    @Override
    public void preload(final Activity activity, final String appkey, final String thirdPartyBlockId,
                        String extraJson, VideoEventListener videoListener) {
        LogUtil.i(TAG, "preload uniplay : [appKey=" + appkey + "]");
        mVideoEventListener = videoListener;

        // Both argument checks run before the listeners are built and before statusCode becomes 1,
        // so a bad argument ends with status 4 and a load-failure callback without touching the
        // SDK.
        if (TextUtils.isEmpty(appkey)) {
            statusCode = 4;
            String message = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, message);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, message);
            return;
        }

        if (activity == null) {
            statusCode = 4;
            String message = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, message);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, message);
            return;
        }

        mThirdPartyBlockId = thirdPartyBlockId;

        // The callbacks are created once per instance and reused by later preloads; they read
        // mVideoEventListener when they fire, so they notify whichever listener the most recent
        // preload supplied.
        if (mUniplayVideoListener == null) {
            mUniplayVideoListener = new VideoAdListener() {
                @Override
                public void onVideoAdReady() {
                    // 视频广告获取成功，实际播放过程在回调onVideoAdStart中
                    LogUtil.i(TAG, "onVideoAdReady");
                    statusCode = 2;
                    reportEvent("04");
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onAdLoaded(mOurBlockId);
                    }
                }

                @Override
                public void onVideoAdFailed(String s) {
                    // 视频广告获取失败，失败详情信息在参数中
                    LogUtil.w(TAG, "onVideoAdFailed: " + s);
                    statusCode = 4;
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, s);
                    }
                }

                @Override
                public void onVideoAdStart() {
                    // 视频广告开始播放
                    LogUtil.i(TAG, "onVideoAdStart");
                    statusCode = 3;
                    reportEvent("05");
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onVideoStarted(mOurBlockId, NAME);
                        mVideoEventListener.onUnlockPlatform(1);
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    // 广告播放完成
                    LogUtil.i(TAG, "onVideoAdComplete");
                    isReward = true;
                    reportEvent("07");
                }

                @Override
                public void onVideoAdClose() {
                    // 广告被关闭
                    LogUtil.i(TAG, "onVideoAdClose");
                    // Event 08 is sent only if the completion callback came before this close; the
                    // flag is then cleared so the next playback starts without a reward.
                    if (isReward) {
                        reportEvent("08");
                    }
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onVideoFinished(mOurBlockId, isReward);
                    }
                    isReward = false;
                }

                @Override
                public void onVideoAdProgress(int current, int total) {
                    // 播放进度不处理
                }

            };
        }

        if (mUniplayLPGListener == null) {
            mUniplayLPGListener = new OnVideoLPGListener() {
                @Override
                public void onVideoLPGClickListener() {
                    LogUtil.i(TAG, "onVideoLPGClickListener");
                    reportEvent("06");
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onVideoClicked(mOurBlockId);
                    }
                }
            };
        }
        // Status becomes 1 here, before the load is posted, because the SDK callbacks that move it
        // to 2 or 4 can only follow the posted Runnable.
        reportEvent("03");
        statusCode = 1;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 第一个参数传递activity；第二个参数传递appKey；第三个参数传递广告监听器
                if (mVideoAd == null) {
                    mVideoAd = VideoAd.getInstance().init(activity, appkey, mUniplayVideoListener);
                    mVideoAd.setOnLPGClickListener(mUniplayLPGListener);
                }
                mVideoAd.loadVideoAd();
            }
        });

    }

    /**
     * 上报事件
     *
     * @param eventType 事件类型
     */
    private void reportEvent(String eventType) {
        // Every report carries the third-party block id from the last preload plus this platform's
        // name and version; the block id is added only when show has stored a nonempty one.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspId(NAME)
                .setDspVersion(VERSION);
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }

    @Override
    public void show(final Activity activity, String extraJson, String blockId) {
        LogUtil.i(TAG, "Uniplay show: " + blockId);
        mOurBlockId = blockId;

        // 切回到主线程播放
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Plays only when the last callback left status 2. Any other state, such as never
                // loaded, still loading (1), already playing (3) or failed (4), sets status 4. It
                // then reports a play failure with onUnlockPlatform(2), the counterpart of the
                // onUnlockPlatform(1) sent when playback starts.
                if (mVideoAd != null && statusCode == 2) {
                    // 播放连贯式视频广告
                    mVideoAd.playVideoAd();
                    reportEvent("14");
                } else {
                    statusCode = 4;
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onPlayFailed(mOurBlockId);
                        mVideoEventListener.onUnlockPlatform(2);
                    }
                }
            }
        });
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String[] requiredPermission() {
        // An empty array: this platform asks for no runtime permissions.
        return new String[0];
    }

    @Override
    public boolean isSDKIncluded() {
        return UniplayAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getPlatformName() {
        return NAME;
    }
}
