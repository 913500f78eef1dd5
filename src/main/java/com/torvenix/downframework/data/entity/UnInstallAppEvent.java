package com.torvenix.downframework.data.entity;

/**
 * Event: an app was uninstalled; object is its AppInfo.
 */
public class UnInstallAppEvent {
    public Object object;

    public UnInstallAppEvent(Object object) {
        this.object = object;
    }
}
