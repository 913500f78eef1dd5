// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/**
 * Events of a banner: received (or no ad), exposed, clicked, closed.
 */
public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    default void onADOpenOverlay() {
    }

    default void onADCloseOverlay() {
    }
}
