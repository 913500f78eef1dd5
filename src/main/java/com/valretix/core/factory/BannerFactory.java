package com.valretix.core.factory;

import com.valretix.platform.banner.BaseBannerPlatform;

import java.util.HashMap;

/**
 * Factory of the Banner platform adapters (ad type 7).
 */
public class BannerFactory extends BasePlatformFactory<BaseBannerPlatform> {
    public static BannerFactory get() {
        return (BannerFactory) BasePlatformFactory.getInstance(7);
    }

    @Override
    public String televisionType() {
        return "Banner";
    }

    @Override
    public void fillSpecialPlatform(HashMap<String, String> platformFacadeMap) {
    }
}
