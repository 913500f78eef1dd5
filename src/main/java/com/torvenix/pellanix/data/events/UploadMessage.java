/*
 * Mutable progress record for one upload. It ties an identification string to the local file path,
 * the object key, the bytes sent so far, a progress number and a once flag, all handled by plain
 * getters and setters.
 */
package com.torvenix.pellanix.data.events;

public class UploadMessage {

    private String identification;
    /**
     * Declared as long, so byte counts beyond the int range still fit.
     */
    private long currentSize;
    /**
     * Stored as given; nothing ties it to currentSize or keeps it within a range.
     */
    private int progress;
    private String localFile;
    private String objectKey;
    /**
     * Defaults to false until setOnce is called.
     */
    private boolean once;

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public boolean isOnce() {
        return once;
    }

    public void setOnce(boolean once) {
        this.once = once;
    }
}
