/*
 * Loads and shows a Toutiao template (express) interstitial ad. preload sets the accepted width to
 * 72% of the screen width in dp, then on the UI thread creates a native loader and requests one
 * ad. The returned ad replaces and destroys any earlier one, gets its interaction listener bound
 * and is rendered. Load success is reported only once rendering succeeds, and a render failure is
 * reported as a load failure. show runs on the UI thread and displays the held ad, or reports a
 * show failure when none was loaded.
 */
package com.valretix.room.toutiao.platform.interstitial;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

import java.util.List;

@IChannel(key = "Toutiao_V2", type = "Interstitial")
public class Toutiao2Interstitial extends BaseInsertPlatform {

    public static final String NAME = "Toutiao";

    public static final String TAG = "ValretixAds_Toutiao2Interstitial2";

    /**
     * 穿山甲SDK版本号
     */
    public static final String VERSION = "3.4.1.2";

    /*
     * 广告容器的默认宽高，单位为 DP
     */
    public static final int DEFAULT_AD_CONTAINER_WIDTH = 320;
    public static final int DEFAULT_AD_CONTAINER_HEIGHT = 480;

    public Context mContext;

    public TTAdManager mTTAdManager;
    public TTAdNative mTTAdNative;

    public TTNativeExpressAd mTTInteractionAd;

    public int mAcceptedWidth;

    public int statusCode = 0;
    public boolean isClick = false;
    public boolean autoClose = false;

    @Override
    public void preload() {

        LogUtil.i(TAG, "preload Toutiao2.0 : " + mUniqueKey);

        // For example a 360 dp wide screen gives 259.2, truncated to 259 dp; a zero or negative
        // result falls back to 320.
        float density = ScreenUtil.getScreenWidthDP(getContext()) * 0.72f;
        mAcceptedWidth = (int) density;
        if (mAcceptedWidth <= 0) {
            mAcceptedWidth = DEFAULT_AD_CONTAINER_WIDTH;
        }
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    private void loadAd() {

        // One ad is requested at the computed width in dp.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mThirdPartyBlockId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(mAcceptedWidth, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .setUserID("user123")//用户id
                .build();

        //创建广告请求
        mTTAdNative = getPlatformSDKManager().getSDKController().createAdNative(getContext());
        // Code 40018 also logs a package-name mismatch under a separate tag; every error reports
        // failure 1800 with the code and message joined by a space.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (code == 40018) {
                    Log.e("tag_valretix", "Toutiao2.0: The package names do not match." + message);
                }
                LogUtil.d(TAG, "onError:" + code + "   " + message);
                callLoadFailedEvent(1800, code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is reported as failure 1002 and leaves any earlier ad in place.
                if (ads == null || ads.size() == 0) {
                    callLoadFailedEvent(1002,
                            "Ad request returned,  but ad data is empty.");
                    return;
                }
                LogUtil.d(TAG, "onInteractionAdLoad");
                // The earlier ad is destroyed before the field is overwritten, so only one ad is
                // held at a time.
                if (mTTInteractionAd != null) {
                    mTTInteractionAd.destroy();
                }
                mTTInteractionAd = ads.get(0);
                bindAdListener(mTTInteractionAd);
                // Marks the render start; both render callbacks log the elapsed milliseconds since
                // it.
                startTime = System.currentTimeMillis();
                mTTInteractionAd.render();//调用render开始渲染广告
            }
        });
    }

    /**
     * Milliseconds at the last render() call; 0 until the first ad arrives.
     */
    public long startTime = 0;

    /**
     * Maps the SDK's express callbacks to this platform's events: dismiss sends 16, click 8, show
     * 4, render success 2, and render failure a load failure 2600 with code and message. The
     * download listener is attached only when the ad's interaction type equals 4.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {//当广告关闭时回调
                LogUtil.d(TAG, "onAdDismiss");
                callAdEvent(16);
            }

            @Override
            public void onAdClicked(View view, int type) {//广告被点击时回调
                // Set here and cleared at the start of each show.
                isClick = true;
                LogUtil.d(TAG, "onAdClicked");
                callAdEvent(8);
            }

            @Override
            public void onAdShow(View view, int type) {//广告显示时回调
                LogUtil.d(TAG, "onAdShow");
                callAdEvent(4);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {//广告渲染失败时回调
                LogUtil.w(TAG, "render fail:" + (System.currentTimeMillis() - startTime));
                callLoadFailedEvent(2600, code + " " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {//广告渲染成功时回调
                LogUtil.d(TAG, "render suc:" + (System.currentTimeMillis() - startTime) + ", width=" + width + ", height=" + height);
                // Event 2 comes from render success, not from the load callback, so a loaded ad
                // whose render fails never sends it.
                callAdEvent(2);
            }
        });
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

        });
    }

    @Override
    public void show() {

        // Cleared before each display so the flag reflects only this showing.
        isClick = false;

        LogUtil.i(TAG, "Toutiao2.0 show: " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is read when the UI-thread task runs, not when show was called.
                if (mTTInteractionAd != null) {
                    try {
                        // Sent before the SDK call, so it goes out even if the display then
                        // throws.
                        report(4100);
                        mTTInteractionAd.showInteractionExpressAd(getContext());
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Unknown error : " + e.toString());
                        callShowFailedEvent(2700, e.getMessage());
                    }

                } else {
                    LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
                    // With no loaded ad the failure code is 2003.
                    callShowFailedEvent(2003, "data is null");
                }
            }
        });
    }

    @Override
    public int getStatusCode(String thirdPartyUniqueID) {
        // The ID argument is ignored; the same field is returned for every caller.
        return statusCode;
    }

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        return new ToutiaoSDKManager();
    }

    @Override
    public String getThirdPartyName() {
        return NAME;
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }
}
