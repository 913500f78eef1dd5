package com.valretix;

/**
 * Events of a native ad, by media block id.
 */
public class ValretixNativeAd {
    public interface NativeAdListener {
        void onAdLoaded(String blockId);

        void onAdLoadFailed(String blockId, int code, String msg);

        void onAdClicked(String blockId);
    }
}
