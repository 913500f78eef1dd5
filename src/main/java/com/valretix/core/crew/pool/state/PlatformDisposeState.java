/*
 * Dispose state: reset does nothing, and releasing use only notifies the theater for the owner's
 * media block without moving the owner to another state.
 */
package com.valretix.core.crew.pool.state;

import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.crew.pool.PlatformState;

/**
 * 广告销毁
 */

public class PlatformDisposeState extends PlatformState {

    @Override
    public void releaseInUse(PlatformOwner ad) {
        ad.getTheater().onRelease(ad.getMediaBlockId(), ad);
    }

    @Override
    public void reset(PlatformOwner ad) {
    }

    @Override
    public String getStatusCode() {
        return "dispose";
    }
}
