/*
 * Settings for this ad type: type code 5, no cached config when fetching config fails, and no
 * refresh on child.
 */
package com.valretix.core.crew.ad.nativeAD;

import com.valretix.core.crew.Script;

/**
 * 条目广告（老的）
 */

public class OldNativeScript extends Script {


    @Override
    public int setADType() {
        return 5;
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
