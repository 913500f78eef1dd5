package com.valretix.openapi.base;

/**
 * What every ad object of the SDK answers: its media block id, and load.
 */
public interface MGNormalAd {
    String getBlockId();

    void load();
}
