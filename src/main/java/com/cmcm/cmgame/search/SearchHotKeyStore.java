package com.cmcm.cmgame.search;

/**
 * The hot key of the search card last shown; the search page offers it as its hint.
 */
public final class SearchHotKeyStore {
    private static volatile String hotKey;

    private SearchHotKeyStore() {
    }

    public static void setHotKey(String key) {
        hotKey = key;
    }

    public static String getHotKey() {
        return hotKey;
    }
}
