package com.valretix.platform.nativead;

/**
 * What a template ad page's script calls on the app: a tap on the ad, its close button, or a skip
 * after the given time.
 */
public interface NativeJavaScriptInterface {
    void onClick();

    void onClose();

    void onSkip(long skipTime);
}
