/*
 * Lifecycle contract for a pooled ad owner: each state handles events such as ready, preload
 * results, use, consume, release and reset, and reports a short status code.
 */
package com.valretix.core.crew.pool.state;

import com.valretix.core.crew.pool.PlatformOwner;

public interface IPlatformState {
    String getStatusCode();
    void ready(PlatformOwner ad);
    void preload(PlatformOwner ad);
    boolean onLoadFail(PlatformOwner ad);
    void onPreloadFail(PlatformOwner ad);
    void onPreloadSuccess(PlatformOwner ad);
    void onPreloadTimeOut(PlatformOwner ad);
    void inUse(PlatformOwner ad);
    void onConsume(PlatformOwner ad);
    void onShowFailed(PlatformOwner ad);
    void releaseBlock(PlatformOwner ad);
    void releaseInUse(PlatformOwner ad);
    void dispose(PlatformOwner ad);
    void reset(PlatformOwner ad);
}
