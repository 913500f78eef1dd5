/*
 * Static entry points for reading one cloud config value by function type, section and key. Each
 * delegates to ConfigCache, which returns the supplied default when no parsed value exists.
 */
package com.cmcm.cmgame.cloudconfig;

import com.cmcm.cmgame.cloudconfig.store.ConfigCache;

import java.util.Random;

public class CloudConfigHelper {
    public static final Random random = new Random();

    public static String getCloudString(int funcType, String section, String key, String def) {
        return ConfigCache.getString(funcType, section, key, def);
    }

    public static int getCloudInt(int funcType, String section, String key, int def) {
        return ConfigCache.getInt(funcType, section, key, def);
    }

    public static long getCloudLong(int funcType, String section, String key, long def) {
        return ConfigCache.getLong(funcType, section, key, def);
    }
}
