package com.valretix.adx.comm.pi;

/**
 * The ADX banner view's delegate: BannerView forwards its settings, its fetch and its window
 * events to it.
 */
public interface BVI {
    void destroy();

    void fetchAd();

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onFinishTemporaryDetach();

    void onStartTemporaryDetach();

    void onWindowFocusChanged(boolean hasWindowFocus);

    void setRefreshInterval(int seconds);

    void setShowCloseButton(boolean show);
}
