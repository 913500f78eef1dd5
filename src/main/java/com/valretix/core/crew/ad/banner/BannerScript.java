/*
 * Fixes the banner hooks: the child never blocks refresh, no cache is used on config failure, and
 * the ad type is 7, as in BannerTheater.
 */
package com.valretix.core.crew.ad.banner;

import com.valretix.core.crew.Script;

public class BannerScript extends Script {
    @Override
    public boolean isNeedRefreshOnChild() {
        return false;
    }

    @Override
    public boolean useCacheOnGetConfigFailed() {
        return false;
    }

    @Override
    public int setADType() {
        return 7;
    }
}
