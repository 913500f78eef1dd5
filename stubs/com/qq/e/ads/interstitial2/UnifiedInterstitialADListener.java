// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/**
 * Events of an interstitial ad, in the order the ad goes through them.
 */
public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    /** Told after onADReceive once the ad is drawn; older listeners leave it out. */
    default void onRenderSuccess() {
    }

    default void onRenderFail() {
    }
}
