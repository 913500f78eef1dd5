/*
 * Maps page-type keys to the AdConfigSource that builds the ad configs for that page, and returns
 * the config list for a given key. Instances come from the PROVIDER factory, whose create method
 * builds one with the map filled by the no-arg constructor.
 */
package com.cmcm.cmgame.ad.config;

import androidx.annotation.VisibleForTesting;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.utils.Factory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigManager {
    public static final Factory<AdConfigManager> PROVIDER = new ConfigProvider();

    public static AdConfigManager getInstance() {
        return PROVIDER.get();
    }

    public Map<String, AdConfigSource> sources;

    // 供 ConfigProvider 创建实例
    public AdConfigManager(ConfigProvider provider) {
        // The provider argument is ignored, and all setup happens in the no-arg constructor.
        this();
    }

    public AdConfigManager() {
        sources = new HashMap<>();
        // Each key is the same literal that the matching source sets as the page type on the
        // configs it builds.
        sources.put("\u6e38\u620f\u52a0\u8f7d\u6a21\u677f\u63d2\u5c4f", new GameLoadInterstitialConfigSource());
        sources.put("\u6e38\u620f\u5217\u8868\u4fe1\u606f\u6d41", new GameListFeedConfigSource());
    }

    public List<AdConfig> getAdConfigs(String pageType) {
        AdConfigSource config = getSource(pageType);

        if (config == null) {
            // An unknown page type yields null rather than an empty list, so callers must check
            // for it.
            return null;
        }

        return config.getAdConfigs();
    }

    @VisibleForTesting
    public AdConfigSource getSource(String pageType) {
        return sources.get(pageType);
    }
}
