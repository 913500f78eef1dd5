package com.valretix.adutil.collect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The media block ids the config gave for each ad type.
 */
public class ADTransportManager {
    private static final Map<Integer, Set<String>> BLOCKS = new HashMap<>();

    public static synchronized void collectADInfo(int adType, Iterator<String> blockIds) {
        Set<String> set = new LinkedHashSet<>();
        while (blockIds.hasNext()) {
            set.add(blockIds.next());
        }
        BLOCKS.put(adType, set);
    }

    public static synchronized Set<String> getBlockIds(int adType) {
        Set<String> set = BLOCKS.get(adType);
        return set == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(set);
    }
}
