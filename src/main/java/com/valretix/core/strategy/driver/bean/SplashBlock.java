package com.valretix.core.strategy.driver.bean;

/**
 * One third-party block of the splash config for a media block.
 */
public class SplashBlock {
    private final String ourBlockID;
    private final String thirdPartyName;
    private final String thirdPartyBlockID;
    private final String appKey;
    private final String appSecret;
    private final int adsVersion;
    private final int showNumber;
    private final boolean priority;
    private final double rate;
    private final int index;

    public SplashBlock(String ourBlockID, String thirdPartyName, String thirdPartyBlockID, String appKey, String appSecret,
                       int adsVersion, int showNumber, boolean priority, double rate, int index) {
        this.ourBlockID = ourBlockID;
        this.thirdPartyName = thirdPartyName;
        this.thirdPartyBlockID = thirdPartyBlockID;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.adsVersion = adsVersion;
        this.showNumber = showNumber;
        this.priority = priority;
        this.rate = rate;
        this.index = index;
    }

    public String getOurBlockID() { return ourBlockID; }
    public String getThirdPartyName() { return thirdPartyName; }
    public String getThirdPartyBlockID() { return thirdPartyBlockID; }
    public String getAppKey() { return appKey; }
    public String getAppSecret() { return appSecret; }
    public int getAdsVersion() { return adsVersion; }
    public int getShowNumber() { return showNumber; }
    public boolean isPriority() { return priority; }
    public double getRate() { return rate; }
    public int getIndex() { return index; }
}
