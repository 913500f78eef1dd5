package com.torvenix.downframework.data.entity;

/**
 * Event: a deleted task was cancelled and may be downloaded again; object is its AppInfo.
 */
public class DeletTaskResumDownloadEvent {
    public Object object;

    public DeletTaskResumDownloadEvent(Object object) {
        this.object = object;
    }
}
