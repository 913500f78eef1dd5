package com.torvenix.downframework.data.entity;

/**
 * Event: a downloaded mod app was uninstalled and is to be reported (its app id and package).
 */
public class ModApkUninstallReportEvent {
    private final String appId;
    private final String pkg;

    public ModApkUninstallReportEvent(String appId, String pkg) {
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
