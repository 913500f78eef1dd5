/*
 * Configures the express flow with ad type 11, the value ExpressTheater.getAdType also returns,
 * and with neither cache fallback nor child refresh.
 */
package com.valretix.core.crew.ad.template;

import com.valretix.core.crew.Script;

public class ExpressScript extends Script {

    @Override
    public int setADType() {
        return 11;
    }

    @Override
    public boolean useCacheOnGetConfigFailed() {
        return false;
    }

    @Override
    public boolean isNeedRefreshOnChild() {
        return false;
    }
}
