package com.valretix.core.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's in-memory cache of values shared between its components for the process's life
 * (download ids by url, the last touch point of an ad).
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final ConcurrentHashMap<String, Object> mValues = new ConcurrentHashMap<>();

    public static CacheManager get() {
        return INSTANCE;
    }

    public Object get(String key) {
        return key == null ? null : mValues.get(key);
    }

    public void put(String key, Object value) {
        if (key != null && value != null) {
            mValues.put(key, value);
        }
    }
}
