/*
 * Initializes the Kuaishou SDK for the splash and video adapters. realInit rejects API level 15
 * and below with 6006. Otherwise it calls init and reports success at once, without waiting on any
 * SDK result.
 */
package com.valretix.room.kuaishou.platform.thirdparty;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.valretix.core.ClientProperties;
import com.valretix.core.check.IChecker;
import com.valretix.core.tsdk.BasePlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.room.kuaishou.check.KuaiShouCheck;

public class KuaiShouSDKManager extends BasePlatformSDKManager {

    @Override
    public IChecker getChecker() {
        return new KuaiShouCheck();
    }

    @Override
    public void realInit(String appKey, InitCallback initCallback) {

        if (Build.VERSION.SDK_INT <= 15) {
            initCallback.onError(6006, "android version must be more than 15");
            return;
        }

        // The app id comes from the mAppKey field, not the appKey argument. The package name
        // serves as the app name, notifications are off, and debug follows the client setting.
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId(mAppKey)
                .appName(mContext.getPackageName())
                .showNotification(false)
                .debug(ClientProperties.isDebug).build();
        KsAdSDK.init(mContext, sdkConfig);
        initCallback.onSuccess();
    }

    @Override
    public Object getSDKController() {
        // No SDK controller object is exposed.
        return null;
    }
}
