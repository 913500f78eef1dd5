/*
 * Holds one public push client id, null when built with the no-argument constructor.
 */
package com.torvenix.pellanix.data.model.course;

public class PushInfo {
    public String pushClientId;

    public PushInfo() {
    }

    public PushInfo(String pushClientId) {
        this.pushClientId = pushClientId;
    }
}
