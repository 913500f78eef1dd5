/*
 * Loaded state: when the cached owner is taken for use, its retry count is reset and the pool
 * moves it to the in-use state.
 */
package com.valretix.core.crew.pool.state;

import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.crew.pool.PlatformState;

/**
 * 广告处于加载完成状态
 */

public class PlatformCacheState extends PlatformState {

    /**
     * AD被使用了
     */
    @Override
    public void inUse(PlatformOwner ad) {
        ad.setRetry(0);
        PlatformPool.getInstance(ad.getAdType()).moveTo(ad, this, new PlatformInUseState());
    }

    @Override
    public String getStatusCode() {
        return "cache";
    }
}
