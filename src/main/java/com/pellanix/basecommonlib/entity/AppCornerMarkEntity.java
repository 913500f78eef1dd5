/*
 * Serializable record tying an app id to a corner-mark URL under its own numeric id, with plain
 * getters and setters; the ints default to 0 and the URL to null until set.
 */
package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

public class AppCornerMarkEntity implements Serializable {
    private int appId;
    private String cornerMarkUrl;
    private int id;

    public AppCornerMarkEntity() {
    }

    public int getAppId() {
        return this.appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getCornerMarkUrl() {
        return this.cornerMarkUrl;
    }

    public void setCornerMarkUrl(String cornerMarkUrl) {
        this.cornerMarkUrl = cornerMarkUrl;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
