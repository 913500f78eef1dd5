/*
 * Initialises the Toutiao ad SDK at most once per process and hands out its TTAdManager.
 * getInstance uses a double-checked lock on the class around doInit, which builds the SDK config
 * from the app id, the app's name and the download policy in ClientProperties. Separately,
 * sdkIncluded records by reflection whether the SDK's ad classes and a GIF view class are on the
 * classpath, and isSDKReady combines the init flag with the SDK's own manager.
 */
package com.valretix.room.toutiao.platform.thirdparty;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valretix.commom.utils.PackageUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.helper.ReflectHelper;

/**
 * TTAdManager 管理器
 */

public class ToutiaoManagerHolder {
    /**
     * Class names probed with ReflectHelper.classExists to decide whether the SDK and its GIF
     * dependency are packaged.
     */
    public static final String CLASS_NAME_GIF = "pl.droidsonroids.gif.GifTextureView";

    public static final String CLASS_NAME_TTSplashAd_AD = "com.bytedance.sdk.openadsdk.TTSplashAd";
    public static final String CLASS_NAME_TTNativeAd_AD = "com.bytedance.sdk.openadsdk.TTNativeAd";
    public static final String CLASS_NAME_TTNativeExpressAD = "com.bytedance.sdk.openadsdk.TTNativeExpressAd";
    public static final String CLASS_NAME_TTRewardVideoAd_AD = "com.bytedance.sdk.openadsdk.TTRewardVideoAd";
    public static final String CLASS_NAME_TTInteraction_AD = "com.bytedance.sdk.openadsdk.TTInteractionAd";
    public static final String CLASS_NAME_TTFeedAd_AD = "com.bytedance.sdk.openadsdk.TTFeedAd";



    public static boolean sInit;
    /**
     * Computed once at class load; true only if all seven classes exist, and the && chain stops at
     * the first missing one.
     */
    public static volatile boolean sdkIncluded = ReflectHelper.classExists(CLASS_NAME_TTRewardVideoAd_AD)
            && ReflectHelper.classExists(CLASS_NAME_TTSplashAd_AD)
            && ReflectHelper.classExists(CLASS_NAME_TTFeedAd_AD)
            && ReflectHelper.classExists(CLASS_NAME_TTNativeAd_AD)
            && ReflectHelper.classExists(CLASS_NAME_TTNativeExpressAD)
            && ReflectHelper.classExists(CLASS_NAME_TTInteraction_AD)
            && ReflectHelper.classExists(CLASS_NAME_GIF);


    public static int needRequestPermissions = 2;
    public String appName;

    public static void doInit(Context context, String appId) {

        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .appName(PackageUtil.getAppName(context))
                .titleBarTheme(1)
                .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                .supportMultiProcess(false);  //是否支持多进程，true支持
        // Policies 0 and -1 set the same single network type, 2 sets five types; any other value
        // sets none and leaves the SDK default.
        int downloadConfirmPolicy = ClientProperties.mDownloadConfirmPolicy;
        if (downloadConfirmPolicy == 0) {
            builder.directDownloadNetworkType(4);
        } else if (downloadConfirmPolicy == 2) {
            builder.directDownloadNetworkType(1, 2, 3, 5, 4);
        } else if (downloadConfirmPolicy == -1) {
            builder.directDownloadNetworkType(4);
        }
        // The application context is passed rather than the given one, so a short-lived context
        // such as an Activity is not handed to the SDK.
        TTAdSdk.init(context.getApplicationContext(), builder.build());
    }

    public static TTAdManager getInstance(String appId, Context context) {

        // The outer check skips the lock once initialised; the inner one stops two threads that
        // both saw false from initialising twice. sInit is set only after doInit returns, so a
        // throwing init is retried on the next call.
        if (!sInit) {
            synchronized (ToutiaoManagerHolder.class) {
                if (!sInit) {
                    doInit(context, appId);
                    sInit = true;
                }
            }
        }

        // Returns the SDK's manager on every call, whether or not this call did the init.
        return TTAdSdk.getAdManager();
    }

    public static TTAdManager getInstance(String appId, String appName, Context context) {

        if (!sInit) {
            synchronized (ToutiaoManagerHolder.class) {
                if (!sInit) {
                    doInit(context, appId);
                    sInit = true;
                }
            }
        }

        return TTAdSdk.getAdManager();
    }


    public static boolean isSDKIncluded() {
        return sdkIncluded;
    }

    public static boolean isSDKReady() {
        // Ready needs both this holder's init flag and a non-null manager from the SDK.
        return sInit && TTAdSdk.getAdManager() != null;
    }

    @Deprecated
    public static void requestPermissionIfNecessary(Context context, TTAdManager adManager) {

    }
}
