/*
 * Factory hook whose create builds a new, empty RewardVideoAdCache on each call.
 */
package com.cmcm.cmgame.ad.cmdo;

import com.cmcm.cmgame.utils.Factory;

public final class RewardVideoAdCacheFactory extends Factory<RewardVideoAdCache> {
    @Override
    public RewardVideoAdCache create() {
        return new RewardVideoAdCache();
    }
}
