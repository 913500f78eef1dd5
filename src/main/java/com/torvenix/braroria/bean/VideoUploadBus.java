/*
 * Carries one item's transfer state: an identification string, a local file path, an object key, a
 * once flag, an int progress and a long currentSize, each with plain accessors.
 */
package com.torvenix.braroria.bean;

public class VideoUploadBus {

    public String identification;

    public String localFile;

    public String objectKey;

    /**
     * Defaults to false until setOnce(true) is called.
     */
    public boolean once ;

    /**
     * progress and currentSize are separate fields, and nothing computes one from the other, so
     * whoever fills the object must set both.
     */
    public int progress;

    public long currentSize;

    public long getCurrentSize() {
        return currentSize;
    }

    public String getIdentification() {
        return identification;
    }

    public String getLocalFile() {
        return localFile;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isOnce() {
        return once;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setOnce(boolean once) {
        this.once = once;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
