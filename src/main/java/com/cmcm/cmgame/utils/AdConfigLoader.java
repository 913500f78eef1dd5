package com.cmcm.cmgame.utils;

import com.cmcm.cmgame.ad.AdConfigHolder;
import com.cmcm.cmgame.gamedata.AdConfigCache;
import com.cmcm.cmgame.gamedata.AssetJsonLoader;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.google.gson.Gson;

/**
 * Loads the ad config. The game server is not rebuilt: the config comes from the bundled data
 * file cmgamesdk_ad_config.json; once parsed it is cached and held in memory.
 */
public final class AdConfigLoader {
    static final String FILE_NAME = "cmgamesdk_ad_config.json";

    public interface Listener {
        /** config is null when the file is missing or invalid. */
        void onLoaded(CmGameAdConfig config);
    }

    private AdConfigLoader() {
    }

    public static void load(Listener listener) {
        CmGameAdConfig config = null;
        String json = AssetJsonLoader.readText(FILE_NAME);
        if (json != null) {
            try {
                config = new Gson().fromJson(json, CmGameAdConfig.class);
            } catch (RuntimeException e) {
                config = null;
            }
        }
        if (config != null) {
            AdConfigCache.save(json);
            AdConfigHolder.setConfig(config);
        }
        listener.onLoaded(config);
    }
}
