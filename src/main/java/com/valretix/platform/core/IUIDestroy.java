package com.valretix.platform.core;

/**
 * A platform that frees its resources when its host screen is destroyed.
 */
public interface IUIDestroy {
    void onDestroy();
}
