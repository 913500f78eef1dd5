/*
 * Carries the outcome of an image upload: a success flag, a status, a bucket name, an upload-over
 * flag and the uploaded keys. The single constructor sets only the success flag, leaving status 0,
 * bucket and keys null and imgUploadOver false until their setters run.
 */
package com.melvoto.mvp.bean;

import java.util.List;

public class OSSUploadImgBus {
    private int status;
    private String imgBucket;
    private boolean imgUploadOver;
    /**
     * The setter stores the given list itself, not a copy. Later changes by the caller show
     * through getUploadImgKeys.
     */
    private List<String> uploadImgKeys;
    private boolean isUploadSuccess;

    /**
     * Distinct from imgUploadOver. Each flag is set on its own, and nothing links them.
     */
    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    public List<String> getUploadImgKeys() {
        return uploadImgKeys;
    }

    public void setUploadImgKeys(List<String> uploadImgKeys) {
        this.uploadImgKeys = uploadImgKeys;
    }

    public String getImgBucket() {
        return imgBucket;
    }

    public void setImgBucket(String imgBucket) {
        this.imgBucket = imgBucket;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isImgUploadOver() {
        return imgUploadOver;
    }

    public void setImgUploadOver(boolean imgUploadOver) {
        this.imgUploadOver = imgUploadOver;
    }

    public OSSUploadImgBus(boolean isUploadSuccess) {
        this.isUploadSuccess = isUploadSuccess;
    }

}
