package com.valretix.core.factory;

import com.valretix.platform.splash.BaseSplashPlatform;

import java.util.HashMap;

/**
 * Factory of the Splash platform adapters (ad type 4).
 */
public class SplashFactory extends BasePlatformFactory<BaseSplashPlatform> {
    public static SplashFactory getInstance() {
        return (SplashFactory) BasePlatformFactory.getInstance(4);
    }

    @Override
    public String televisionType() {
        return "Splash";
    }

    @Override
    public void fillSpecialPlatform(HashMap<String, String> platformFacadeMap) {
    }

    /** A splash adapter for the splash driver, which has neither media block nor level. */
    public BaseSplashPlatform obtainAdPlugin(String sdkKey, String appKey, String appSecret, String thirdPartyBlockId, int adsVersion) {
        return obtainAdPlugin(sdkKey, appKey, appSecret, "", thirdPartyBlockId, 0, adsVersion, true, false);
    }
}
