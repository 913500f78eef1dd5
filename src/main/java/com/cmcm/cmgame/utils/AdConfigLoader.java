package com.cmcm.cmgame.utils;

import com.cmcm.cmgame.account.GameAdConfigCallback;
import com.cmcm.cmgame.ad.AdConfigHolder;
import com.cmcm.cmgame.gamedata.AssetJsonLoader;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

/**
 * Loads the ad config. The game server is not rebuilt: the config comes from the bundled data
 * file cmgamesdk_ad_config.json, handled as the server's reply: once parsed it is cached and held
 * in memory.
 */
public final class AdConfigLoader {
    static final String FILE_NAME = "cmgamesdk_ad_config.json";

    public interface Listener {
        /** config is null when the file is missing or invalid. */
        void onLoaded(CmGameAdConfig config);
    }

    private AdConfigLoader() {
    }

    /** The file's text is handled as the server's reply is, by GameAdConfigCallback. */
    public static void load(Listener listener) {
        CmGameAdConfig held = AdConfigHolder.getConfig();
        String json = AssetJsonLoader.readText(FILE_NAME);
        if (json != null) {
            new GameAdConfigCallback().onResponse(json);
        }
        CmGameAdConfig config = AdConfigHolder.getConfig();
        listener.onLoaded(config != held ? config : null);
    }
}
