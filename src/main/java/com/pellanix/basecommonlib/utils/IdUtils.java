/*
 * Hands out view ids from a process-wide counter, cycling through 1..0xFFFFFF with a lock-free
 * compare-and-set loop.
 */
package com.pellanix.basecommonlib.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class IdUtils {

    /**
     * 可用ID范围1-0x00ffffff
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00ffffff) {
                newValue = 1;
            }
            // Fails only when another thread moved the counter first, in which case the loop
            // retries with the fresh value; after 0xFFFFFF the next id handed out is 1.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
