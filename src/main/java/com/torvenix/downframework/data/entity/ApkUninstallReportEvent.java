package com.torvenix.downframework.data.entity;

/**
 * Event: a downloaded app was uninstalled and is to be reported (its app id and package).
 */
public class ApkUninstallReportEvent {
    private final String appId;
    private final String pkg;

    public ApkUninstallReportEvent(String appId, String pkg) {
        this.appId = appId;
        this.pkg = pkg;
    }

    public String getAppId() {
        return appId;
    }

    public String getPkg() {
        return pkg;
    }
}
