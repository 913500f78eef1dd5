/*
 * Wraps a third-party splash ad SDK in the plugin's splash contract. preload checks its inputs,
 * then on the main thread gets the SDK manager, creates the native loader and requests an ad; the
 * result arrives in LoadListener. show attaches the loaded view only when mStatusCode is 2, and
 * wires in InteractionListener, which starts a host-side countdown when a custom skip view is set
 * and ends the ad on skip or time-over. Callers must call preload and wait for onAdsReady before
 * show. mStatusCode, the listener and the ad instance are state shared by all these callbacks, and
 * each stage sends a report event.
 */
package com.valretix.room_toutiao.platform.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.helper.WorkCountDownTimer;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.lang.ref.WeakReference;

/**
 * Registers this class with the plugin factory under the channel key and splash type given in the
 * annotation.
 */
@IChannel(key = "Toutiao", type = "Splash")
public class ToutiaoSplash extends BaseSplashPlatform {

    private static final String TAG = "ValretixAds_" + ToutiaoSplash.class.getSimpleName();
    /**
     * Load timeout passed to loadSplashAd; when the SDK reports it has run out,
     * LoadListener.onTimeout fails the preload.
     */
    private static final int AD_TIME_OUT = 4000;
    private static final int AD_SHOW_TIME_OUT = 5000;
    /**
     * Duration given to WorkCountDownTimer in startCountDownTimer, together with the interval
     * below; the timer's onFinish ends the ad through onAdTimeOver.
     */
    private static final long TIME_AD_SHOWING = 4900;
    private static final long TIME_COUNT_DOWN_INTERVAL = 500;
    /**
     * Held weakly so this adapter does not keep the activity from being garbage-collected.
     */
    private WeakReference<Activity> mActivity;
    private TTAdNative mTTAdNative;
    private TTAdManager mTTAdManager;
    private String mOurBlockId;
    private Runnable mWaitingTask;
    private Handler mShowingHandler;
    private WorkCountDownTimer mCountDownTimer;
    /**
     * Replaced by a new instance on each successful show; the skip click and the timer's onFinish
     * both go through it, so both do nothing before show runs.
     */
    private InteractionListener mInteractionListener;
    private TTSplashAd mTTSplashAd;
    // 0: 未就绪, 1: 加载中, 2: 就绪, 3: 已关闭, 4: 失败
    private int mStatusCode = 0;
    private SplashAdListener mSplashAdListener;

