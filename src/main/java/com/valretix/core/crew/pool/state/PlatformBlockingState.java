/*
 * Blocking state for an owner suspended after too many failed loads; releasing the block clears
 * the blocking start time and the retry count, then returns the owner to the unload state.
 */
package com.valretix.core.crew.pool.state;

import com.valretix.core.bus.AdBus;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.crew.pool.PlatformState;

/**
 * 广告处于阻塞等待中
 */

public class PlatformBlockingState extends PlatformState {

    @Override
    public void releaseBlock(PlatformOwner ad) {
        AdBus.getInstance().postDebugInfo(ad.getPlatform(), "the ad will be resume.");
        ad.setStartBlockingTime(0L);
        ad.setRetry(0);
        PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, new PlatformUnloadState());
    }

    @Override
    public String getStatusCode() {
        return "blocking";
    }
}
