/*
 * Factory hook whose create builds a new, empty SecondaryFullScreenAdCache on each call.
 */
package com.cmcm.cmgame.ad.cmdo;

import com.cmcm.cmgame.utils.Factory;

public final class SecondaryFullScreenAdCacheFactory extends Factory<SecondaryFullScreenAdCache> {
    @Override
    public SecondaryFullScreenAdCache create() {
        return new SecondaryFullScreenAdCache();
    }
}
