package com.torvenix.downframework.data.entity;

/**
 * Event: an app was installed into the sandbox; data is its AppInfo.
 */
public class InstallSandboxEvent {
    private final Object data;

    public InstallSandboxEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
