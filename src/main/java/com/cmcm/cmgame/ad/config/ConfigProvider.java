/*
 * Factory that builds AdConfigManager through its provider constructor, passing null as the
 * argument that constructor ignores.
 */
package com.cmcm.cmgame.ad.config;

import com.cmcm.cmgame.utils.Factory;

public final class ConfigProvider extends Factory<AdConfigManager> {

    @Override
    public AdConfigManager create() {
        return new AdConfigManager(null);
    }
}
