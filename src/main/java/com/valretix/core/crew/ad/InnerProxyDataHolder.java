/*
 * Carries one mapping between our own ad-space block id and a third-party platform's name, id and
 * block id, set in the constructor and read back unchanged through the getters.
 */
package com.valretix.core.crew.ad;

/**
 *  将聚合平台的 以及广告位ID剥出，内部统一用我们的配置广告位 id
 *
 */

public class InnerProxyDataHolder {
    public String platformName;
    public String ourBlockID;
    public String thirdPartBlockID;
    public String platformID;

    /**
     * Takes four Strings in the order name, our id, third-party id, platform id, so swapped
     * arguments compile unnoticed.
     */
    public InnerProxyDataHolder(String platformName, String ourBlockID,
                                String thirdPartBlockID, String platformID) {
        this.platformName = platformName;
        this.ourBlockID = ourBlockID;
        this.thirdPartBlockID = thirdPartBlockID;
        this.platformID = platformID;
    }

    public String getOurBlockID() {
        return ourBlockID;
    }

    public String getPlatformID() {
        return platformID;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getThirdPartBlockID() {
        return thirdPartBlockID;
    }
}
