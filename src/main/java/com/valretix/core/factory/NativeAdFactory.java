package com.valretix.core.factory;

import com.valretix.platform.nativead.AbstractFixedNativePlatform;

import java.util.HashMap;

/**
 * 【抽象工厂】
 *  原生广告工厂
 */
public class NativeAdFactory extends BasePlatformFactory<AbstractFixedNativePlatform> {

    public static NativeAdFactory getInstance() {
        // Type code 10; the cast relies on getInstance building a NativeAdFactory for that code.
        return (NativeAdFactory) BasePlatformFactory.getInstance(10);
    }

    /**
     * a ad platform should has it's own factory
     * so give the platform name that the factory represent
     *
     * @return the platform name
     */
    @Override
    public String televisionType() {
        // Identifies this factory to ChannelTower when it injects the adapter config.
        return "NativeV2";
    }

    @Override
    public void fillSpecialPlatform(HashMap<String, String> platformFacadeMap) {

    }
}
