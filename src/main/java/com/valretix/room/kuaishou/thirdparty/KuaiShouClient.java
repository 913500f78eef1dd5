/*
 * Initializes the ad SDK through KsAdSDK.init once per process. The config it builds uses the
 * given app id and the app's package name, with notifications off and debug on, and a static flag
 * records that init has run.
 */
package com.valretix.room.kuaishou.thirdparty;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * 这是对快手SDK的封装
 */
public class KuaiShouClient {

    /**
     * Becomes true after the first initSDK call returns from KsAdSDK.init; while it is true,
     * initSDK does nothing.
     */
    public static boolean sInit = false;

    public static void initSDK(Context context, String appId) {
        if (!sInit) {
            synchronized (KuaiShouClient.class) {
                SdkConfig sdkConfig = new SdkConfig.Builder()
                        .appId(appId)
                        .appName(context.getPackageName())
                        .showNotification(false)
                        .debug(true)
                        .build();

                // SDK初始化操作
                KsAdSDK.init(context.getApplicationContext(),sdkConfig);
                sInit = true;
            }
        }
    }
}
