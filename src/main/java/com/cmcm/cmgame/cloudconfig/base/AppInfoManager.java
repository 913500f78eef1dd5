/*
 * Static facade that forwards every app-info query and every preference read or write to one
 * shared provider. setProvider must run before any other call, because each method dereferences
 * the field and a null provider throws NullPointerException. A later setProvider replaces the
 * provider for all callers.
 */
package com.cmcm.cmgame.cloudconfig.base;

public class AppInfoManager {
    public static AppInfoProvider provider;

    public static void setProvider(AppInfoProvider p) {
        provider = p;
    }

    public static String getAppId() {
        return provider.getAppId();
    }

    public static String getAppVersion() {
        return provider.getAppVersion();
    }

    public static String getAppKey() {
        return provider.getAppKey();
    }

    public static String getChannel() {
        return provider.getChannel();
    }

    public static String getPackageName() {
        return provider.getPackageName();
    }

    public static String getVersionCode() {
        return provider.getVersionCode();
    }

    public static String getSignature() {
        return provider.getSignature();
    }

    public static void putString(String key, String value) {
        provider.putString(key, value);
    }

    public static String getString(String key, String def) {
        return provider.getString(key, def);
    }

    public static void putLong(String key, Long value) {
        provider.putLong(key, value);
    }

}
