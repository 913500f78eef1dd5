/*
 * Carries a single appId string, given in the constructor or later through the setter. The
 * no-argument constructor leaves it null.
 */
package com.torvenix.pellanix.data.eventbus;

public class IntentModActivityEvent {

    private String appId;

    public IntentModActivityEvent(String appId) {
        this.appId = appId;
    }

    public IntentModActivityEvent() {

    }

    public String getAppId() {

        return appId;
    }

    public void setAppId(String appId) {

        this.appId = appId;
    }
}
