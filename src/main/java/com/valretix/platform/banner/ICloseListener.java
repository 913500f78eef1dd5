package com.valretix.platform.banner;

/**
 * Told when the close button of a banner container is tapped.
 */
public interface ICloseListener {
    void onClosed();
}
