/*
 * Idle state for an owner with no loaded ad: ready moves it to ready-to-load, and reset leaves it
 * where it is.
 */
package com.valretix.core.crew.pool.state;

import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.crew.pool.PlatformState;

/**
 * 广告处于未加载状态
 */

public class PlatformUnloadState extends PlatformState {

    @Override
    public void ready(PlatformOwner ad) {
        PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, new PlatformReadyToloadState());
    }

    @Override
    public void reset(PlatformOwner ad) {
    }

    @Override
    public String getStatusCode() {
        return "unload";
    }
}
