// Stand-in for the QYS ad SDK (qys.sdk.core), which no registry serves: it loads no network ad.
package qys.sdk.core;

import android.app.Application;

/**
 * Keeps the app key the app initialised the SDK with.
 */
public class SDKInitializer {
    private static String sAppKey;

    public static void init(Application application, String appKey) {
        sAppKey = appKey;
    }

    public static boolean isInitialized() {
        return sAppKey != null;
    }
}
