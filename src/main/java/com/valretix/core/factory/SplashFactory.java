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
}
