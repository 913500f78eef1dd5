/*
 * Carries an access key pair, a security token and an expiration string, plus a bucket and upload
 * path for APK files and another bucket and path for images. It is a plain mutable holder: every
 * getter returns the field as stored and every setter overwrites it, with no checks.
 */
package com.melvoto.mvp.bean;

public class UploadInfo {

    private String accessKeyId;
    private String accessKeySecret;
    /**
     * The APK and image targets are independent fields; setting one bucket or path leaves the
     * other pair unchanged.
     */
    private String apkBucket;
    private String apkUploadPath;
    /**
     * Kept as raw text. Nothing here parses it or compares it with the current time, so callers
     * decide when these values are stale.
     */
    private String expiration;
    private String imagesBucket;
    private String imagesUploadPath;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getApkBucket() {
        return apkBucket;
    }

    public void setApkBucket(String apkBucket) {
        this.apkBucket = apkBucket;
    }

    public String getApkUploadPath() {
        return apkUploadPath;
    }

    public void setApkUploadPath(String apkUploadPath) {
        this.apkUploadPath = apkUploadPath;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getImagesBucket() {
        return imagesBucket;
    }

    public void setImagesBucket(String imagesBucket) {
        this.imagesBucket = imagesBucket;
    }

    public String getImagesUploadPath() {
        return imagesUploadPath;
    }

    public void setImagesUploadPath(String imagesUploadPath) {
        this.imagesUploadPath = imagesUploadPath;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
