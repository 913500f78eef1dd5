/*
 * Wraps the Baidu SplashAd for the shared splash platform and forwards its events to the caller's
 * SplashAdListener, along with report events. preload checks the app key and block id, fires
 * onAdsReady straight away and initializes the SDK on the main thread. show needs the activity
 * that preload stored, because it builds the SplashAd from it. An inner listener turns SDK
 * callbacks into status changes, reports and listener calls. When a skip view is set, a countdown
 * timer runs while the ad is shown, and both the timer's end and a skip click go through the same
 * dismiss path.
 */
package com.valretix.room_baidu.platform.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.helper.WorkCountDownTimer;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

/**
 * description: 开屏广告
 */
@IChannel(key = "Baidu", type = "Splash")
public  class BaiduSplash extends BaseSplashPlatform {
    private static final String TAG = "ValretixAds_" + BaiduSplash.class.getSimpleName();
    /**
     * Set to 0 until preload, 2 after a valid preload, 3 after dismissal and 4 after any failure;
     * getStatusCode returns it whatever block id is asked for.
     */
    private int mStatus = 0;
    private String mThirdPartyBlockId;

    private String mOurBlockId;
    private SplashAd mSplashAd;
    private SplashAdListener mSplashAdListener;
    private BaiduSplashListener mBaiduSplashListener;
    /**
     * Held weakly so the adapter does not keep the activity alive; show checks get() before using
     * it.
     */
    private WeakReference<Activity> mActivity = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private WorkCountDownTimer mCountDownTimer;

    /**
     * The countdown lasts 4800 ms and ticks every 500 ms; each tick is passed to the caller's
     * onTick with the remaining time.
     */
    private static final long TIME_AD_SHOWING = 4800;
    private static final long TIME_COUNT_DOWN_INTERVAL = 500;

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void reportCloseSplashAd() {
        // Uses the same event type that onAdDismissed reports.
        reportEvent("07");
    }

