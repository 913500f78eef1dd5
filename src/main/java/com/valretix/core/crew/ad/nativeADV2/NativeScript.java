/*
 * Sets the native-ad rules: ad type 10, no refresh on child, and no fallback to cached config when
 * fetching config fails.
 */
package com.valretix.core.crew.ad.nativeADV2;

import com.valretix.core.crew.Script;

public class NativeScript extends Script {

    @Override
    public boolean isNeedRefreshOnChild() {
        return false ;
    }

    @Override
    public int setADType() {
        return 10;
    }

    @Override
    public boolean useCacheOnGetConfigFailed() {
        return false;
    }
}
