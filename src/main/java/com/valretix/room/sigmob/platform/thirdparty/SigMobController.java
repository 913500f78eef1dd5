/*
 * Provides Sigmob SDK helpers used by the splash and video adapters: a cached check that the SDK
 * classes are present, and a direct init entry point. The presence check looks classes up by name
 * through ReflectHelper. The singleton is created through a holder class when it is first used.
 */
package com.valretix.room.sigmob.platform.thirdparty;

import android.app.Application;

import com.valretix.core.helper.ReflectHelper;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

public class SigMobController {
    public static final String CLASS_NAME_FULL_SCREEN_VIDEO_AD = "com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd";
    public static final String CLASS_NAME_VIDEO = "com.sigmob.windad.rewardedVideo.WindRewardedVideoAd";
    public static final String CLASS_NAME_SPLASH = "com.sigmob.windad.Splash.WindSplashAD";

    /**
     * The field is volatile so the double-checked test in isSDKIncluded sees writes made by other
     * threads. Only a true result stays cached, so a false result is recomputed on every call.
     */
    public volatile static boolean sdkIncluded;

    public SigMobController() {
    }

    public static SigMobController getInstance() {
        return InstanceHolder.getInstance();
    }


    public static boolean isSDKIncluded() {
        if (!sdkIncluded) {
            synchronized (SigMobController.class) {
                if (!sdkIncluded) {
                    // The rewarded video, splash and full-screen video classes must all exist. If
                    // any one is missing, the SDK is reported as absent.
                    sdkIncluded = ReflectHelper.classExists(CLASS_NAME_VIDEO)
                            && ReflectHelper.classExists(CLASS_NAME_SPLASH)
                            && ReflectHelper.classExists(CLASS_NAME_FULL_SCREEN_VIDEO_AD);
                }
            }
        }
        return sdkIncluded;
    }


    /**
     * 初始化第三方sdk
     *
     * @param application 上下文
     * @param appkey      AppKey
     * @param appSecret   密钥
     */
    public void init(Application application, String appkey, String appSecret) {
        // Any Throwable from SDK startup is printed and not rethrown, so the method returns
        // normally either way.
        try {
            WindAds sdkInstance = WindAds.sharedAds();
            WindAdOptions adOptions = new WindAdOptions(appkey, appSecret);
            sdkInstance.startWithOptions(application, adOptions);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final class InstanceHolder {
        public static final SigMobController instance = new SigMobController();

        public static SigMobController getInstance() {
            return instance;
        }
    }
}
