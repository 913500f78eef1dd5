package com.cmcm.cmgame.utils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

/**
 * Hands the loaded ad config on to the caller of GameAdUtils.fetchAdConfig.
 */
final class OnConfigHttpListener implements AdConfigLoader.Listener {
    private final GameAdUtils.ConfigCallback callback;

    OnConfigHttpListener(GameAdUtils.ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded(CmGameAdConfig config) {
        callback.onConfigReady(config);
    }
}
