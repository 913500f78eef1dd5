/*
 * Caches each section's data as a parsed JSONObject keyed by "funcType,section", filling entries
 * lazily from CloudConfigStore. The typed getters read one key from that object and fall back to
 * the default when the section is missing, empty or not valid JSON. After the store takes in new
 * data, evictExpired re-reads every cached key with the reloading flag set, then removes keys
 * whose section has vanished. Both synchronized methods share the class lock, so the nested call
 * inside evictExpired re-enters it.
 */
package com.cmcm.cmgame.cloudconfig.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Configuration Data cache layer to optimize the data access.
 */
public class ConfigCache {

    public static HashMap<String, JSONObject> cache = new HashMap<>();
    public static boolean reloading = false;
    public static List<String> expiredKeys = new ArrayList<>();

    public static String getString(Integer funcType, String section,
            String key, String def) {
        JSONObject cfg = getConfigObject(funcType, section);
        if (cfg != null) {
            try {
                return cfg.optString(key, def);
            } catch (Exception e) {
                return def;
            }
        }

        return def;
    }

    public static int getInt(Integer funcType, String section,
            String key, int def) {
        JSONObject cfg = getConfigObject(funcType, section);
        if (cfg != null) {
            try {
                // optInt returns the default when the key is missing or its value can't be read as
                // a number.
                return cfg.optInt(key, def);
            } catch (Exception e) {
                return def;
            }
        }

        return def;
    }

    public static long getLong(Integer funcType, String section,
            String key, long def) {
        JSONObject cfg = getConfigObject(funcType, section);
        if (cfg != null) {
            try {
                return cfg.optLong(key, def);
            } catch (Exception e) {
                return def;
            }
        }

        return def;
    }

    public synchronized static JSONObject getConfigObject(Integer funcType, String section) {
        // Type 5 and section "ad" give the key "5,ad".
        String key = funcType + "," + section;
        JSONObject cfg = null;
        cfg = cache.get(key);
        // While reloading is set, a cache hit is ignored and the store is read again, so cache.put
        // replaces the old object with one parsed from the new data.
        if (cfg == null || reloading) {
            String data = CloudConfigStore.getInstance().getConfigValue(funcType, section);
            if (!TextUtils.isEmpty(data)) {
                try {
                    cfg = new JSONObject(data);
                    cache.put(key, cfg);
                } catch (JSONException e) {
                    // Invalid JSON returns null without touching the cache, so any older entry for
                    // this key remains.
                    return null;
                }
            } else {
                if (cfg != null) {
                    // A key that was cached but now has no data is only recorded here.
                    // evictExpired removes it after its loop ends, because removing entries while
                    // iterating the key set would throw ConcurrentModificationException.
                    expiredKeys.add(key);
                }
                return null;
            }
        }

        return cfg;
    }

    /**
     * Evicts all the expired entries. Note that this is a costly operation, expected to
     * be called only when the configuration data is reloaded.
     */
    public synchronized static void evictExpired() {
        expiredKeys.clear();
        if (cache.size() > 0) {
            Set<String> keys = cache.keySet();
            if (keys.size() > 0) {
                Iterator<String> itr = keys.iterator();
                reloading = true;
                while (itr.hasNext()) {
                    final String key = itr.next();
                    try {
                        String[] keySplits = key.split(",");
                        // split drops trailing empty strings, so "5," yields ["5"] and is re-read
                        // with section "". A section that contains a comma produces more than two
                        // parts and is skipped.
                        if (keySplits.length == 2) {
                            getConfigObject(
                                    Integer.parseInt(keySplits[0]),
                                    keySplits[1]
                            );
                        } else if (keySplits.length == 1) {
                            getConfigObject(
                                    Integer.parseInt(keySplits[0]),
                                    ""
                            );
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        reloading = false;
        if (expiredKeys.size() > 0) {
            for (String key : expiredKeys) {
                try {
                    cache.remove(key);
                } catch (Exception ignored) {
                }
            }
        }
    }

}
