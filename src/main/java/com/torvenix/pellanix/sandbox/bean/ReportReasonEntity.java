/*
 * Serializable record for one report reason, exposed only through plain getters and setters that
 * do no checks.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

public class ReportReasonEntity implements Serializable {
    /**
     * Ints default to zero, so an id that was never set reads as 0.
     */
    public int id;
    public int platformId;
    public String content;
    public String systemModule;
    /**
     * The boolean getter is named isFlag with the is-prefix, which bean-style tools and JSON
     * mappers match to a property named flag.
     */
    public boolean flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSystemModule() {
        return systemModule;
    }

    public void setSystemModule(String systemModule) {
        this.systemModule = systemModule;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
