package com.valretix.core.config;

import com.valretix.core.ClientProperties;
import com.valretix.core.RequestCallback;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.crew.ADAssistant;
import com.valretix.core.crew.ad.splash.SplashScript;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.factory.SplashFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The aggregation configs the server gave, by ad type, kept for the process.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<Integer, AggregationConfigParser.RealConfig> mConfigs = new HashMap<>();

    public static ConfigManager get() {
        return INSTANCE;
    }

    public synchronized AggregationConfigParser.RealConfig getConfig(int adType) {
        return mConfigs.get(adType);
    }

    /** Keeps the config of the ad type; a null config drops the kept one when saveCache is set. */
    public synchronized void saveNetworkConfig(AggregationConfigParser.RealConfig config, int adType, boolean saveCache) {
        if (config != null) {
            mConfigs.put(adType, config);
        } else if (saveCache) {
            mConfigs.remove(adType);
        }
    }

    /** Asks the config server for the splash config of the block; onComplete gets the RealConfig. */
    public void loadSplashAdConfig(String blockId, final RequestCallback callback) {
        final SplashScript script = new SplashScript();
        new ADAssistant().sycAggregationConfig(2, 4, ClientProperties.sAppKey, blockId,
                SplashFactory.getInstance().getPlatformList(), script, new ADAssistant.ConfigCallback() {
                    @Override
                    public void onGetConfig(Result result) {
                        callback.onComplete(script.mConfig);
                    }

                    @Override
                    public void onLoadFailed(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }
}
