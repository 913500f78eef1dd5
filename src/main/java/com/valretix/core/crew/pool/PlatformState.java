/*
 * Base state for a platform owner's lifecycle, in which every event handler does nothing by
 * default, so a concrete state overrides only the events it reacts to. The two handlers that do
 * act, dispose and reset, ask the pool for the owner's ad type to move the owner from this state
 * into a new dispose or unload state. The string constants are the status codes that states report
 * and that owners are filed under, and newState turns such a code back into a fresh state object.
 */
package com.valretix.core.crew.pool;

import com.valretix.core.bus.AdBus;
import com.valretix.core.crew.pool.state.IPlatformState;
import com.valretix.core.crew.pool.state.PlatformBlockingState;
import com.valretix.core.crew.pool.state.PlatformCacheState;
import com.valretix.core.crew.pool.state.PlatformDisposeState;
import com.valretix.core.crew.pool.state.PlatformInUseState;
import com.valretix.core.crew.pool.state.PlatformLoadingState;
import com.valretix.core.crew.pool.state.PlatformUnloadState;

public abstract class PlatformState implements IPlatformState {

    public static final int STATE_SKIP = 1;
    public static final String STATE_UNLOAD = "unload";
    public static final String STATE_READY_TO_LOAD = "ready_to_load";
    public static final String STATE_LOADING = "loading";
    public static final String STATE_CACHE = "cache";
    public static final String STATE_USE = "inUse";
    public static final String STATE_DISPOSE = "dispose";
    public static final String STATE_BLOCKING = "blocking";

    @Override
    public void inUse(PlatformOwner owner) {
    }

    @Override
    public void dispose(PlatformOwner owner) {
        // Posts a debug message for the owner's platform, then switches the owner from this state
        // to a new dispose state through the pool. Any state that doesn't override this method is
        // disposed this way.
        AdBus.getInstance().postDebugInfo(owner.getPlatform(),"the ad will be dispose due to limit.");
        PlatformPool.getInstance(owner.getAdType()).moveTo(owner, this,
                new PlatformDisposeState());
    }

    @Override
    public boolean onLoadFail(PlatformOwner owner) {
        return false;
    }

    @Override
    public void onPreloadFail(PlatformOwner owner) {
    }

    @Override
    public void onPreloadSuccess(PlatformOwner owner) {
    }

    @Override
    public void ready(PlatformOwner owner) {
    }

    @Override
    public void preload(PlatformOwner owner) {
    }

    @Override
    public void reset(PlatformOwner owner) {
        // The theater releases the owner from its media block first, and then the pool returns the
        // owner from this state to a fresh unload state.
        owner.getTheater().onRelease(owner.getMediaBlockId(), owner);
        PlatformPool.getInstance(owner.getAdType()).moveTo(owner, this,
                new PlatformUnloadState());
    }

    @Override
    public void onConsume(PlatformOwner owner) {
    }

    @Override
    public void onPreloadTimeOut(PlatformOwner owner) {
    }

    @Override
    public void onShowFailed(PlatformOwner owner) {
    }

    @Override
    public void releaseBlock(PlatformOwner owner) {
    }

    @Override
    public void releaseInUse(PlatformOwner owner) {
    }

    public static PlatformState newState(String mode) {
        // Maps a status code to a new state instance. STATE_READY_TO_LOAD has no case, and neither
        // does any unknown string, so both yield an unload state. A null mode throws
        // NullPointerException in the string switch.
        switch (mode) {
            case PlatformState.STATE_UNLOAD:
                return new PlatformUnloadState();
            case PlatformState.STATE_LOADING:
                return new PlatformLoadingState();
            case PlatformState.STATE_DISPOSE:
                return new PlatformDisposeState();
            case PlatformState.STATE_CACHE:
                return new PlatformCacheState();
            case PlatformState.STATE_BLOCKING:
                return new PlatformBlockingState();
            case PlatformState.STATE_USE:
                return new PlatformInUseState();
            default:
                return new PlatformUnloadState();
        }
    }
}
