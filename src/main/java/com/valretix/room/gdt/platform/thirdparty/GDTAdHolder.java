/*
 * Detects at runtime whether the GDT SDK is bundled. It checks through reflection that a set of
 * the SDK's ad classes exists and, when a Context is given, that a plugin jar is present in
 * assets. The result is cached in a volatile static flag with double-checked locking, but only a
 * true result sticks: a false result leaves the flag false, so the checks run again on the next
 * call.
 */
package com.valretix.room.gdt.platform.thirdparty;

import android.content.Context;

import com.valretix.platform.core.Utils;
import com.valretix.core.helper.ReflectHelper;

public class GDTAdHolder {

    public static final String CLASS_NAME_VIDEO = "com.qq.e.ads.rewardvideo.RewardVideoAD";
    public static final String CLASS_NAME_SPLASH = "com.qq.e.ads.splash.SplashAD";
    public static final String CLASS_NAME_INTERSTITIAL_V2 = "com.qq.e.ads.interstitial2.UnifiedInterstitialAD";
    public static final String CLASS_NAME_INTERSTITIAL = "com.qq.e.ads.interstitial.InterstitialAD";
    public static final String CLASS_NAME_BANNER_V2 = "com.qq.e.ads.banner2.UnifiedBannerView";
    public static final String CLASS_NAME_BANNER = "com.qq.e.ads.banner.BannerView";
    public static final String CLASS_NAME_NATIVE_V2 = "com.qq.e.ads.nativ.NativeUnifiedAD";
    public static final String CLASS_NAME_NATIVE = "com.qq.e.ads.nativ.NativeAD";

    public static final String CLASS_NAME_SPLASH_YS = "com.qq.e.ads.nativ.NativeAD";
    public static final String CLASS_NAME_INTERSTITIAL_YS = "com.qq.e.ads.nativ.NativeAD";


    public static volatile boolean sdkIncluded = false;

    public static boolean isSDKIncluded(Context context) {
        if (!sdkIncluded) {
            synchronized (GDTAdHolder.class) {
                if (!sdkIncluded) {
                    // The && chain stops at the first class that cannot be found;
                    // CLASS_NAME_NATIVE and the two _YS names are not among the names checked.
                    sdkIncluded = ReflectHelper.classExists(CLASS_NAME_VIDEO)
                            && ReflectHelper.classExists(CLASS_NAME_BANNER_V2)
                            && ReflectHelper.classExists(CLASS_NAME_BANNER)
                            && ReflectHelper.classExists(CLASS_NAME_INTERSTITIAL)
                            && ReflectHelper.classExists(CLASS_NAME_INTERSTITIAL_V2)
                            && ReflectHelper.classExists(CLASS_NAME_SPLASH)
                            && ReflectHelper.classExists(CLASS_NAME_NATIVE_V2);
                    // With a null context the asset check is skipped, and the class checks alone
                    // decide the result.
                    if (context != null) {
                        sdkIncluded = sdkIncluded && Utils.existsAssets(context, "gdt_plugin/gdtadv2.jar");
                    }
                }
            }
        }
        return sdkIncluded;
    }
}
