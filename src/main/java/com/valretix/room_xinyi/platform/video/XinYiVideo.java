/*
 * Adapts the XinYi video SDK to the BaseVideoPlatform contract. preload validates its arguments,
 * then on the UI thread initializes the SDK and creates a Controller, whose load and playback
 * events all come back through one ProxyListener. show plays the ad only after loading has
 * succeeded. mStatusCode is shared by both paths: it is 1 while loading, 2 once loaded, 3 once
 * playback starts and 4 after any failure. Each lifecycle step is also reported through
 * reportEvent, and outcomes are forwarded to the VideoEventListener given to preload.
 */
package com.valretix.room_xinyi.platform.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.Controller;
import com.xy.sdk.Listener;
import com.xy.sdk.VideoController;
import com.xy.sdk.VideoListener;

@IChannel(key = "XinYi", type = "Video")
public class XinYiVideo extends BaseVideoPlatform {
    private final static String TAG = "ValretixAds_XinYiVideo";
    private Context appContext;
    private String appName;
    /**
     * Starts at 0 and is written by preload, show and the SDK callbacks; show plays only when it
     * is 2.
     */
    private int mStatusCode = 0;
    /**
     * Set only by show, so callbacks and reports fired before the first show carry the initial
     * value.
     */
    private String mOurBlockId = "";
    /**
     * The SDK-side block id, copied from preload's blockId and attached to every report.
     */
    private String mThirdPartyBlockId = "";
    private VideoEventListener mVideoEventListener;
    Controller mVideo;
    ProxyListener mProxyListener;
    /**
     * Set when the video ends and read by onClosed to decide whether this playback earned the
     * reward.
     */
    private boolean isReward = false;


    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(final Activity activity, String appId, final String blockId, String extra, VideoEventListener listener) {
        LogUtil.i(TAG, "XinYiVideo preload : [appKey="+appId+",blockId="+blockId+",level="+platformPriceLevel+"]");
        mVideoEventListener = listener;
        // Both argument checks set status 4 and report a load failure through callbackLoadFailed
        // instead of throwing. An empty blockId is rejected before a null activity is checked.
        if (TextUtils.isEmpty(blockId)) {
            mStatusCode = 4;
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, parameterEmptyLogger);
            return;
        } else {
            mThirdPartyBlockId = blockId;
        }
        if (null == activity) {
            mStatusCode = 4;
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, parameterEmptyLogger);
            return;
        }
        mVideoEventListener = listener;
        // The application context is kept rather than the activity. appName is looked up only
        // while it is still empty, then reused by later preloads.
        appContext = activity.getApplicationContext();
        if (TextUtils.isEmpty(appName)) {
            appName = PackageUtil.getAppName(appContext);
        }
        mStatusCode = 1;
        // Status 1 and the load-start report are set before the SDK work is posted, so they come
        // before any load callback.
        reportEvent("03");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SDK initialization, controller creation and load all run on the UI thread. Each
                // preload replaces any earlier Controller and ProxyListener, and the same proxy
                // receives both the general and the video events.
                XinYiSDKController.getInstance(activity.getApplicationContext()).init();
                mVideo = new Controller(blockId,0);
                mProxyListener = new ProxyListener();
                mVideo.setListener(mProxyListener);
                mVideo.setVideoListener(mProxyListener);
                LogUtil.d(TAG,"start to load");
                mVideo.load();
            }
        });
    }

    @Override
    public void show(final Activity activity, String appId, final String ourBlockId) {
        LogUtil.i(TAG, "XinYiVideo show-->" + ourBlockId);
        // Records our block id so that every later callback and report is tagged with it.
        mOurBlockId = ourBlockId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The controller must exist and have finished loading (status 2) before it is
                // shown; otherwise play fails instead.
                if (mVideo != null && mStatusCode == 2) {
                    mVideo.show();
                    reportEvent("14");
                } else {
                    LogUtil.e(TAG, "Unknown error : Controller is null or status code != STATUS_CODE_READY");
                    mStatusCode = 4;
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onPlayFailed(ourBlockId);
                    }
                }
            }
        });
    }

    /**
     * Turns each SDK callback into status changes, reports and VideoEventListener calls; the
     * callbacks left empty have no effect.
     */
    private class ProxyListener implements Listener, VideoListener {
        @Override
        public void onRendered() {

        }

        @Override
        public void onLoaded() {
            LogUtil.d(TAG,"load ad success");
            // Status 2 is the value show checks before playing.
            mStatusCode = 2;
            reportEvent("04");
            if (mVideoEventListener != null){
                mVideoEventListener.onAdLoaded(mOurBlockId);
            }
        }

        @Override
        public void onFailedToLoad(Exception e) {
            LogUtil.d(TAG, "#onError Failed to load video ad, errorMessage=" + e.getMessage());
            // A load failure sets status 4 and forwards the exception message as an internal
            // error.
            mStatusCode = 4;
            if (mVideoEventListener != null){
                mVideoEventListener.onAdLoadFailed(mOurBlockId,ValretixAdsError.INTERNAL_ERROR,e.getMessage());
            }
        }

        @Override
        public void onOpened() {

        }

        @Override
        public void onClicked() {
            reportEvent("06");
            if (mVideoEventListener != null){
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }

        @Override
        public void onLeftApplication() {

        }

        @Override
        public void onClosed() {
            // Closing always reports 07, and 08 is added only when the video played to its end.
            // The flag is then reset so the next playback starts unrewarded.
            reportEvent("07");
            if (isReward) {
                reportEvent("08");
            }
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoFinished(mOurBlockId,isReward);
            }
            isReward =false;
        }

        @Override
        public void onImpressionReceivedError(int i, String s) {
            LogUtil.d(TAG, "onImpressionReceivedError: " + i + " " + s);
            // An impression error counts as a play failure: status becomes 4, onPlayFailed is
            // called, then onUnlockPlatform is called with 2.
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onImpressionFailed() {

        }

        @Override
        public void onImpressionFinished() {

        }

        @Override
        public void onVideoLoad(VideoController.Metadata metadata) {
            LogUtil.d(TAG, "load video ad success");
        }

        @Override
        public void onVideoStart() {
            LogUtil.i(TAG, "onVideoStart");
            // Status 3 marks playback in progress; listeners get onVideoStarted and then
            // onUnlockPlatform with 1.
            mStatusCode = 3;
            reportEvent("05");
            if (mVideoEventListener != null){
                mVideoEventListener.onVideoStarted(mOurBlockId, "XinYi");
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onVideoPlay() {
            LogUtil.d(TAG,"onVideoPlay: ");
        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoEnd() {
            LogUtil.i(TAG, "onVideoEnd");
            // Only marks the reward here; listeners are told in onClosed.
            isReward = true;
        }

        @Override
        public void onVideoError() {
            // Handled exactly like an impression error.
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onVideoBreak() {
            LogUtil.d(TAG,"onVideoBreak: ");
        }

        @Override
        public void onVideoTimeUpdate(double currentTime, double duration) {

        }

        @Override
        public void onVideoVolumeChange(double volume, boolean mute) {

        }
    }

    /**
     * Builds one report per event, tagged with the third-party block id and the fixed XinYi name
     * and version. Our block id is attached only once it is non-empty.
     */
    private void reportEvent(String type) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(type)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspId("XinYi")
                .setDspVersion("2.2.0");
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }

    @Override
    public String[] requiredPermission() {
        // An empty array, so no extra permissions are requested for this platform.
        return new String[0];
    }

    @Override
    public String getPlatformName() {
        return "XinYi";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }
}
