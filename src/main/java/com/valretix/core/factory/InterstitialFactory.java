package com.valretix.core.factory;

import com.valretix.platform.interstitial.BaseInsertPlatform;

import java.util.HashMap;

/**
 * Factory of the Interstitial platform adapters (ad type 2).
 */
public class InterstitialFactory extends BasePlatformFactory<BaseInsertPlatform> {
    public static InterstitialFactory getInstance() {
        return (InterstitialFactory) BasePlatformFactory.getInstance(2);
    }

    @Override
    public String televisionType() {
        return "Interstitial";
    }

    @Override
    public void fillSpecialPlatform(HashMap<String, String> platformFacadeMap) {
    }
}
