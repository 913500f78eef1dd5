/*
 * Keeps one shared in-memory cache of ADSuyiAdapterLoader objects in two levels: the outer key is
 * type.toString() and the inner key is posId. Callers add a loader, later look it up by the same
 * pair, and can remove it. Each method returns or does nothing when type is null.
 */
package cn.zalretro.adsuyi.bid.manager;

import cn.zalretro.adsuyi.a.b.k_2;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;

import java.util.HashMap;
import java.util.Map;

public class ADSuyiPreLoadCacheManager {

    /**
     * Returns the holder's eagerly created instance, so every caller shares the same preLoaderMap.
     */
    public static ADSuyiPreLoadCacheManager getInstance(){
        return ADSuyiPreLoadCacheManager.INSTANCE.get();
    }

    public static class INSTANCE {
        public static ADSuyiPreLoadCacheManager instance = new ADSuyiPreLoadCacheManager();

        public static ADSuyiPreLoadCacheManager get() {
            return instance;
        }
    }

    /**
     * A second add with the same type and posId replaces the earlier loader.
     */
    public Map<String, Map<String,ADSuyiAdapterLoader>>  preLoaderMap= new HashMap<>();

    private ADSuyiPreLoadCacheManager() {}

    public void addPreLoader(k_2 type, String posId,ADSuyiAdapterLoader preLoader) {
        if (type == null) {
            return;
        }
        // Example: adding posIds "a" and "b" under one type reuses the inner map made for "a", so
        // both end up in it.
        Map<String,ADSuyiAdapterLoader> map = preLoaderMap.get(type.toString());
        if(map == null){
            map = new HashMap<>();
        }
        map.put(posId,preLoader);

        preLoaderMap.put(type.toString(),map);
    }

    public ADSuyiAdapterLoader getPreLoader(k_2 type, String posId) {
        if (type == null) {
            return null;
        }
        Map<String,ADSuyiAdapterLoader> map = preLoaderMap.get(type.toString());
        if (map == null) {
            return null;
        }
        return map.get(posId);
    }

    /**
     * Only the inner entry is removed; an emptied inner map stays in preLoaderMap under its type.
     */
    public void removeBidLoader(k_2 type, String posId) {
        if (type == null) {
            return;
        }
        Map<String,ADSuyiAdapterLoader> map = preLoaderMap.get(type.toString());
        if (map == null) {
            return;
        }
        map.remove(posId);
    }
}
