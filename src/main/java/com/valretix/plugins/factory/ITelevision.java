package com.valretix.plugins.factory;

import java.util.Map;

/**
 * A receiver of adapters: ChannelTower fills getConfigBox with the adapters of televisionType.
 */
public interface ITelevision {
    String televisionType();

    Map<String, String> getConfigBox();
}
