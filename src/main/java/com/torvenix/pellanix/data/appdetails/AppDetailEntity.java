/*
 * Carries one app's detail text (introduction, content, features, recommendation, rebate and
 * welfare data) and a set of 0/1 capability flags. Everything is exposed through plain getters and
 * setters that do no validation.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Every field here is an int or a String, so Java serialization can write the whole object without
 * depending on any other type.
 */
public class AppDetailEntity implements Serializable {

    /**
     * id and appId are separate ints, and each one stays 0 if the source data leaves it out.
     */
    private int id;
    private int appId;
    /**
     * The String fields start as null, not as an empty string, so a reader sees null for any text
     * that was never set.
     */
    private String introduction;
    private String content;
    private String features;
    /**
     * Held as a raw String; this class does no parsing of its contents, and the same goes for
     * welfare.
     */
    private String rechargeRebate;//充值返利的数据
    private String recommend;
    private String welfare;//现游戏详情页面的礼包和限时折扣等数据
    /**
     * None of the six flag fields is limited to 0 or 1 here. A flag that is never set keeps Java's
     * default of 0, which by the notes reads as not supported or not needed.
     */
    private int existRechargeRebated; //是否支持充值返利 0：不支持 1：支持
    private int existAutoRebated; //是否支持自动返利 0：不支持 1：支持
    private int supportCloudArchive;//是否支持云存档 0：不支持 1：支持
    private int needGoogleFramework;//是否需要谷歌框架 0：不需要 1：需要
    private int needSixtyFourSign;//是否需要64位签名 0：不需要 1：需要
    private int needNetwork;//是否需要网络连接 0：不需要 1：需要

    public int getNeedNetwork() {
        return needNetwork;
    }

    public void setNeedNetwork(int needNetwork) {
        this.needNetwork = needNetwork;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getRechargeRebate() {
        return rechargeRebate;
    }

    public void setRechargeRebate(String rechargeRebate) {
        this.rechargeRebate = rechargeRebate;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public int getExistRechargeRebated() {
        return existRechargeRebated;
    }

    public void setExistRechargeRebated(int existRechargeRebated) {
        this.existRechargeRebated = existRechargeRebated;
    }

    public int getExistAutoRebated() {
        return existAutoRebated;
    }

    public void setExistAutoRebated(int existAutoRebated) {
        this.existAutoRebated = existAutoRebated;
    }

    public int getNeedGoogleFramework() {
        return needGoogleFramework;
    }

    public void setNeedGoogleFramework(int needGoogleFramework) {
        this.needGoogleFramework = needGoogleFramework;
    }

    public int getSupportCloudArchive() {
        return supportCloudArchive;
    }

    public void setSupportCloudArchive(int supportCloudArchive) {
        this.supportCloudArchive = supportCloudArchive;
    }

    public int getNeedSixtyFourSign() {
        return needSixtyFourSign;
    }

    public void setNeedSixtyFourSign(int needSixtyFourSign) {
        this.needSixtyFourSign = needSixtyFourSign;
    }
}
