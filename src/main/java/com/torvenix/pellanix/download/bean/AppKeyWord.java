/*
 * Describes one keyword attached to an app: its app and keyword ids, display name, color string,
 * type, custom location and order. The data sits in public fields mirrored by getters and setters.
 * Being Serializable, it can be written with Java serialization. Each getter returns its field
 * with no defaults applied, so unset strings read as null and unset numbers as 0.
 */
package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

public class AppKeyWord implements Serializable {

    public int appId;
    public int customLocation;
    public String keywordColor;
    public int keywordId;
    public String keywordName;
    public int keywordType;
    public int order;

    public int getAppId() {
        return appId;
    }

    public int getCustomLocation() {
        return customLocation;
    }

    public String getKeywordColor() {
        return keywordColor;
    }

    public int getKeywordId() {
        return keywordId;
    }

    public String getKeywordName() {
        return keywordName;
    }

    public int getKeywordType() {
        return keywordType;
    }

    public int getOrder() {
        return order;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCustomLocation(int customLocation) {
        this.customLocation = customLocation;
    }

    public void setKeywordColor(String keywordColor) {
        this.keywordColor = keywordColor;
    }

    public void setKeywordId(int keywordId) {
        this.keywordId = keywordId;
    }

    public void setKeywordName(String keywordName) {
        this.keywordName = keywordName;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
