package com.torvenix.downframework.data.entity;

/**
 * Event: the accelerator plug-in's install finished, successfully or not.
 */
public class InstallAcceleratorEvent {
    private final boolean installStatus;

    public InstallAcceleratorEvent(boolean installStatus) {
        this.installStatus = installStatus;
    }

    public boolean isInstallStatus() {
        return installStatus;
    }
}
