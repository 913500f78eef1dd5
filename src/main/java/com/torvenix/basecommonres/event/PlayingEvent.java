/*
 * Mutable event that carries a single app id, set in the constructor or through the setter.
 */
package com.torvenix.basecommonres.event;

public class PlayingEvent {
    private long appId;

    public PlayingEvent(long appId) {
        this.appId = appId;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }
}
