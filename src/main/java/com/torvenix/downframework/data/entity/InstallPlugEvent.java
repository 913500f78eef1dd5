package com.torvenix.downframework.data.entity;

/**
 * Event: the sandbox plug-in's install finished, successfully or not.
 */
public class InstallPlugEvent {
    private final boolean installStatus;

    public InstallPlugEvent(boolean installStatus) {
        this.installStatus = installStatus;
    }

    public boolean isInstallStatus() {
        return installStatus;
    }
}
