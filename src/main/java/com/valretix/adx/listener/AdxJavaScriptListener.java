package com.valretix.adx.listener;

/**
 * What the script of an ADX landing page asks the native side to do.
 */
public interface AdxJavaScriptListener {
    void onAdClose();

    void onVideoReplay();

    void onDownloadClick();
}
