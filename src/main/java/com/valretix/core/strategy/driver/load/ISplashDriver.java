package com.valretix.core.strategy.driver.load;

/**
 * The splash driver, told by the candidates when every platform failed to load.
 */
public interface ISplashDriver {
    void onAllLoadedFailed();
}
