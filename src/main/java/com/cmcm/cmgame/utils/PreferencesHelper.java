package com.cmcm.cmgame.utils;

/**
 * Time stamps kept in the SDK's preferences; the same store as PreferencesUtils.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    public static long getLong(String key, long defValue) {
        return PreferencesUtils.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        PreferencesUtils.putLong(key, value);
    }
}
