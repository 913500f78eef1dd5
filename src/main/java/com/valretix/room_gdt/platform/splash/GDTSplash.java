/*
 * Wraps the GDT splash SDK behind the app's splash-platform interface, registered under key "GDT"
 * and type "Splash". preload checks its inputs, initialises GDTManager, sets mStatusCode to 1,
 * then builds a SplashAD on the main thread and fetches an ad without showing it. When the SDK's
 * onADLoaded fires, mStatusCode becomes 2 and the caller gets onAdsReady; show only displays the
 * ad into the inherited mAdContainer while the code is 2. mStatusCode is shared by preload, show
 * and the SDK callbacks, and each failure path sets it to 4. Each lifecycle step also sends an
 * event code to ReportHelper.
 */
package com.valretix.room_gdt.platform.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.valretix.room_gdt.platform.thirdparty.GDTManager;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Description: 腾讯（GDT）开屏
 */
@IChannel(key = "GDT", type = "Splash")
public class GDTSplash extends BaseSplashPlatform {

    /**
     * Log tag for every message this class writes.
     */
    private static final String TAG = "ValretixAds_GDTSplash";
    /**
     * Sent as the DSP version on every report built by reportEvent.
     */
    private static final String VERSION = "4.211.1081";
    private static final String NAME = "GDT";
    /**
     * Passed as the last SplashAD constructor argument in both branches of preload.
     */
    private static final int DELAY_TIMEOUT = 0;

    private Activity mActivity;
    /**
     * Moves from 0 to 1 in preload, then to 2 in onADLoaded; callbackFailed and a show call made
     * too early set it to 4.
     */
    private int mStatusCode = 0;

    private String mAppKey = "";
    private String mThirdBlockId = "";  //第三方开屏广告ID
    private String mOurBlockId = "";    //自己AD ID

    private SplashAD mGDTSplashAD;
    private SplashAdListener mSplashAdListener;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public int getStatusCode(String blockId) {
        // Returns one shared code whatever blockId is passed, because this instance tracks only
        // one ad.
        return mStatusCode;
    }

    @Override
    public void setSkipView(final View skipView) {
        // The view change is posted to the main looper because the caller may not be on the UI
        // thread. A GONE skip view becomes INVISIBLE so it keeps its layout space while hidden;
        // onADPresent later makes it VISIBLE.
        super.setSkipView(skipView);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != skipView && View.GONE == skipView.getVisibility()) {
                    skipView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void preload(final Activity activity, String appKey, String appId, final String thirdBlockId,
                        String ourBlockId, SplashAdListener splashAdListener) {
        mSplashAdListener = splashAdListener;
        // The field is set before validation so it holds the block id even when preload returns
        // early.
        mOurBlockId = null == ourBlockId ? "" : ourBlockId;
        LogUtil.i(TAG, "GDTSplash preload: [appKey=" + appKey + ",thirdBlockId=" + thirdBlockId + "]");
        if (!isParamsLegal(activity, appKey, thirdBlockId, ourBlockId)) {
            return;
        }
        // mAdContainer comes from the base class; without it, show would have nothing to display
        // into, so preload fails at once with code 10002.
        if (null == mAdContainer) {
            callbackFailed(ourBlockId, 10002, "Ad container is null. [The current " +
                    "activity may be destroyed.]");
            return;
        }
        GDTManager.init(activity.getApplicationContext(), appKey);
        mActivity = activity;
        mAppKey = appKey;
        mThirdBlockId = thirdBlockId;
        mOurBlockId = null == ourBlockId ? "" : ourBlockId;
        // The code is set before the SDK calls are posted, so a show call made now still takes the
        // not-ready branch until onADLoaded sets 2.
        mStatusCode = 1;

        reportEvent("03");
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSkipView != null) {
                    // The constructor that takes a skip view is used only when setSkipView ran
                    // before this runnable does.
                    mGDTSplashAD = new SplashAD(mActivity, mSkipView, mThirdBlockId, adListener, DELAY_TIMEOUT);
                } else {
                    mGDTSplashAD = new SplashAD(mActivity, mThirdBlockId, adListener, DELAY_TIMEOUT);
                }
                mGDTSplashAD.preLoad();
                // The SDK fetches the ad without showing it; display waits until show calls
                // showAd.
                mGDTSplashAD.fetchAdOnly();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so only one failure callback fires. For
     * example, a null activity reports "Activity is null" even when appKey is also empty. Every
     * failure uses code 10002.
     */
    private boolean isParamsLegal(final Activity activity, final String appKey, final String thirdBlockId, final String ourBlockId) {
        if (null == activity) {
            callbackFailed(ourBlockId, 10002, "Activity is null");
            return false;
        }
        if (TextUtils.isEmpty(appKey)) {
            callbackFailed(ourBlockId, 10002, "appKey is null");
            return false;
        }
        if (TextUtils.isEmpty(thirdBlockId)) {
            callbackFailed(ourBlockId, 10002, "thirdBlockId is null");
            return false;
        }
        if (TextUtils.isEmpty(ourBlockId)) {
            LogUtil.w(TAG, "The param ourBlockId is empty.");
            callbackFailed(ourBlockId, 10002, "The param ourBlockId is error.");
            return false;
        }
        return true;
    }

    private void callbackFailed(String ourBlockId, int errorCode, String errorMessage) {
        mStatusCode = 4;
        if (null != mSplashAdListener) {
            mSplashAdListener.onAdsFailure(ourBlockId, errorCode, errorMessage);
        }
    }

    private void reportEvent(String eventCode) {
        // The price level is appended only when it is positive. For example, a level of 3 gives
        // "GDT3", and a level of 0 gives "GDT".
        String dspId = platformPriceLevel <= 0 ? NAME : NAME + platformPriceLevel;
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventCode)
                .setDspId(dspId)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }

