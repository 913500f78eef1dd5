/*
 * Interstitial settings for the Script base: ad type 2, no refresh on child, and no cached config
 * when fetching config fails.
 */
package com.valretix.core.crew.ad.insertstitial;

import com.valretix.core.crew.Script;

public class InterstitialScript extends Script{

    @Override
    public boolean isNeedRefreshOnChild() {
        return false;
    }

    @Override
    public int setADType() {
        return 2;
    }

    @Override
    public boolean useCacheOnGetConfigFailed() {
        return false;
    }

}
