/*
 * Splash script settings: ad type 4, no refresh on child, and no fallback to a cached config when
 * fetching the config fails.
 */
package com.valretix.core.crew.ad.splash;

import com.valretix.core.crew.Script;

public class SplashScript extends Script {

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
        return 4;
    }
}
