/*
 * Configures the video flow with ad type 1, the value VideoTheater.getAdType also returns, and
 * with neither cache fallback nor child refresh.
 */
package com.valretix.core.crew.ad.video;

import com.valretix.core.crew.Script;

public class VideoScript extends Script {
    @Override
    public boolean useCacheOnGetConfigFailed() {
        return false;
    }

    @Override
    public int setADType() {
        return 1;
    }

    @Override
    public boolean isNeedRefreshOnChild() {
        return false;
    }
}
