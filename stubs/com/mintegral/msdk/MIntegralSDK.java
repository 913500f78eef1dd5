// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK entry: init takes the map of getMTGConfigurationMap and succeeds when it names an app id
 * and an app key; preload keeps the properties it is given.
 */
public class MIntegralSDK {
    public static final String APP_ID = "appId";
    public static final String APP_KEY = "appKey";
    private Map<String, String> config;
    private final Map<String, Map<String, Object>> preloads = new HashMap<>();

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context) {
        if (!valid(config) || context == null) {
            throw new IllegalArgumentException("Mintegral init needs an app id, an app key and a context");
        }
        this.config = config;
    }

    public void init(final Map<String, String> config, final Context context, final SDKInitStatusListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid(config) && context != null) {
                    MIntegralSDK.this.config = config;
                    listener.onInitSuccess();
                } else {
                    listener.onInitFail();
                }
            }
        });
    }

    public boolean isInitialized() {
        return config != null;
    }

    public void preload(Map<String, Object> properties) {
        preloads.put(String.valueOf(properties.get("unit_id")), properties);
    }

    private static boolean valid(Map<String, String> config) {
        return config != null && config.get(APP_ID) != null && !config.get(APP_ID).isEmpty()
                && config.get(APP_KEY) != null && !config.get(APP_KEY).isEmpty();
    }
}