/*
 * Carries either an app id with status 0, or a status with appId left null.
 */
package com.melvoto.mvp.bean;

public class IntentMainBus {
    public String appId;
    public int status;

    public IntentMainBus(String appId) {
        this.appId = appId;
        this.status = 0;
    }

    public IntentMainBus(int status) {
        this.status = status;
    }
}
