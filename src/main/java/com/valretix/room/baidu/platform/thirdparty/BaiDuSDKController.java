/*
 * Detects whether the Baidu SDK is packaged and performs a one-time app-id setup. isSDKIncluded
 * checks five SDK class names by reflection and, when a context is given, the presence of an
 * asset. It caches a true result in a static flag. getInstance lazily creates the shared instance,
 * whose init applies the HTTPS setting and the app sid once.
 */
package com.valretix.room.baidu.platform.thirdparty;

import android.content.Context;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.valretix.platform.core.Utils;
import com.valretix.core.helper.ReflectHelper;

/**
 * BaiDuSDKController
 */
public class BaiDuSDKController {

    public static final String CLASS_NAME_VIDEO = "com.baidu.mobads.rewardvideo.RewardVideoAd";
    public static final String CLASS_NAME_BANNER = "com.baidu.mobads.AdView";
    public static final String CLASS_NAME_INTERSTITIAL = "com.baidu.mobads.InterstitialAd";
    public static final String CLASS_NAME_NATIVE = "com.baidu.mobad.feeds.BaiduNative";
    public static final String CLASS_NAME_SPLASH = "com.baidu.mobads.SplashAd";

    public static BaiDuSDKController controller;
    /**
     * Once this is true, the check is never run again. A false result is recomputed on every call,
     * inside the class lock.
     */
    public static volatile boolean sdkIncluded;

    public volatile boolean initialized;

    /**
     * get controller 
    */
    public static BaiDuSDKController getInstance() {
        if (controller == null) {
            synchronized (BaiDuSDKController.class) {
                if (controller == null) {
                    controller = new BaiDuSDKController();
                }
            }
        }
        return controller;
    }

    /**
     * get sdk included or not
    */
    public static boolean isSDKIncluded(Context context) {

        // Fast path without locking: after one successful detection, later calls return
        // immediately.
        if (sdkIncluded) {
            return true;
        }
        synchronized (BaiDuSDKController.class) {
            if (!sdkIncluded) {
                // 激励视频 && Banner && natvie && inter && splash 类都存在
                sdkIncluded = ReflectHelper.classExists(CLASS_NAME_VIDEO)
                        && ReflectHelper.classExists(CLASS_NAME_BANNER)
                        && ReflectHelper.classExists(CLASS_NAME_NATIVE)
                        && ReflectHelper.classExists(CLASS_NAME_INTERSTITIAL)
                        && ReflectHelper.classExists(CLASS_NAME_SPLASH);

                // 资源文件存在
                if (null != context) {
                    // The asset check runs only when a context is given; with a null context the
                    // result depends on the five class checks alone.
                    sdkIncluded = sdkIncluded && Utils.existsAssets(context, "bdxadsdk.jar");
                }
            }
        }
        return sdkIncluded;
    }

    /**
     * init sdk
    */
    public void init(Context context, String sid) {
        // Once initialized is true, further calls return right away, so a different sid passed
        // later is ignored.
        if (initialized) {
            return;
        }
        AdSettings.setSupportHttps(true); //打开百度广告组件对https请求的支持
        AdView.setAppSid(context, sid); //设置appsid
        initialized = true;
    }
}