    @Override
    public void setSkipView(final View skipView) {
        super.setSkipView(skipView);
        if (skipView != null) {
            // The click listener is attached on the main looper, so setSkipView may be called from
            // any thread. A click uses the same onAdDismissed path as an SDK dismissal, so it
            // reports, sets status 3, stops the timer and notifies. Before show has created
            // mBaiduSplashListener, a click does nothing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    skipView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LogUtil.d(TAG, "Splash skip view is on clicked.");
                            if(mBaiduSplashListener != null){
                                mBaiduSplashListener.onAdDismissed();
                            }
                        }

                    });
                }
            });

        }

    }

    @Override
    public void preload(final Activity activity, final String appKey, String decryptKey, String thirdPartyBlockId,
            String ourBlockId, SplashAdListener splashAdListener) {
        LogUtil.i(TAG, "BaiduSplash preload: [appKey=" + appKey + ",blockId=" + thirdPartyBlockId + "]");
        mSplashAdListener = splashAdListener;
        mOurBlockId = ourBlockId;
        mThirdPartyBlockId = thirdPartyBlockId;

        // The listener and block id are stored first so that the failure callback inside isEmpty
        // can reach them. An empty appKey is reported before the block id is checked, and on
        // failure no activity is kept, so a later show fails.
        if( isEmpty(appKey, "appKey") || isEmpty(thirdPartyBlockId, "blockId")){
            return;
        }

        mStatus = 2;
        mActivity = new WeakReference<>(activity);
        // onAdsReady fires as soon as the parameters pass, before the SDK is initialized or any ad
        // is requested.
        if (mSplashAdListener != null) {
            mSplashAdListener.onAdsReady(mOurBlockId);
        }

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        // SDK init must run on the main thread; it is called directly when already there and
        // posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BaiDuSDKController.getInstance().init(activity, appKey);
        } else {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    BaiDuSDKController.getInstance().init(activity, appKey);
                }
            });
        }
    }

    /**
     * Returns true and fires failure code 10002 with the parameter-empty message when the value is
     * null or "".
     */
    private boolean isEmpty(String parameter, String parameterName){
        if(TextUtils.isEmpty(parameter)){
            String errorMsg = LogMsgConstants.getParameterEmptyLogger(parameterName);
            LogUtil.w(TAG, errorMsg);
            callbackFailed(mSplashAdListener, mOurBlockId,
                    10002, errorMsg);
            return true;
        }
        return false;
    }

    private void reportEvent(String eventType) {
        String dspName = "Baidu";
        // For example, price level 3 gives dsp id "Baidu3", while level 0 or below leaves plain
        // "Baidu".
        if (platformPriceLevel > 0) {
            dspName += platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(dspName)
                .setDspVersion("5.87")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }


    private void callbackFailed(SplashAdListener splashAdListener,
                                String blockId, int errorCode, String errorMessage) {
        // The status becomes 4 even when there is no listener to tell.
        mStatus = 4;
        if (splashAdListener != null) {
            splashAdListener.onAdsFailure(blockId, errorCode, errorMessage);
        }
    }

    @Override
    public void show(final ViewGroup container, final String thirdPartyBlockID, String blockId) {
        LogUtil.i(TAG, "show:" + blockId);
        // The block id passed here replaces the one from preload for every later report and
        // callback.
        mOurBlockId = blockId;
        if (mActivity != null && mActivity.get() != null) {
            mBaiduSplashListener = new BaiduSplashListener();
            // The SplashAd is built inside a posted runnable, so it is created on the main thread
            // after show returns. The SDK renders into the given container and sends its events to
            // mBaiduSplashListener, with video cache capped at 30 MB first.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    reportEvent("03");
                    SplashAd.setMaxVideoCacheCapacityMb(30);
                    mSplashAd = new SplashAd((Context) mActivity.get(), container, mBaiduSplashListener, thirdPartyBlockID, true);
                }
            });
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
        } else {
            // Reached when preload never stored an activity or it has been collected; fails with
            // code 20001.
            LogUtil.d(TAG, "the activity is null");
            callbackFailed(mSplashAdListener, mOurBlockId, 20001,
                    "the activity");
        }
    }

    /**
     * Without a skip view no timer is started, so there are no onTick calls and no automatic
     * dismissal.
     */
    private void startCountDownTimer(){
        if(mSkipView == null){
            return;
        }

        mCountDownTimer = new WorkCountDownTimer(
                TIME_AD_SHOWING,
                TIME_COUNT_DOWN_INTERVAL,
                new WorkCountDownTimer.CountDownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(mSplashAdListener != null){
                            mSplashAdListener.onTick(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the ad is dismissed exactly as a skip click or
                        // SDK dismissal would be.
                        if(mBaiduSplashListener != null){
                            mBaiduSplashListener.onAdDismissed();
                        }
                    }
                });

        mCountDownTimer.start();
    }

    private void stopCountDownTimer(){
        // Does nothing if the timer was never started, for example when there is no skip view.
        if(mCountDownTimer != null){
            mCountDownTimer.quit();
        }
    }

    @Override
    public int getStatusCode(String blockId) {
        return mStatus;
    }

    private class BaiduSplashListener implements com.baidu.mobads.SplashAdListener {

        @Override
        public void onAdPresent() {
            LogUtil.i(TAG, "onAdPresent");
            // Three report events are sent in this order before the countdown starts and the
            // caller is told the ad is present.
            reportEvent("04");
            reportEvent("14");
            reportEvent("05");
            startCountDownTimer();
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void onAdDismissed() {
            LogUtil.i(TAG, "onAdDismissed : ");
            reportEvent("07");
            // Dismissal can come from the SDK, a skip click or the timer's end, and each one runs
            // this whole method.
            mStatus = 3;

            stopCountDownTimer();

            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }
        }


        @Override
        public void onAdFailed(String statusCode) {
            LogUtil.w(TAG, "onAdFailed : " + statusCode);
            // The timer is stopped first so it cannot dismiss an ad that already failed; the SDK's
            // status string becomes the message for code 10001.
            stopCountDownTimer();

            callbackFailed(mSplashAdListener, mOurBlockId,
                    10001, statusCode);
        }

        @Override
        public void onAdClick() {
            LogUtil.i(TAG, "onAdClick");
            reportEvent("06");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }
    }

    @Override
    public void onPause() {
        mHandler.removeCallbacks(null);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        stopCountDownTimer();

        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }
}
