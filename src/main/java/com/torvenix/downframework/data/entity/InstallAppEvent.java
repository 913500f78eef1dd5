package com.torvenix.downframework.data.entity;

/**
 * Event: an app of the download list was installed; object is its AppInfo.
 */
public class InstallAppEvent {
    public Object object;

    public InstallAppEvent(Object object) {
        this.object = object;
    }
}
