package com.cmcm.cmgame.ad;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

/**
 * The ad config in memory, once loaded.
 */
public final class AdConfigHolder {
    private static volatile CmGameAdConfig config;

    private AdConfigHolder() {
    }

    public static CmGameAdConfig getConfig() {
        return config;
    }

    public static void setConfig(CmGameAdConfig adConfig) {
        config = adConfig;
    }
}
