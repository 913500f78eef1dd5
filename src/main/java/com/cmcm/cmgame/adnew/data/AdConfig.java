/*
 * Holds one ad slot's configuration: id, type, source, page type, priority and an exposure value.
 * Its setters can be chained because each returns the same instance. compareTo orders configs by
 * descending priority, so sorting a list puts the highest-priority config first.
 */
package com.cmcm.cmgame.adnew.data;

/**
 * 单个广告的配置信息.
 */
public class AdConfig implements Comparable<AdConfig>{
    /**
     * 广告位id.
     */
    public String adId;

    /**
     * 广告版位
     */
    public String adType;

    /**
     * 广告源
     */
    public String adSource;

    /**
     * 广告页的类型.
     */
    public String pageType;

    /**
     * 运营配置的广告优先级，越大优先级越高.
     */
    public int priority;

    /**
     * 广告曝光回传.
     */
    public int exposedActon;

    public String getAdId() {
        return adId;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdType() {
        return adType;
    }

    public int getExposedActon() {
        return exposedActon;
    }

    public String getPageType() {
        return pageType;
    }

    public AdConfig setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdConfig setAdSource(String adSource) {
        this.adSource = adSource;
        return  this;
    }

    public AdConfig setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public AdConfig setExposedActon(int exposedActon) {
        this.exposedActon = exposedActon;
        return this;
    }

    public AdConfig setPageType(String pageType) {
        this.pageType = pageType;
        return  this;
    }

    public AdConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Negating the difference puts the larger priority first. Priorities 5 and 3 give -(5-3) = -2,
     * so 5 sorts before 3. Equal priorities give 0, and a null argument gives -1, which places
     * this object before it.
     */
    @Override
    public int compareTo(AdConfig another) {
        if (another == null) {
            return -1;
        }

        return -(priority - another.priority);
    }
}
