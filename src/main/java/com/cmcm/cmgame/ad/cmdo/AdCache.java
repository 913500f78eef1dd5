/*
 * Keeps a small synchronized pool of ads, each stamped with its insertion time under its hashCode.
 * obtain first drops ads stamped 35 minutes ago or earlier, then returns the oldest one left
 * without removing it. The same ad keeps coming back until remove is called for it.
 */
package com.cmcm.cmgame.ad.cmdo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AdCache<T> {
    public List<T> ads = new ArrayList<>();
    /**
     * Stamps are keyed by hashCode, so equal-hash ads share one stamp. Adding an ad again
     * overwrites its stamp.
     */
    public Map<Integer, Long> timestamps = new HashMap<>();
    public static final long expiryMillis = TimeUnit.MINUTES.toMillis(35);

    public synchronized void remove(T t) {
        if (t == null) {
            return;
        }
        ads.remove(t);
        timestamps.remove(t.hashCode());
    }

    public synchronized void add(T t) {
        if (t == null) {
            return;
        }

        int maxSize = 2;
        if (ads.size() > maxSize) { // 最多缓存三个元素
            return;
        }

        ads.add(t);
        timestamps.put(t.hashCode(), System.currentTimeMillis());
    }

    public synchronized T obtain() {
        evictExpired();
        if (ads.size() > 0) {
            return ads.get(0);
        } else {
            return null;
        }
    }

    private void evictExpired() {
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Expired ads are collected first and removed afterwards, because removing inside the
        // for-each loop would throw ConcurrentModificationException.
        List<T> outDated = new ArrayList<>();
        for (T t : ads) {
            Long timestamp = timestamps.get(t.hashCode());
            if (timestamp != null && System.currentTimeMillis() - timestamp >= expiryMillis) {
                outDated.add(t);
            }
        }
        for (T t : outDated) {
            remove(t);
        }
    }


}
