package com.valretix.openapi;

import com.valretix.openapi.base.AdCreator;
import com.valretix.openapi.base.AdProxyFactoryV2;

/**
 * Where the app gets its ads: creator() hands out the factory of the ad objects.
 */
public class MGAds {
    private static final AdCreator CREATOR = new AdProxyFactoryV2();

    public static AdCreator creator() {
        return CREATOR;
    }
}
