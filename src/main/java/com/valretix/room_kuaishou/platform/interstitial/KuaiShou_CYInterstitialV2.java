/*
 * Adapts a Kuaishou full-screen video ad to the host's interstitial contract. preload validates
 * its arguments, then initializes the SDK and requests an ad on the UI thread, and
 * LoadProxyListener stores the first returned ad. show plays that stored ad in landscape, and
 * ShowProxyListener forwards the playback callbacks. The statusCode field is shared by all of
 * these paths. It is set to 1 when preload starts, to 2 on a successful load, to 3 when the video
 * starts and to 4 on any failure. show only works after a load has delivered an ad, and each stage
 * reports a numbered event through ReportHelper.
 */
package com.valretix.room_kuaishou.platform.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.StringUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

import java.util.List;

@IChannel(key = "Kuaishou_CY_V2", type = "Interstitial")
public class KuaiShou_CYInterstitialV2 extends BaseInsertPlatform {
    private final static String TAG = "ValretixAds_KuaiShou_CYIntestitial";
    public final static String VERSION = "3.1.0";
    public final static String NAME = "Kuaishou_CY";
    /**
     * Stays 0 until preload passes its checks, and getStatusCode returns whatever the last load or
     * playback callback wrote here.
     */
    private int statusCode = 0;
    private Context mContext;
    private String mAppkey = "";
    private String mBlockId = "";
    /**
     * Overwritten by both preload and show, and every listener callback and report reads this
     * field, so a later show under a different id changes the id that earlier-started callbacks
     * report.
     */
    private String mOurBlockId = "";
    /**
     * Replaced by each successful load and never cleared after playback, so show checks isAdEnable
     * rather than relying on null alone.
     */
    private KsFullScreenVideoAd mFullScreenVideoAd;
    private InterstitialAdEventListener mListener;

    @Override
    public void preload(final Activity activity, final String appkey, final String blockId, String token, String ourBlockId,
                        final InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Kuaishou : [appKey=" + appkey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        this.mListener = listener;
        mOurBlockId = ourBlockId;
        // The checks short-circuit in this order, so only the first failing one runs, and an early
        // return leaves statusCode and the stored ids for the SDK untouched.
        if (checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(mListener, mOurBlockId, 1, appkey)
                || checkStringEmpty(mListener, mOurBlockId, 3, blockId)
                || isActivityNull(mListener, mOurBlockId, activity)
        ) {
            return;
        }
        mListener = listener;
        mContext = activity.getApplicationContext();
        this.mBlockId = blockId;
        this.mAppkey = appkey;
        // mBlockId is assigned first so this "03" report carries the third-party id alongside
        // ours.
        reportEvent("03");
        statusCode = 1;
        /***************APP端初始化SDK************/
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KuaiShouClient.initSDK(activity, appkey);
                try {
                    // A non-numeric blockId such as "abc" makes Long.parseLong throw, which lands
                    // in the catch below with status 4 and THIRD_PARTY_ERROR.
                    KsScene scene = new KsScene.Builder(Long.parseLong(blockId)).build();
                    KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new LoadProxyListener());
                } catch (Exception e) {
                    LogUtil.e(TAG, "Unknown error for load ad: " + e.getMessage());
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR,
                                "Unknown error for load ad: " + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, final String blockId, final String ourBlockId) {
        LogUtil.i(TAG, "Kuaishou show: " + ourBlockId + " thirdparty id is " + blockId);
        if (StringUtil.isEmpty(ourBlockId)) {
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("OurBlockId");
            LogUtil.e(TAG, "Show error : " + errorMsg);
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, errorMsg);
            }
            return;
        }
        mOurBlockId = ourBlockId;

