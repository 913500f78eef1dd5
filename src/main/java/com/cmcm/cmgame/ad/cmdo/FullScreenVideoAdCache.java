/*
 * Pool for the SDK's full-screen video ads. getInstance hands out whatever the static factory's
 * get supplies, built through FullScreenVideoAdCacheFactory.
 */
package com.cmcm.cmgame.ad.cmdo;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.utils.Factory;

/**
 * 描    述：TT广告缓存池
 */
public class FullScreenVideoAdCache extends AdCache<TTFullScreenVideoAd> {

    public static final Factory<FullScreenVideoAdCache> factory = new FullScreenVideoAdCacheFactory();

    public static FullScreenVideoAdCache getInstance() {
        return factory.get();
    }

    public FullScreenVideoAdCache() {
    }
}
