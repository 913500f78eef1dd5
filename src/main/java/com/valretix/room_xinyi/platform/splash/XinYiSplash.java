/*
 * Adapts the XinYi SDK's Controller to the BaseSplashPlatform contract for splash ads. preload
 * checks blockId, activity and ourBlockId, reports a request event, then on the UI thread
 * initializes the shared XinYiSDKController and starts loading through a ProxyListener. That
 * listener's callbacks set mStatusCode to 2 (loaded), 3 (closed or impression finished) or 4
 * (failed), report events and forward them to the SplashAdListener. show calls the SDK only when
 * mStatusCode is 2; otherwise it reports the ad as dismissed. The lifecycle hooks onResume,
 * onPause and onDestroy do nothing.
 */
package com.valretix.room_xinyi.platform.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.Controller;
import com.xy.sdk.Listener;

@IChannel(key = "XinYi", type = "Splash")
public class XinYiSplash extends BaseSplashPlatform {
    private static final String TAG = "ValretixAds_XinYiSplash";

    /**
     * Returned by getStatusCode; preload never sets 1 here, so it stays 0 until a callback, show
     * or callbackFailed changes it.
     */
    private int mStatusCode = 0;
    /**
     * Set only once preload's checks pass; reports and listener callbacks use it as the block id.
     */
    private String mOurBlockId;//自己的ID
    private String mThirdPartyBlockId;
    /**
     * Stored before validation so failures found in preload can still reach the caller.
     */
    private SplashAdListener mSplashAdListener;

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
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public boolean isSupported() {

        // Unlike isSDKIncluded, support is left to the base class to decide.
        return super.isSupported();
    }

    @Override
    public void preload(final Activity activity, String appKey, String appId, final String blockId, final String ourBlockId, SplashAdListener listener) {

        LogUtil.i(TAG, "XinYiSplash preload: [appKey=" + appKey + ",blockId=" + blockId + "]");
        mSplashAdListener = listener;
        // Checks run in the order blockId, activity, ourBlockId; the first one that fails ends
        // preload through callbackFailed with code 10002, which also sets status 4.
        if (TextUtils.isEmpty(blockId)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "appKey is empty");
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

        mOurBlockId = ourBlockId;
        mThirdPartyBlockId = blockId;
        // Sent after both ids are stored, so the request report carries them.
        reportEvent("03");//显示我请求了

        // SDK setup and load run on the UI thread; until this runnable runs, mSplash is null.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XinYiSDKController.getInstance(activity.getApplicationContext()).init();
                // Each preload replaces mSplash and mProxyListener with new instances.
                mSplash = new Controller(blockId, 1);
                mProxyListener = new ProxyListener();
                mSplash.setListener(mProxyListener);
                mSplash.load();
            }
        });
    }
    /**
     * 展示开屏广告
     *
     * @param viewGroup  广告容器
     * @param appKey     应用的appKey
     * @param ourBlockId 自己的广告位ID
     */
    @Override
    public void show(ViewGroup viewGroup, String appKey, String ourBlockId) {
        LogUtil.i(TAG, "[Status=" + mStatusCode + "] TouTiaoSplash show: " + ourBlockId);
        // The ourBlockId argument is only logged; callbacks use mOurBlockId from preload. In both
        // branches that can't display, status becomes 4 and the ad is reported as dismissed with
        // reason 2 instead of failed.
        if (mStatusCode == 2) {
            // Reported before the null check, so it is sent even when mSplash turns out to be
            // null.
            reportEvent("14");//上报展示
            if (mSplash != null) {
                mSplash.show();
            } else {
                LogUtil.w(TAG, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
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

    @Override
    public int getStatusCode(String appKey) {
        // The appKey argument is ignored.
        return mStatusCode;
    }

    /**
     * 调用监听器 & 更新状态码
     *
     * @param errorCode 自定义错误码
     */
    private void callbackFailed(SplashAdListener listener, String ourBlockId, int errorCode, String errorMessage) {
        // Status 4 is set whether or not a listener is registered.
        mStatusCode = 4;
        if (mSplashAdListener != null) {
            listener.onAdsFailure(ourBlockId, errorCode, errorMessage);
        }
    }

    Controller mSplash;
    ProxyListener mProxyListener;

    /**
     * Routes mSplash's SDK callbacks to mSplashAdListener using mOurBlockId.
     */
    private class ProxyListener implements Listener {

        public void onLeftApplication() {
            LogUtil.d(TAG, "call other app");
        }

        @Override
        public void onClosed() {
            LogUtil.d(TAG, "Splash ad close.");
            reportEvent("07");//显示我关闭了
            // A close sets status 3 and dismisses with reason 0, unlike the reason 2 that show
            // uses when it cannot display.
            mStatusCode = 3;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }
        }

        @Override
        public void onOpened() {

        }


        @Override
        public void onFailedToLoad(Exception e) {
            LogUtil.d(TAG, "onFailedToLoad Failed to load splash ad, errorMessage=" + e.getMessage());
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                // Load failures use the fixed code 1001, while display errors pass on the SDK's
                // own code and message.
                mSplashAdListener.onAdsFailure(mOurBlockId, 1001, e.getMessage());//广告加载失败
            }
        }

        @Override
        public void onImpressionFinished() {
            // Sets status 3 with no report or callback; onImpressionFailed leaves the status
            // unchanged.
            mStatusCode = 3;
        }

        @Override
        public void onImpressionFailed() {

        }

        @Override
        public void onImpressionReceivedError(int i, String s) {
            LogUtil.d(TAG, "#onError Failed to show splash ad, errorCode=" + i + " errorMessage=" + s);
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsFailure(mOurBlockId, i, s);
            }
        }

        @Override
        public void onLoaded() {
            Log.d(TAG, "onLoaded" + mOurBlockId);
            // show requires status 2 before it calls mSplash.show().
            mStatusCode = 2;
            reportEvent("04");//显示我请求成功
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsReady(mOurBlockId);
            }
        }

        @Override
        public void onRendered() {
            LogUtil.d(TAG, "Splash ad  render.");
            reportEvent("05");//显示执行了
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void onClicked() {
            LogUtil.d(TAG, "Splash ad  click.");
            reportEvent("06");//显示我点击了
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }

    }

    /**
     * 上报事件
     *
     * @param eventType 事件类型
     */
    private void reportEvent(String eventType) {
        // Each splash report carries the fixed DSP id and version along with mOurBlockId and
        // mThirdPartyBlockId as they are at call time; both are null until preload stores them.
        ReportHelper.Builder builder = new ReportHelper.Builder();
        builder.setEventType(eventType)
                .setDspId("XinYi")
                .setDspVersion("2.2.0")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }
}
