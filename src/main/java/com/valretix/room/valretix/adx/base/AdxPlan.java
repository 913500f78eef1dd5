/*
 * Holds one ad plan's display, billing and link data, copied from a parsed AdData.AdInfo when the
 * plan is built. Subclasses fix the ad type and say what to download: essential and additional
 * resource URLs and a save directory. AdxMedia.downloadPlan passes these, with the plan's timeout,
 * to its downloader. localLandingFilePath is not filled by the constructor and stays null until
 * its setter is called.
 */
package com.valretix.room.valretix.adx.base;

import com.valretix.commom.parse.AdData;

import java.io.Serializable;
import java.util.List;

/**
 * Adx 广告计划，由广告配置生成，可序列化，
 * 并提供下载所需的资源列表与保存目录
 */
public abstract class AdxPlan implements Serializable {
    // Info
    public int adType;
    /**
     * Copied from basic info and read by getPrice.
     */
    public float price;
    public String htmlUrl;
    public String adUnitId;
    public String originalityId;
    public String adid;
    public String adName;
    public String adDesc;
    public String iconUrl;
    public int currency;
    public int chargeType;
    public String dspId;
    public String bidId;
    public String pOutBidId;
    public int jumpType;
    public String deepLink;
    public String packageName;
    /**
     * These empty-string defaults are always overwritten by the constructor with whatever basic
     * info returns.
     */
    public String targetUrl = "";
    public String apkMd5 = "";
    /**
     * 60 * 1000 = 60000; getTimeout returns it and AdxMedia.downloadPlan passes it to the
     * downloader.
     */
    public long timeout = 60 * 1000;
    /**
     * Null after construction; only setLocalLandingFilePath assigns it.
     */
    public String localLandingFilePath;

    /**
     * Called from the constructor before the subclass's fields are initialized, so an
     * implementation should return a constant.
     */
    public abstract int adType();

    /**
     * Passed to the downloader as the essential task URLs; getAdditionalResUrl supplies the
     * additional ones.
     */
    public abstract List<String> getEssentialResUrl();

    public abstract List<String> getAdditionalResUrl();

    /**
     * Directory the downloader is told to save this plan's resources into.
     */
    public abstract String getSaveDirPath();

    /**
     * 创建计划时根据广告信息填充 title，icon 等信息
     *
     * @param adInfo 广告信息
     */
    public AdxPlan(AdData.AdInfo adInfo) {
        // adInfo, its extra info and its basic info must all be non-null, or this constructor
        // throws NullPointerException. AdxConfig.parseConfig already removes plans that lack basic
        // info.
        bidId = adInfo.getpBidId();
        dspId = adInfo.getpDspId();
        pOutBidId = adInfo.getpOutBidId();
        htmlUrl = adInfo.getExtraInfo().getHtmlUrl();
        chargeType = adInfo.getBasicInfo().getChargeType();
        currency = adInfo.getBasicInfo().getCurrency();
        price = adInfo.getBasicInfo().getPrice();
        adid = adInfo.getBasicInfo().getAdId();
        adUnitId = adInfo.getBasicInfo().getAdUnitId();
        originalityId = adInfo.getBasicInfo().getOriginalityId();
        adName = adInfo.getBasicInfo().getAdName();
        adDesc = adInfo.getBasicInfo().getAdDesc();
        targetUrl = adInfo.getBasicInfo().getTargetUrl();
        // apkMd5 is filled from the basic info's file sum.
        apkMd5 = adInfo.getBasicInfo().getFileSum();
        jumpType = adInfo.getBasicInfo().getJumpType();
        deepLink = adInfo.getBasicInfo().getDeepLink();
        packageName = adInfo.getBasicInfo().getPackageName();
        iconUrl = adInfo.getBasicInfo().getIconUrl();
        // The ad type comes from the subclass override, not from adInfo.
        adType = adType();
    }

    public int getAdType() {
        return adType;
    }

    public float getPrice() {
        return price;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getOriginalityId() {
        return originalityId;
    }

    public String getAdid() {
        return adid;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCurrency() {
        return currency;
    }

    public int getChargeType() {
        return chargeType;
    }

    public String getDspId() {
        return dspId;
    }

    public String getBidId() {
        return bidId;
    }

    public String getpOutBidId() {
        return pOutBidId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getLocalLandingFilePath() {
        return localLandingFilePath;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setOriginalityId(String originalityId) {
        this.originalityId = originalityId;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setpOutBidId(String pOutBidId) {
        this.pOutBidId = pOutBidId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public void setLocalLandingFilePath(String localLandingFilePath) {
        this.localLandingFilePath = localLandingFilePath;
    }

    /**
     * Returns the fixed relative segment "Zip/", which ends in a slash so a name can be appended
     * directly.
     */
    public String zipRoot() {
        return "Zip/";
    }

}
