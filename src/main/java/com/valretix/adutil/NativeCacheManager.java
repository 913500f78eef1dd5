package com.valretix.adutil;

import com.valretix.adutil.parser.NativeAdBeanPro;

import java.util.HashMap;
import java.util.Map;

/**
 * The native ads platforms have cached, by block id and platform name.
 */
public class NativeCacheManager {
    private static final NativeCacheManager INSTANCE = new NativeCacheManager();
    private final Map<String, NativeAdBeanPro> mCache = new HashMap<>();

    public static NativeCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putNativeBean(String blockId, NativeAdBeanPro bean) {
        mCache.put(blockId + "|" + bean.platformName, bean);
    }

    public synchronized NativeAdBeanPro getNativeCache(String blockId, String platformName) {
        return mCache.get(blockId + "|" + platformName);
    }
}
