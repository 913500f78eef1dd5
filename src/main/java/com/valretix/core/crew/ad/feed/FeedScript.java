/*
 * Feed settings for the Script base: ad type 8, no refresh on child, and no cached config when
 * fetching config fails.
 */
package com.valretix.core.crew.ad.feed;

import com.valretix.core.crew.Script;

public class FeedScript extends Script {

    @Override
    public boolean isNeedRefreshOnChild() {
        return false;
    }

    @Override
    public int setADType() {
        return 8;
    }

    @Override
    public boolean useCacheOnGetConfigFailed() {
        return false;
    }

}
