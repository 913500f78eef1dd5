/*
 * Initializes the Toutiao ad SDK once per process and reports whether it can be used. Both
 * getInstance overloads call doInit on the first call, then set sInit, and every call returns the
 * manager from TTAdSdk.getAdManager(). doInit builds the SDK config from the app key, the app
 * label read through PackageUtil, and the direct-download network types chosen by
 * ClientProperties.mDownloadConfirmPolicy. A static initializer checks by reflection that the
 * SDK's ad classes and a GIF view class are present, and isSDKIncluded returns that cached result.
 */
package com.valretix.room_toutiao.platform.thirdparty;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.helper.ReflectHelper;

/**
 * 穿山甲广告SDK初始化
 */
public class ToutiaoManagerHolder{

    private static boolean sInit;
    private static int needRequestPermissions = 2;
    private String appName;

    /**
     * The first successful call fixes the configuration, and later calls skip doInit and return
     * the existing manager whatever key is passed. sInit is set only after doInit returns, so if
     * doInit throws, the next call tries to initialize again.
     */
    public static synchronized TTAdManager getInstance(String appkey, Context context) {
        if (!sInit) {
            synchronized (ToutiaoManagerHolder.class) {
                if (!sInit) {
                    doInit(context,appkey);
                    sInit = true;
                }
            }
        }
        return TTAdSdk.getAdManager();
    }
    public static synchronized TTAdManager getInstance(String appkey, String appname, Context context) {
        if (!sInit) {
            synchronized (ToutiaoManagerHolder.class) {
                if (!sInit) {
                    doInit(context,appkey);
                    sInit = true;
                }
            }
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * The && short-circuits, so before initialization this returns false without asking the SDK
     * for a manager.
     */
    public static boolean isSDKReady(){
        return sInit && (TTAdSdk.getAdManager() != null);
    }

    /**
     * Policies 0 and -1 both pass the single type 4, policy 2 passes five types, and any other
     * value leaves the builder's default. The SDK receives the application context, not the
     * context passed in.
     */
    private static void doInit(Context context, String appkey){
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                // Set the app id
                .appId(appkey)
                // Setup the application name (not required)
                .appName(PackageUtil.getAppName(context))
                // Set the title bar theme
                .titleBarTheme(1)
                // Allow showing notifications
                .allowShowNotify(true)
                // Set whether the landing page may be shown when the screen is locked
                .allowShowPageWhenScreenLock(false)
                // Set whether to support multiple processes
                .supportMultiProcess(false);
        // Choose the network types that allow direct download based on the
        // download confirmation policy set by the user
        if(ClientProperties.mDownloadConfirmPolicy == 0){
            builder.directDownloadNetworkType(4);
        }else if(ClientProperties.mDownloadConfirmPolicy == 2){
            builder.directDownloadNetworkType(1, 2, 3, 5, 4);
        }else if(ClientProperties.mDownloadConfirmPolicy == -1){
            builder.directDownloadNetworkType(4);
        }
        // Initialize the SDK
        TTAdSdk.init(context.getApplicationContext(),builder.build());
    }

    /**
     * Classes that must be present for the SDK to count as included.
     */
    private static final String CLASS_NAME_TTRewardVideoAd_AD = "com.bytedance.sdk.openadsdk.TTRewardVideoAd";
    private static final String CLASS_NAME_TTSplashAd_AD = "com.bytedance.sdk.openadsdk.TTSplashAd";
    private static final String CLASS_NAME_TTFeedAd_AD = "com.bytedance.sdk.openadsdk.TTFeedAd";
    private static final String CLASS_NAME_TTNativeAd_AD = "com.bytedance.sdk.openadsdk.TTNativeAd";
    private static final String CLASS_NAME_TTNativeExpressAD = "com.bytedance.sdk.openadsdk.TTNativeExpressAd";
    private static final String CLASS_NAME_TTInteraction_AD = "com.bytedance.sdk.openadsdk.TTInteractionAd";
    private static final String CLASS_NAME_GIF = "pl.droidsonroids.gif.GifTextureView";
    private static volatile boolean sdkIncluded = false;
    static {
        // Runs once when the class is loaded. The && chain stops at the first missing class and
        // leaves sdkIncluded false, so the GIF library must be present as well as the ad SDK.
        sdkIncluded = ReflectHelper.classExists(CLASS_NAME_TTRewardVideoAd_AD)
                && ReflectHelper.classExists(CLASS_NAME_TTSplashAd_AD)
                && ReflectHelper.classExists(CLASS_NAME_TTFeedAd_AD)
                && ReflectHelper.classExists(CLASS_NAME_TTNativeAd_AD)
                && ReflectHelper.classExists(CLASS_NAME_TTNativeExpressAD)
                && ReflectHelper.classExists(CLASS_NAME_TTInteraction_AD)
                && ReflectHelper.classExists(CLASS_NAME_GIF);
    }

    /**
     * @return false-没有该依赖SDK被引入，true-被引入。
     */
    public static boolean isSDKIncluded() {
        return sdkIncluded;
    }

    /**
     * No longer needed; does nothing.
     */
    @Deprecated
    public static void requestPermissionIfNecessary(Context context, TTAdManager mTTAdManager) {
    }
}