    @Override
    public void show(final ViewGroup container, final String thirdBlockId, final String ourBlockId) {
        // Only the code 2 set by onADLoaded allows display. Any other state marks the ad failed
        // and sends onAdsDismissed with reason 2 right away.
        if (2 == mStatusCode) {
            Log.d(TAG, "show: ");
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mGDTSplashAD) {
                        // Shows into the inherited mAdContainer, which preload required to be
                        // non-null.
                        mGDTSplashAD.showAd(mAdContainer);
                        reportEvent("14");
                    } else {
                        Log.e(TAG, "Unknown error: The splash AD object is null.");
                        if (null != mSplashAdListener) {
                            mSplashAdListener.onAdsDismissed(ourBlockId, 2);
                        }
                    }
                }
            });
        } else {
            LogUtil.w(TAG, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
            mStatusCode = 4;
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void reportCloseSplashAd() {
        reportEvent("07");
    }

    /**
     * Field initialiser that runs at construction, so the listener exists before preload passes it
     * to SplashAD.
     */
    private SplashADListener adListener = new SplashADListener() {

        @Override
        public void onADDismissed() {
            LogUtil.d(TAG, "onADDismissed");
            reportEvent("07");
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }
        }

        @Override
        public void onNoAD(final AdError adError) {
            LogUtil.d(TAG, "onNoAD: " + adError.getErrorCode() + "   " + adError.getErrorMsg());
            // No-ad results use code 10001, which keeps them apart from the 10002 validation
            // failures, and this path also sets the status to 4.
            callbackFailed(mOurBlockId, 10001, "GDT, onNoAd errorMsg-->" +
                    adError.getErrorMsg());
        }

        @Override
        public void onADPresent() {
            LogUtil.d(TAG, "onADPresent");
            //show()调用后广告显示出来,得到回调
            reportEvent("05");
            if (null != mSkipView) {
                // Shows the skip view that setSkipView left INVISIBLE.
                mSkipView.setVisibility(View.VISIBLE);
            }
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void onADClicked() {
            LogUtil.d(TAG, "onADClicked");
            reportEvent("06");
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }

        @Override
        public void onADTick(long l) {
            LogUtil.v(TAG, "onADTick: " + l);
            if (null != mSplashAdListener) {
                // Passes the SDK tick value to the caller unchanged.
                mSplashAdListener.onTick(l);
            }
        }

        /**
         * 不支持统计曝光回调
         */
        @Override
        public void onADExposure() {
            LogUtil.d(TAG, "GDT splash ad on exposure.");
        }

        /**
         * 广告拉取完成后回调，此时标记为可展示
         */
        @Override
        public void onADLoaded(long l) {
            Log.d(TAG, "onADLoaded: " + l);
            // Sets the state that show checks before calling showAd.
            mStatusCode = 2;
            reportEvent("04");
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsReady(mOurBlockId);
            }
        }
    };
}
