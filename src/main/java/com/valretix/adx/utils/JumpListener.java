package com.valretix.adx.utils;

/**
 * Told when the page a click opened is done with, so the ad that was clicked can close.
 */
public interface JumpListener {
    void onBrowserClose();
}
