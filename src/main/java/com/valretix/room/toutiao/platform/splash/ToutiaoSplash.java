/*
 * Adapts the Toutiao splash ad SDK to the BaseSplashPlatform lifecycle. preload posts to the main
 * thread, gets a TTAdManager through a fresh ToutiaoSDKManager, creates a TTAdNative and requests
 * a splash ad. SplashAdLoadListener stores the loaded ad for show or reports a load failure. show
 * must follow a successful load: it wires the interaction listener and adds the splash view to the
 * container. When a custom skip view is set, the SDK countdown is turned off and a
 * WorkCountDownTimer, started from onAdShow, drives tick events and the time-over path, sharing
 * mInteractionListener with the skip view's click handler.
 */
package com.valretix.room.toutiao.platform.splash;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valretix.commom.helper.WorkCountDownTimer;
import com.valretix.commom.utils.LogUtil;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

@IChannel(key = "Toutiao", type = "Splash")
public class ToutiaoSplash extends BaseSplashPlatform {

    public static final String TAG = "ValretixAds_" + ToutiaoSplash.class.getSimpleName();

    /**
     * Status returned by getStatusCode; starts at 0, becomes 4 when the SDK hands back a null ad
     * and 3 after a skip.
     */
    public int mStatusCode = 0;
    public String mOurBlockId;

    public TTAdManager mTTAdManager;
    public TTAdNative mTTAdNative;
    public TTSplashAd mTTSplashAd;
    /**
     * Main-looper handler; preload posts the SDK setup here, and the skip and time-over callbacks
     * remove mWaitingTask from it.
     */
    public Handler mShowingHandler = new Handler(Looper.getMainLooper());

    public Runnable mWaitingTask;
    /**
     * Created in show; until then it is null, so a skip-view click or a timer finish before show
     * does nothing.
     */
    public SplashInteractionListener mInteractionListener;

    // 第三方平台超时时间
    public static final int AD_TIME_OUT = 4000;
    public static final int AD_SHOW_TIME_OUT = 5000;

    public static final long TIME_COUNT_DOWN_INTERVAL = 500;
    /**
     * Countdown length and tick interval, in milliseconds, passed to WorkCountDownTimer in
     * startCountDownTimer.
     */
    public static final long TIME_AD_SHOWING = 4900L;

