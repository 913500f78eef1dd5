/*
 * Keeps one lazily created instance that initializes the Mintegral SDK once, and statically caches
 * whether the needed SDK classes are on the classpath. isSDKIncluded probes four class names by
 * reflection. doSDKInit builds a configuration map from appId and appKey, initializes the SDK,
 * records success in isSDKInitialized and reports through the optional callback.
 */
package com.valretix.room.mobvista.platform.thirdparty;

import android.content.Context;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.valretix.core.RequestCallback;
import com.valretix.core.helper.ReflectHelper;

import java.util.Map;

/**
 * Mintegral SDK 初始化管理
 */
public class MTGAdManagerHolder {
    /**
     * Set only after init succeeds; later doSDKInit calls then skip straight to onComplete.
     */
    public boolean isSDKInitialized;

    public static final String CLASS_NAME = "com.mintegral.msdk.MIntegralSDK";
    public static volatile boolean sdkIncluded;

    public static MTGAdManagerHolder ourInstance;

    /**
     * Creates the instance on first call, rechecking under the class lock so concurrent first
     * callers get one instance.
     */
    public static MTGAdManagerHolder getInstance() {
        if (ourInstance == null) {
            synchronized (MTGAdManagerHolder.class) {
                if (ourInstance == null) {
                    ourInstance = new MTGAdManagerHolder();
                }
            }
        }
        return ourInstance;
    }

    public static boolean isSDKIncluded() {
        // Only a true result is cached; a false result is probed again on every call. All four
        // classes must exist.
        if (!sdkIncluded) {
            synchronized (MTGAdManagerHolder.class) {
                if (!sdkIncluded) {
                    sdkIncluded = ReflectHelper.classExists(CLASS_NAME) && ReflectHelper.classExists(CLASS_NAME_FEED_AD)
                            && ReflectHelper.classExists(CLASS_NAME_FEED_AD_2)
                            && ReflectHelper.classExists(CLASS_NAME_FEED_AD_3);
                }
            }
        }
        return sdkIncluded;
    }

    public static final String CLASS_NAME_FEED_AD = "com.mintegral.msdk.out.NativeListener";

    public static final String CLASS_NAME_FEED_AD_2 = "com.mintegral.msdk.out.Campaign";

    public static final String CLASS_NAME_FEED_AD_3 = "com.mintegral.msdk.nativex.view.MTGMediaView";

    public void doSDKInit(Context context, String appId, String appKey, RequestCallback callback) {
        if (!isSDKInitialized) {
            try {
                // Switches the SDK's global debug flag on before init.
                MIntegralConstans.DEBUG = true;
                MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
                Map<String, String> maps = mIntegralSDK.getMTGConfigurationMap(appId, appKey);
                mIntegralSDK.init(maps, context);
                isSDKInitialized = true;
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(-1, "MobVista SDK 初始化失败!");
                }
                return;
            }
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            // Already initialized: completes at once without initializing again.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public boolean isSDKReady() {
        return isSDKInitialized;
    }


}
