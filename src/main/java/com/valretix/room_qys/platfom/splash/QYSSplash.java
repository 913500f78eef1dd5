/*
 * Runs QYS splash ads through the platform's splash interface. preload() only checks its
 * arguments, stores the ids and activity, and initialises the controller on the UI thread before
 * calling onAdsReady. No ad object exists until show(), which creates the QYSplashAd with the
 * container and the two-part id without calling loadAd. mStatusCode gates show(), so only the
 * value 2 set after init lets it go ahead, and the listener then reports load, show request and
 * impression together.
 */
package com.valretix.room_qys.platfom.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_qys.platfom.thirdparty.QYSController;
import com.calsator.libs.open.QYSplashAd;
import com.calsator.libs.open.QYSplashListener;

import java.lang.ref.WeakReference;

@IChannel(key = "QYS", type = "Splash")
public class QYSSplash extends BaseSplashPlatform {

    private static final String TAG = "ValretixAds_QYSSplash";
    /**
     * Starts at 0, becomes 1 while init is queued and 2 once init has run, 3 on dismissal, and 4
     * on any failure through callbackFailed or on a show before the ad is ready.
     */
    private int mStatusCode = 0;
    private String mThirdPartyBlockId = "";
    private SplashAdListener mSplashAdListener;
    /**
     * Held weakly so this platform object does not keep the activity alive between preload and
     * show.
     */
    private WeakReference<Activity> mActivity;
    private String mOurBlockId;
    private QYSplashAd splashAd;

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public void preload(final Activity activity, final String appKey, final String appSecret, final String
            thirdPartyBlockId, final String ourBlockId, final SplashAdListener splashAdListener) {
        LogUtil.i(TAG, "qys preload: [ourBlockId=" + ourBlockId + " ," +
                "thirdpartyBlockId=" + thirdPartyBlockId + "]");

        mSplashAdListener = splashAdListener;

        // The checks run in order and the first failure wins. Each one reports code 10002 and sets
        // status 4 through callbackFailed.
        if (TextUtils.isEmpty(appKey)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "appKey is empty");
            return;
        } else if (TextUtils.isEmpty(thirdPartyBlockId)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "appKey is empty");
            return;
        } else if (activity == null) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "activity is null");
            return;
        } else if (TextUtils.isEmpty(ourBlockId)) {
            LogUtil.e(TAG, "The param ourBlockId is empty.");
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "The param ourBlockId is error.");
            return;
        }

        // third party blockId
        mThirdPartyBlockId = thirdPartyBlockId;
        // Ids are stored only after every check passes, just before reportEvent reads them for
        // event 03.
        mOurBlockId = ourBlockId;

        // 03 请求第三方SDK
        reportEvent("03");


        // Status 1 covers the time until the UI thread runs init. A show() in that time fails
        // because it needs status 2.
        mStatusCode = 1;
        mActivity = new WeakReference<>(activity);
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QYSController.getInstance().init(mActivity.get(), appKey);
                mStatusCode = 2;
                // Readiness here means only that the SDK has been initialised, because the splash
                // ad object is created later in show().
                splashAdListener.onAdsReady(mOurBlockId);
            }
        });

    }

    /**
     * This is the shared failure path: it always sets status 4, and it notifies the passed
     * listener only when a listener has been stored.
     */
    private void callbackFailed(SplashAdListener listener, String ourBlockId, int msgCode, String msg) {
        mStatusCode = 4;
        if (null != mSplashAdListener) {
            listener.onAdsFailure(ourBlockId, msgCode, msg);
        }
    }

    @Override
    public void show(ViewGroup container, String thirdBlockId, String ourBlockId) {
        LogUtil.d(TAG, "show: id=" + thirdBlockId);
        String[] ids = thirdBlockId.split(",");
        // Only status 2 goes ahead. Any other status, including 1 while init is pending, takes the
        // else branch, which dismisses with code 2 instead of calling onAdsFailure.
        if (mStatusCode == 2) {

            Log.d("xxxx", "show: "+thirdBlockId);
            // A single id such as "a" fails with 10002, while "a,b" passes a and b to the SDK.
            if (ids.length < 2) {
                callbackFailed(mSplashAdListener, mOurBlockId, 10002, "The param thirdBlockId is error.");
                return;
            }

            splashAd = new QYSplashAd(mActivity.get(), container, ids[0], ids[1],
                    new QYSplashListener() {

                        @Override
                        public void onAdReady() {
                            reportEvent("04");
                            reportEvent("14");
                            reportEvent("05");

                            if (mSplashAdListener != null) {
                                mSplashAdListener.onAdsPresent(mOurBlockId);
                            }
                        }

                        @Override
                        public void onAdError(int i, String s) {
                            LogUtil.d(TAG, "#onError Failed to load splash ad: errorCode=" + i + ", errorMessage=" + s);
                            mStatusCode = 4;
                            callbackFailed(mSplashAdListener, mOurBlockId, 10001, s);
                        }

                        @Override
                        public void onAdDismissed() {
                            LogUtil.d(TAG, "onAdDismissed: ");
                            // Dismissal passes 0 to onAdsDismissed, unlike the not-ready branch of
                            // show(), which passes 2.
                            mStatusCode = 3;
                            reportEvent("07");
                            if (mSplashAdListener != null) {
                                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            LogUtil.d(TAG, "onAdClicked");
                            reportEvent("06");
                            if (mSplashAdListener != null) {
                                mSplashAdListener.onAdsClick(mOurBlockId);
                            }
                        }
                    }
            );
        } else {
            LogUtil.w(TAG, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }
    }

    private void reportEvent(String eventType) {
        // Unlike the interstitial report, the dsp id here is always plain "QYS", with no price
        // level.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId("QYS")
                .setDspVersion("3.1.5")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }

    /**
     * The lifecycle hooks are empty, so the splash ad is neither paused nor released here.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getStatusCode(String ourBlockId) {
        return mStatusCode;
    }

}
