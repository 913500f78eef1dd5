/*
 * Immutable event carrying one file path, set in the constructor and only read afterwards.
 */
package com.pellanix.forum.eventbus;

public class CloudFileDownSuccessEvent {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public CloudFileDownSuccessEvent(String filePath){
        this.filePath = filePath;
    }
}
