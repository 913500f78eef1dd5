/*
 * Adapts Baidu's SplashAd to the splash platform base. preload posts to a main-thread handler that
 * builds the SDK ad into mAdContainer with a SplashAdEventListener and starts the load; show then
 * calls show on that ad. The listener maps SDK callbacks to numeric events and to mStatus. A click
 * on the skip view and the end of the countdown timer both call the same listener's onAdDismissed,
 * so every dismissal shares one path that stops the timer and reports event 16. onDestroy clears
 * pending posts, the timer and the SDK ad.
 */
package com.valretix.room.baidu.platform.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mobads.SplashAd;
import com.valretix.commom.helper.WorkCountDownTimer;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.baidu.platform.thirdparty.BaiduSDKManager;

@IChannel(key = "Baidu", type = "Splash")
public class BaiduSplash extends BaseSplashPlatform {
    public static final String TAG = "ValretixAds_" + BaiduSplash.class.getSimpleName();
    /**
     * Countdown length in ms; with the 500 ms interval below, ticks report the remaining time in
     * 500 ms steps across 4800 ms.
     */
    public static final long TIME_AD_SHOWING = 4800L;
    public static final long TIME_COUNT_DOWN_INTERVAL = 500L;
    public SplashAd mSplashAd;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public SplashAdEventListener mBaiduSplashListener;
    public WorkCountDownTimer mCountDownTimer;
    /**
     * Returned by getStatusCode: 0 initially, 3 after a dismissal and 4 after callbackFailed.
     */
    public int mStatus = 0;

    @Override
    public void init(String appId, String unionAppId, String unionBlockId, String thirdPartyBlockId, int isSupportStore,
                     boolean pullLoadPeriod, boolean addTestDevices) {
        super.init(appId, unionAppId, unionBlockId, thirdPartyBlockId, isSupportStore, pullLoadPeriod, addTestDevices);
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "BaiduSplash preload: " + mUniqueKey);
        // onDestroy sets mHandler to null, so preload creates a new main-looper handler if it is
        // called again.
        if (null == mHandler) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is kept in a field so that the skip view and the countdown timer
                // can call its onAdDismissed.
                mBaiduSplashListener = new SplashAdEventListener();
                // Create a splash Ad
                mSplashAd = new SplashAd(getContext(), mAdContainer,
                        mBaiduSplashListener, mThirdPartyBlockId, true);
                // Start ad pulling
                mSplashAd.load();
            }
        });
    }

    @Override
    public void onPause() {
        mHandler.removeCallbacks(null);
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "show:" + mUniqueKey);
        // mSplashAd is assigned only once preload's posted runnable has run, so show depends on
        // that runnable having executed first.
        mSplashAd.show();
    }

    @Override
    public void onDestroy() {
        // Pending posts are removed first, so a queued preload runnable cannot build a new
        // SplashAd after the ad has been destroyed below.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        stopCountDownTimer();
        if (null != mSplashAd) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public void onResume() {

    }

    @Override
    public String getPlatformVersion() {
        return "5.92";
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new BaiduSDKManager();
    }

    @Override
    public int getStatusCode(String unId) {
        return mStatus;
    }

    @Override
    public void setSkipView(final View skipView) {
        super.setSkipView(skipView);
        // For a null view only the base class records it. Otherwise the click listener is set in a
        // main-thread post, because view changes belong on the UI thread.
        if (null != skipView) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.d(TAG, "Splash skip view is on clicked.");
                            if (null != mBaiduSplashListener) {
                                // A skip click is treated like an SDK dismissal: mStatus becomes
                                // 3, the timer stops and event 16 is reported.
                                mBaiduSplashListener.onAdDismissed();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void reportCloseSplashAd() {
        // 百度无需手动上报
    }

    @Override
    public String getThirdPartyName() {
        return "Baidu";
    }

    private void callbackFailed(SplashAdListener listener, String tag, int errorCode, String msg) {
        // The status is set to 4 before the listener is notified, so a null listener still leaves
        // the failure recorded.
        mStatus = 4;
        if (null != listener) {
            listener.onAdsFailure(tag, errorCode, msg);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTimer() {
        // Without a skip view no timer is created, so no 4102 ticks are sent and the ad is not
        // auto-dismissed.
        if (null == mSkipView) {
            return;
        }
        mCountDownTimer = new WorkCountDownTimer(TIME_AD_SHOWING, TIME_COUNT_DOWN_INTERVAL, new WorkCountDownTimer.CountDownListener() {
            @Override
            public void onTick(long remainingTimeInMS) {
                // Each tick reports event 4102 with the remaining milliseconds, which fall by
                // about 500 per tick from near 4800.
                callAdEvent(4102, remainingTimeInMS);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the ad is closed through the same dismissal path as a
                // skip click.
                if (mBaiduSplashListener != null) {
                    mBaiduSplashListener.onAdDismissed();
                }
            }
        });
        mCountDownTimer.start();
    }

    /**
     * 停止倒计时
     */
    private void stopCountDownTimer() {
        // The timer is quit but the field is kept. The null check covers the case where no timer
        // was ever started, for example when there is no skip view.
        if (null != mCountDownTimer) {
            mCountDownTimer.quit();
        }
    }

    public class SplashAdEventListener implements com.baidu.mobads.SplashAdListener {
        public SplashAdEventListener() {
        }

        @Override
        public void onAdPresent() {
            LogUtil.i(TAG, "onAdPresent");
            callAdEvent(4);
        }

        @Override
        public void onAdFailed(String reason) {
            LogUtil.w(TAG, "onAdFailed : " + reason);
            // Stopping the timer here keeps its onFinish from later reporting a dismissal for an
            // ad that failed.
            stopCountDownTimer();
            // The same split as the interstitial adapter: code 2600 if show was requested,
            // otherwise load failure 1800.
            if (isCallShow) {
                callShowFailedEvent(2600, reason);
            } else {
                callLoadFailedEvent(1800, reason);
            }
        }

        @Override
        public void onAdDismissed() {
            LogUtil.i(TAG, "onAdDismissed : ");
            mStatus = 3;
            stopCountDownTimer();
            callAdEvent(16);
        }

        @Override
        public void onAdClick() {
            LogUtil.i(TAG, "onAdClick");
            callAdEvent(8);
        }

        @Override
        public void onADLoaded() {
            LogUtil.i(TAG, "load: ");
            callAdEvent(2);
        }

    }
}
