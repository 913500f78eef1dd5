/*
 * Pool for the SDK's reward video ads. getInstance hands out whatever the static factory's get
 * supplies, built by RewardVideoAdCacheFactory.
 */
package com.cmcm.cmgame.ad.cmdo;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.cmgame.utils.Factory;

/**
 * 描    述：TT广告缓存池
 */
public class RewardVideoAdCache extends AdCache<TTRewardVideoAd> {

    public static final Factory<RewardVideoAdCache> factory = new RewardVideoAdCacheFactory();

    public static RewardVideoAdCache getInstance() {
        return factory.get();
    }

    public RewardVideoAdCache() {
    }
}