    public WorkCountDownTimer mCountDownTimer;


    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }

    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is ignored; one status is kept for the whole instance.
        return mStatusCode;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // After this the ad fields are null, so a later show throws inside its try block and is
        // reported through callShowFailedEvent with 2700.
        stopCountDownTimer();
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mTTSplashAd != null) {
            mTTSplashAd = null;
        }
    }


    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        // A new manager is built on every call; preload uses it only to reach the SDK controller.
        return new ToutiaoSDKManager();
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "ToutiaoSplash preload: " + mUniqueKey);
        // Posted to the main looper so the SDK manager and ad-native calls run on the main thread,
        // whichever thread called preload.
        mShowingHandler.post(new Runnable() {
            @Override
            public void run() {
                // getSDKController returns TTAdSdk.getAdManager(); a null result means the SDK is
                // not available and is reported as load failure 4015.
                mTTAdManager = getPlatformSDKManager().getSDKController();
                if (mTTAdManager != null) {

                    mTTAdNative = mTTAdManager.createAdNative(getContext());
                    loadAd();
                } else {
                    LogUtil.e(TAG, "Toutiao: Ad platform is not available.");
                    callLoadFailedEvent(4015,
                            "third party ad controller is null");


                }
            }
        });
    }

    private void loadAd() {
        try {
            // Requests the block id configured for the third party, allows deep links and asks for
            // 1080x1920 images.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mThirdPartyBlockId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();

            //请求广告，调用开屏广告异步请求接口，第三个参数为超时时间
            mTTAdNative.loadSplashAd(adSlot, new SplashAdLoadListener(), AD_TIME_OUT);

        } catch (Throwable throwable) {
            // Any throwable from building the slot or starting the request becomes load failure
            // 1900; the message may be null.
            callLoadFailedEvent(1900,
                    throwable.getMessage());
        }
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "TouTiaoSplash show: " + mUniqueKey);
        try {
            // The listener is set before the view is added so show, click, skip and time-over
            // callbacks reach it.
            mInteractionListener = new SplashInteractionListener();
            mTTSplashAd.setSplashInteractionListener(mInteractionListener);
            // 4: 下载类广告
            if (mTTSplashAd.getInteractionType() == 4) {
                mTTSplashAd.setDownloadListener(new SplashDownloadListener());
            }

            // With a custom skip view, the SDK countdown is turned off; startCountDownTimer and
            // the skip view's click handler take over ending the ad.
            if (mSkipView != null) {
                mTTSplashAd.setNotAllowSdkCountdown();
            }
            //把开屏广告的View添加到容器中
            mAdContainer.addView(mTTSplashAd.getSplashView());

            // Reported only once the view has been added without an exception.
            report(4100);

        } catch (Throwable throwable) {
            // Also reached when show runs before a successful load, since mTTSplashAd is then
            // null.
            LogUtil.w(TAG, "Unknown error: " + throwable.getMessage());
            callShowFailedEvent(2700,
                    throwable.getMessage());
        }

    }


    @Override
    public void setSkipView(final View skipView) {
        super.setSkipView(skipView);
        if (skipView != null) {
            // The click listener is attached on the main thread; a click runs the same skip path
            // as an SDK skip.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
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
    public void reportCloseSplashAd() {

    }

    private void startCountDownTimer() {
        // Without a skip view the SDK's own countdown is left on, so no local timer is needed.
        if (mSkipView == null) {
            return;
        }
        mCountDownTimer = new WorkCountDownTimer(TIME_AD_SHOWING, TIME_COUNT_DOWN_INTERVAL,
                new WorkCountDownTimer.CountDownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick sends event 4102 with the remaining milliseconds as payload,
                        // e.g. about 4400 after the first 500 ms tick.
                        callAdEvent(4102, Long.valueOf(millisUntilFinished));

                    }

                    @Override
                    public void onFinish() {
                        // Finishing the countdown is handled as an SDK time-over would be.
                        if (mInteractionListener != null) {
                            mInteractionListener.onAdTimeOver();
                        }
                    }
                });
        mCountDownTimer.start();
    }

    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            // The field is not cleared, so calling this again just quits the same timer again.
            mCountDownTimer.quit();

        }
    }


    /**
     * 开屏广告加载接口回调
     */
    public class SplashAdLoadListener implements TTAdNative.SplashAdListener {

        @Override
        public void onError(int code, String message) {
            // Error 40018 is also logged under a separate tag before the common failure report.
            if (code == 40018) {
                Log.e("tag_valretix", "The package names do not match: " + message);
            }
            LogUtil.d(TAG, "#onError Failed to load splash ad: errorCode="
                    + code + ", errorMessage=" + message);

            // Every SDK error maps to failure 1800 with code and message joined by a space, e.g.
            // "40018 msg".
            callLoadFailedEvent(1800,
                    code + " " + message);
        }

        @Override
        public void onTimeout() {
            LogUtil.w(TAG, "#onTimeout Failed to load splash ad: timeout.");
            // The SDK timed out after AD_TIME_OUT milliseconds; reported as failure 1008.
            callLoadFailedEvent(1008,
                    "load time out");


        }

        @Override
        public void onSplashAdLoad(TTSplashAd ttSplashAd) {
            if (ttSplashAd == null) {
                // mTTSplashAd keeps its previous value here, so only a non-null ad replaces it.
                mStatusCode = 4;
                LogUtil.w(TAG, "error : onSplashAdLoad() : ttSplashAd is null");
                callLoadFailedEvent(1002,
                        "Ad request returned,  but ad data is empty.");

                return;
            }
            LogUtil.d(TAG, "Splash ad load success.");
            // Stored for show; event 2 tells the base class that an ad is ready.
            mTTSplashAd = ttSplashAd;
            callAdEvent(2);
        }
    }

    public class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

        @Override
        public void onAdClicked(View view, int type) {
            LogUtil.d(TAG, "onAdClicked");
            callAdEvent(8);

        }

        @Override
        public void onAdShow(View view, int type) {
            LogUtil.d(TAG, "onAdShow");
            // The local countdown starts only when the ad is actually displayed, so its 4900 ms
            // run from display.
            startCountDownTimer();
            callAdEvent(4);

        }

        @Override
        public void onAdSkip() {
            LogUtil.d(TAG, "onAdSkip");
            // Reached both from the SDK and from the custom skip view click; stops the timer,
            // cancels any waiting task, marks status 3 and sends event 64.
            stopCountDownTimer();
            if (mWaitingTask != null) {
                mShowingHandler.removeCallbacks(mWaitingTask);
            }
            mStatusCode = 3;
            callAdEvent(64);

        }

        @Override
        public void onAdTimeOver() {
            LogUtil.d(TAG, "onAdTimeOver");
            stopCountDownTimer();
            if (mWaitingTask != null) {
                mShowingHandler.removeCallbacks(mWaitingTask);
            }
            // Same cleanup as skip, but the status code is left unchanged and event 16 is sent.
            callAdEvent(16);
        }
    }

    public class SplashDownloadListener implements TTAppDownloadListener {

        /**
         * Makes the "Downloading" log appear once per listener; show creates a new listener each
         * time.
         */
        public boolean downloadStarted = false;

        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!downloadStarted) {
                LogUtil.d(TAG, "TTSplash: Downloading...");
                downloadStarted = true;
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
    }
}
