/*
 * Holds parsed cloud config in memory as a map from function type to section to a list of items
 * sorted by priority. parseAndStore loads from a JSON object, and reload loads from the cached
 * file only when the store is empty; both parse under the same lock. Because each parse assigns
 * its result to configMap in one step, readers that take no lock see either the old map or the new
 * one. After a successful parse, the JSON cache is told to refresh its entries, and readers
 * receive copies of the item lists.
 */
package com.cmcm.cmgame.cloudconfig.store;

import com.cmcm.cmgame.base.util.JsonFileUtil;
import com.cmcm.cmgame.common.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudConfigStore {

    public volatile static CloudConfigStore sIns;

    public final Object mLock = new Object();
    /**
     * Volatile so that a map published by a parse is visible to reader threads that never hold
     * mLock.
     */
    public volatile ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigItem>>> configMap = new ConcurrentHashMap<>();

    public static CloudConfigStore getInstance() {
        if (sIns == null) {
            synchronized (CloudConfigStore.class) {
                if (sIns == null) {
                    sIns = new CloudConfigStore();
                }
            }
        }

        return sIns;
    }

    /**
     * The value is the data of the first item, which after sorting has the lowest priority number.
     * It is "" when there are no items or when that item's data is null.
     */
    public String getConfigValue(Integer funcType, String section) {
        List<ConfigItem> itemsRet = new ArrayList<>();
        List<ConfigItem> items = getConfigItems(funcType, section);
        if (items != null) {
            itemsRet.addAll(items);
        }

        if (itemsRet.size() < 1) {
            return "";
        }
        ConfigItem item = itemsRet.get(0);
        if (item != null && item.getData() != null) {
            return item.getData();
        }

        return "";
    }

    /**
     * Returns null when the function type or section is absent or its list is empty; otherwise
     * returns a new list, so callers cannot alter stored lists.
     */
    public List<ConfigItem> getConfigItems(Integer funcType, String section) {
        List<ConfigItem> itemsRet = null;
        final ConcurrentHashMap<String, List<ConfigItem>> sectionMap = configMap.get(funcType);

        if (sectionMap == null) {
            return null;
        }

        itemsRet = new ArrayList<>();
        List<ConfigItem> items = sectionMap.get(section);
        if (items != null) {
            itemsRet.addAll(items);
        }

        if (itemsRet.size() > 0) {
            return itemsRet;
        }

        return null;
    }

    private int parseConfig(final JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() == 0) {
            return 0;
        }

        // A shallow copy of the current map, put back on an empty data array or a parse failure so
        // earlier data stays in use.
        final ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigItem>>> benchMark = new ConcurrentHashMap<>(configMap);
        // Entries are built in a separate map and published only once complete and sorted.
        final ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigItem>>> parsed = new ConcurrentHashMap<>();

        try {
            int cfgCount = 0;
            LogUtils.log("CloudConfig", "start to parse datas:");

            // getJSONArray throws when "data" is missing or is not an array; the catch then keeps
            // the previous map.
            JSONArray array = jsonObject.getJSONArray("data");
            if (array == null || array.length() < 1) {
                LogUtils.log("CloudConfig", "jsonArray data invalid");
                configMap = benchMark;
                return 0;
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                // Items with the same func_type and section accumulate in one list; for example,
                // two entries with type 5 and section "ad" give one list of two items.
                ConcurrentHashMap<String, List<ConfigItem>> sectionMap =
                        parsed.get(obj.optInt("func_type"));

                if (sectionMap == null) {
                    sectionMap = new ConcurrentHashMap<>(1);
                }

                List<ConfigItem> items;

                String section = obj.optString("section");
                items = sectionMap.get(section);
                if (items == null) {
                    items = new ArrayList<>();
                }

                ConfigItem ci = new ConfigItem();
                ci.setFuncType(obj.optInt("func_type"));
                ci.setPriority(obj.optInt("priority"));
                ci.setSection(section);
                // key_value is stored in its string form. A missing key_value makes get throw,
                // which abandons the whole parse and keeps the old map.
                ci.setData(obj.get("key_value").toString());
                items.add(ci);
                LogUtils.log("CloudConfig", ci.getSection());

                sectionMap.put(section, items);
                parsed.put(obj.optInt("func_type"),
                        sectionMap);
                cfgCount++;
            }

            for (Integer i : parsed.keySet()) {
                ConcurrentHashMap<String, List<ConfigItem>> sm = parsed.get(i);
                if (sm == null) {
                    continue;
                }
                Set<String> keys = sm.keySet();
                for (String k : keys) {
                    List<ConfigItem> items = sm.get(k);
                    if (items != null && items.size() > 1) {
                        // Sorts by ascending priority through ConfigItem.compareTo, so priorities
                        // 3 and 1 become [1, 3] and getConfigValue returns the priority-1 data.
                        Collections.sort(items);
                        sm.put(k, items);
                    }
                }
                parsed.put(i, sm);
            }

            configMap = parsed;
            // Runs after configMap is assigned, so cached JSON objects are rebuilt from the new
            // map and sections that are gone are dropped.
            ConfigCache.evictExpired();
            return cfgCount;
        } catch (Exception e) {
            LogUtils.log("CloudConfig", "parse datas failed", e);
        }

        // unexpected result if goes here, store reference to previous loaded data.
        configMap = benchMark;
        return 0;
    }

    public int parseAndStore(JSONObject jsonObject) {
        synchronized (mLock) {
            return parseConfig(jsonObject);
        }
    }

    public void reload() {
        synchronized (mLock) {
            // Any loaded data, whether from a network parse or an earlier reload, makes this a
            // no-op; the file serves only as a fallback for an empty store.
            if (configMap.size() > 0) {
                LogUtils.log("CloudConfig", "cfg already populated : " + configMap.size());
                return;
            }
            String path = CloudConfigLoader.getCacheFilePath();
            LogUtils.log("CloudConfig", "realod data from " + path);

            final JSONObject jsonObject = JsonFileUtil.readJsonFile(path);
            parseConfig(jsonObject);
        }
    }
}
