// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;

/**
 * Start of the SDK: init keeps the config; getAdManager is null until then.
 */
public class TTAdSdk {
    private static TTAdManager sManager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        if (sManager == null) {
            sManager = new TTAdManager(context.getApplicationContext(), config);
        }
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        init(context, config);
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return sManager != null;
    }

    /** Preloading has nothing to fetch ahead here, as every load answers at once. */
    public static IMediationManager getMediationManager() {
        return (activity, requests, parallelNum, requestIntervalS) -> { };
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
