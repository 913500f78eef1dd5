package com.valretix.core.config;

import com.valretix.core.bean.AggregationConfigParser;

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
}
