/*
 * A second pool of full-screen video ads, kept apart from FullScreenVideoAdCache. getInstance
 * returns what the static factory's get supplies.
 */
package com.cmcm.cmgame.ad.cmdo;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.utils.Factory;

public class SecondaryFullScreenAdCache extends AdCache<TTFullScreenVideoAd> {
    public static final Factory<SecondaryFullScreenAdCache> factory =
            new SecondaryFullScreenAdCacheFactory();

    public static SecondaryFullScreenAdCache getInstance() {
        return factory.get();
    }

    public SecondaryFullScreenAdCache() {
    }
}
