/*
 * Initializes the Kuaishou ad SDK once per process with the given app id, passing the application
 * context and using the caller's package name as the app name.
 */
package com.valretix.room_kuaishou.thirdparty;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class KuaiShouClient {

    /**
     * Set after KsAdSDK.init returns; later calls skip initialization entirely, even when given a
     * different app id.
     */
    private static boolean sInit = false;

    public static void initSDK(Context context, String appId) {
        if (!sInit) {
            synchronized (KuaiShouClient.class) {
                SdkConfig sdkConfig = new SdkConfig.Builder()
                        .appId(appId).appName(context.getPackageName())
                        .showNotification(false)
                        .debug(true)
                        .build();
                KsAdSDK.init(context.getApplicationContext(), sdkConfig);
                sInit = true;
            }
        }
    }
}
