// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.kwad.sdk.api;

import android.content.Context;

/**
 * The SDK's entry: init once, then load ads through the load manager (null before init).
 */
public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        if (context == null || config == null || config.appId == null || config.appId.isEmpty()) {
            return false;
        }
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