        // Built on the caller's thread and captured by the runnable, and it asks the SDK for
        // landscape playback.
        final KsVideoPlayConfig video_play_config = new KsVideoPlayConfig.Builder().showLandscape(true)
                .build();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The ad is null when no load has succeeded yet, and isAdEnable can turn false for
                // an ad loaded earlier, so both cases fail with SHOW_ERROR.
                if (mFullScreenVideoAd == null || !mFullScreenVideoAd.isAdEnable()) {
                    LogUtil.e(TAG, "Unknown error : Kuaishou Ad is null or status code != STATUS_CODE_READY");
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
                    }
                    return;
                }
                // "14" is reported before the show call, so it is recorded even when
                // showFullScreenVideoAd throws.
                reportEvent("14");
                try {
                    // The interaction listener is attached before showing so callbacks raised once
                    // playback begins reach this instance.
                    mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new ShowProxyListener(ourBlockId, blockId));
                    mFullScreenVideoAd.showFullScreenVideoAd(activity, video_play_config);
                } catch (Exception e) {
                    LogUtil.e(TAG, "Unknown error : " + e.getMessage());
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error : " + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        return statusCode;
    }

    @Override
    public boolean isSupported() {

        // JELLY_BEAN is API level 16, so older devices report this channel as unsupported.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = null;
        // Example: a platformPriceLevel of 0 or below gives "Kuaishou_CY", and a level of 2 gives
        // "Kuaishou_CY2".
        String dspId = platformPriceLevel <= 0 ? NAME : NAME + platformPriceLevel;
        builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(dspId)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }


    @Override
    public boolean isSDKIncluded() {
        return true;
    }


    /**
     * The ids kept here only feed log lines, while listener calls and reports use the shared
     * mOurBlockId field.
     */
    private class ShowProxyListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        private String ourBlockId;
        private String blockId;

        public ShowProxyListener(String ourBlockId, String blockId) {
            this.ourBlockId = ourBlockId;
            this.blockId = blockId;
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked");
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }

        }

        @Override
        public void onPageDismiss() {
            LogUtil.i(TAG, "onAdClose() thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }

        /**
         * 视频播放出错
         *
         * @param errorCode  错误码
         * @param errorExtra 扩展错误码
         */
        @Override
        public void onVideoPlayError(int errorCode, int errorExtra) {
            LogUtil.d(TAG, "onVideoPlayError: " + errorCode + " " + errorExtra);
            // The failure message joins both codes with a space, so codes 40001 and 0 give "40001
            // 0".
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, errorCode + " " + String.valueOf(errorExtra));
            }
        }

        /**
         * 视频播放结束
         */
        @Override
        public void onVideoPlayEnd() {

            // Only logged, because the close event comes from onPageDismiss.
            LogUtil.d(TAG, "onVideoPlayEnd: ");
        }

        /**
         * 视频播放开始
         */
        @Override
        public void onVideoPlayStart() {
            LogUtil.i(TAG, "onAdShow() thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            // Playback start is the point where status 3 is set and "05" is reported, and the host
            // learns of the show through onAdShow.
            statusCode = 3;
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId, NAME);
            }
        }

        @Override
        public void onSkippedVideo() {
            LogUtil.i(TAG, "onSkippedVideo thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            // A skip reports "16" but tells the host listener nothing.
            reportEvent("16");
        }

    }

    private class LoadProxyListener implements KsLoadManager.FullScreenVideoAdListener {
        @Override
        public void onError(int code, String msg) {
            LogUtil.d(TAG, "onError:" + code + "   " + msg);
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + code + "   message:" + msg);
            }
        }

        @Override
        public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
            // A null or empty list counts as a failure and sets status 4 with INTERNAL_ERROR.
            if (list != null && list.size() > 0) {
                statusCode = 2;
                reportEvent("04");
                // Only the first ad is kept, and it is stored before onCacheReady so a show
                // triggered from that callback finds it.
                mFullScreenVideoAd = list.get(0);
                if (mListener != null) {
                    mListener.onCacheReady(mOurBlockId);
                }
            } else {
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                statusCode = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "request success, but have not any ad can be use");
                }
            }

        }
    }

}
