package com.valretix.core.config;

/**
 * One supplier block of the config: third party name and block id, its time limit, rate, extra
 * info and price level, with the app key and ads version.
 */
public class SupplierBlockInfo {
    public String thirdPartyName;
    public String thirdPartyBlockId;
    public int limitTime;
    public float rate;
    public String extraInfo;
    public int level;
    public String appKey;
    public int adsVersion;

    public SupplierBlockInfo(String thirdPartyName, String thirdPartyBlockId, int limitTime, float rate, String extraInfo, int level) {
        this.thirdPartyName = thirdPartyName;
        this.thirdPartyBlockId = thirdPartyBlockId;
        this.limitTime = limitTime;
        this.rate = rate;
        this.extraInfo = extraInfo;
        this.level = level;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public float getRate() {
        return rate;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAdsVersion(int adsVersion) {
        this.adsVersion = adsVersion;
    }
}
