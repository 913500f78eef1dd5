/*
 * Factory hook whose create builds a new, empty FullScreenVideoAdCache on each call.
 */
package com.cmcm.cmgame.ad.cmdo;

import com.cmcm.cmgame.utils.Factory;

public final class FullScreenVideoAdCacheFactory extends Factory<FullScreenVideoAdCache> {
    @Override
    public FullScreenVideoAdCache create() { return new FullScreenVideoAdCache(); }
}