    public ToutiaoSplash() {
        // Bound to the main looper so the SDK setup posted from preload runs on the UI thread,
        // whatever thread calls preload.
        mShowingHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public void reportCloseSplashAd() {
        // 广告关闭，上报7型事件
        reportEvent("07");
    }

    /**
     * The click listener is set on the main thread; a click before show finds mInteractionListener
     * null and is ignored.
     */
    @Override
    public void setSkipView(View skipView) {
        super.setSkipView(skipView);
        if (null != skipView) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mInteractionListener != null) {
                                mInteractionListener.onAdSkip();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void preload(final Activity activity, String params, final String unused, final String blockId, final String ourBlockId,
                        SplashAdListener listener) {
        // Checks run in this order, and the first that fails sets status 4 and returns. Because
        // mOurBlockId is not stored until every check passes, a failure here does not change it,
        // and the "03" report is never sent.
        LogUtil.i(TAG, "ToutiaoSplash preload: [appKey=" + params + ",blockId=" + blockId + "]");
        mSplashAdListener = listener;
        if (TextUtils.isEmpty(params)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "appKey is empty");
            return;
        }
        if (TextUtils.isEmpty(blockId)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "blockId is empty");
            return;
        }
        if (activity == null) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "activity is null");
            return;
        }
        if (TextUtils.isEmpty(ourBlockId)) {
            LogUtil.e(TAG, "The param ourBlockId is empty.");
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "The param ourBlockId is error.");
            return;
        }
        mActivity = new WeakReference<>(activity);
        mOurBlockId = ourBlockId;
        // Marks loading; it becomes 2 in onSplashAdLoad, or 4 on any failure.
        mStatusCode = 1;
        // 请求广告，上报3型事件
        reportEvent("03");
        // Posted rather than run inline, so preload returns before the SDK is set up, and the
        // outcome always arrives later through the listener.
        mShowingHandler.post(new Runnable() {
            @Override
            public void run() {
                String appName = PackageUtil.getAppName(activity.getApplicationContext());
                mTTAdManager = ToutiaoManagerHolder.getInstance(params, appName, activity.getApplicationContext());
                if (mTTAdManager != null) {
                    // 必须在预加载之前创建NativeAd
                    mTTAdNative = mTTAdManager.createAdNative(activity);
                    loadAd(blockId, ourBlockId);
                } else {
                    LogUtil.e(TAG, "Toutiao: Ad platform is not available.");
                    mStatusCode = 4;
                    if (mSplashAdListener != null) {
                        mSplashAdListener.onAdsFailure(mOurBlockId, 10004, "Ad platform is not available.");
                    }
                }
            }
        });
    }

    /**
     * Tags each event with the base class's thirdPartyBlockId and the stored mOurBlockId. An event
     * sent before preload has stored mOurBlockId carries whatever value the field holds at that
     * moment.
     */
    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId("Toutiao")
                .setDspVersion("3.0.0.4")
                .setThirdBlockID(thirdPartyBlockId)
                .setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }

    /**
     * Sets status 4 before notifying, so a listener that reads getStatusCode inside onAdsFailure
     * already sees the failure.
     */
    private void callbackFailed(SplashAdListener listener, String ourBlockId, int errorCode, String errorMsg) {
        mStatusCode = 4;
        if (mSplashAdListener != null) {
            listener.onAdsFailure(ourBlockId, errorCode, errorMsg);
        }
    }

    /**
     * Asks for a 1080x1920 image with deep links on. Any Throwable from building the slot or
     * starting the load becomes a failure with code -1.
     */
    private void loadAd(String codeId, String ourBlockId) {
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            mTTAdNative.loadSplashAd(adSlot, new LoadListener(), AD_TIME_OUT);
        } catch (Throwable e) {
            callbackFailed(mSplashAdListener, ourBlockId, -1, "Unknown error: " + e.getMessage());
        }
    }

    /**
     * Only status 2 (loaded) continues. Any other status, or an error while attaching, sets status
     * 4 and reports onAdsDismissed with reason 2 rather than a failure. For example, show called
     * while the load is still running (status 1) leads straight to onAdsDismissed(mOurBlockId, 2).
     */
    @Override
    public void show(final ViewGroup container, String params, final String ourBlockId) {
        LogUtil.i(TAG, "[Status=" + mStatusCode + "] TouTiaoSplash show: " + ourBlockId);
        if (mStatusCode == 2) {
            try {
                mInteractionListener = new InteractionListener();
                mTTSplashAd.setSplashInteractionListener(mInteractionListener);
                // 4: 下载类广告
                if (mTTSplashAd.getInteractionType() == 4) {
                    mTTSplashAd.setDownloadListener(new DownloadListener());
                }

                // With a custom skip view, the SDK's own countdown is switched off, and
                // startCountDownTimer (called from onAdShow) takes its place.
                if (mSkipView != null) {
                    // 不显示SDK自带的倒计时
                    mTTSplashAd.setNotAllowSdkCountdown();
                }
                // 把广告视图添加到ViewGroup中
                container.addView(mTTSplashAd.getSplashView());
                // 广告已显示，上报14型事件
                reportEvent("14");
            } catch (Throwable e) {
                LogUtil.w(TAG, "Unknown error: " + e.getMessage());
                mStatusCode = 4;
                if (mSplashAdListener != null) {
                    mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
                }
            }
        } else {
            LogUtil.w(TAG, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }
    }

    /**
     * Without a skip view it returns at once, and ending the ad is left to the SDK, which calls
     * onAdTimeOver.
     */
    private void startCountDownTimer() {
        if (mSkipView == null) {
            return;
        }

        // Each tick passes the remaining milliseconds to the host listener. When the timer
        // finishes, the ad ends exactly as an SDK time-over would.
        mCountDownTimer = new WorkCountDownTimer(TIME_AD_SHOWING, TIME_COUNT_DOWN_INTERVAL,
                new WorkCountDownTimer.CountDownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mSplashAdListener != null) {
                            mSplashAdListener.onTick(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mInteractionListener != null) {
                            mInteractionListener.onAdTimeOver();
                        }
                    }
                });
        mCountDownTimer.start();
    }

    /**
     * The null check lets skip, time-over and onDestroy call this even when no timer was ever
     * started.
     */
    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.quit();
        }
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        return mStatusCode;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        stopCountDownTimer();
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mTTSplashAd != null) {
            mTTSplashAd = null;
        }
    }

    /**
     * Load outcome from the SDK, set up in loadAd; every branch ends either in status 4 with a
     * failure callback or in status 2 with onAdsReady.
     */
    private class LoadListener implements TTAdNative.SplashAdListener {

        @MainThread
        @Override
        public void onError(int errorCode, String message) {
            // 40018 also goes to the "tag_valretix" log, so a package-name mismatch shows up outside
            // the regular tag.
            if (errorCode == 40018) {
                Log.e("tag_valretix", "The package names do not match: " + message);
            }
            LogUtil.d(TAG, "#onError Failed to load splash ad: errorCode=" + errorCode + ", errorMessage=" + message);
            mStatusCode = 4;
            callbackFailed(mSplashAdListener, mOurBlockId, 10001, message);
        }

        @MainThread
        @Override
        public void onTimeout() {
            LogUtil.w(TAG, "#onTimeout Failed to load splash ad: timeout.");
            mStatusCode = 4;
            callbackFailed(mSplashAdListener, mOurBlockId, 10001, "Failed to load splash ad: timeout.");
        }

        @MainThread
        @Override
        public void onSplashAdLoad(TTSplashAd ttSplashAd) {
            // A successful callback with no ad is treated as a load failure, so status 2 is never
            // set without an ad to show.
            if (null == ttSplashAd) {
                mStatusCode = 4;
                LogUtil.w(TAG, "error : onSplashAdLoad() : ttSplashAd is null");
                callbackFailed(mSplashAdListener, mOurBlockId, 10001, "ttSplashAd is null");
                return;
            }

            // 请求成功，上报4型事件
            LogUtil.d(TAG, "Splash ad load success.");
            reportEvent("04");

            // Status and ad are stored before onAdsReady, so a show call made from inside that
            // callback passes the status check.
            mStatusCode = 2;
            mTTSplashAd = ttSplashAd;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsReady(mOurBlockId);
            }
        }
    }

    /**
     * Set on the ad in show. It also receives skip clicks from the custom skip view and the end of
     * the host countdown.
     */
    private class InteractionListener implements TTSplashAd.AdInteractionListener {

        @Override
        public void onAdClicked(View view, int type) {
            LogUtil.d(TAG, "onAdClicked");
            // 广告被点击，上报6型事件
            reportEvent("06");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            LogUtil.d(TAG, "onAdShow");
            // The countdown starts when the SDK reports the ad as shown, not when its view is
            // added in show.
            startCountDownTimer();
            // 广告被展示，上报5型事件
            reportEvent("05");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void onAdSkip() {
            LogUtil.d(TAG, "onAdSkip");
            // Both end paths stop the timer first, so after a skip its onFinish cannot dismiss the
            // ad a second time.
            stopCountDownTimer();
            if (mWaitingTask != null) {
                mShowingHandler.removeCallbacks(mWaitingTask);
            }
            // Status 3 marks the ad as closed. The dismiss reason tells skip (1) apart from
            // time-over (0) and the show-failure reason (2).
            mStatusCode = 3;
            // 广告被跳过，上报16型事件
            reportEvent("16");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 1);
            }
        }

        @Override
        public void onAdTimeOver() {
            LogUtil.d(TAG, "onAdTimeOver");
            stopCountDownTimer();
            if (mWaitingTask != null) {
                mShowingHandler.removeCallbacks(mWaitingTask);
            }
            mStatusCode = 3;
            // 广告关闭，上报7型事件
            reportEvent("07");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }
        }
    }

    /**
     * Attached in show only for download-type ads. hasShow keeps the progress log to one line per
     * ad, however many progress callbacks arrive.
     */
    private class DownloadListener implements TTAppDownloadListener {
        boolean hasShow = false;

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                LogUtil.d(TAG, "TTSplash: Downloading...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtil.d(TAG, "TTSplash: Download paused...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtil.d(TAG, "TTSplash: Download failed...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            LogUtil.d(TAG, "TTSplash: Download finished...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            LogUtil.d(TAG, "TTSplash: Download complete, installed...");
        }

        @Override
        public void onIdle() {

        }
    }
}
