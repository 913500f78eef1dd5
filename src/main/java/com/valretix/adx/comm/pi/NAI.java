package com.valretix.adx.comm.pi;

/**
 * The ADX native ad's delegate: NativeAd hands its fetch to it.
 */
public interface NAI {
    void destroy();

    void fetchAd();
}
