package com.pellanix.greendaolib.bean;

import java.util.List;

/**
 * An app the user shares (uploads): its package, files, upload progress and the texts shown with it.
 */
public class AppShareInfo implements java.io.Serializable {

    private int progress;
    private int status;
    private boolean imgUploadOver;
    private boolean apkUploadOver;
    private String apkLocalFile;
    private String apkBucket;
    private String imgBucket;
    private String apkObjectKey;
    private String packageName;
    private long userId;
    private long size;
    private long appId;
    private String name;
    private String version;
    private String versionCode;
    private byte[] icon;
    private String customIcon;
    private String introduction;
    private String downloadUrl;
    private String features;
    private String signature;
    private String identification;
    private String uploadImgIcon;
    private String httpAppIcon;
    private String uploadTime;
    private long uploadTimeLong;
    private long updatePackageSize;
    private String updateContent;
    private String updatePackageVersion;
    private String updatePackageVersionCode;
    private List<String> uploadImgKeys;
    private List<String> localImgPaths;
    private List<String> addedTagList;
    private int sixtyFourSign;

    public AppShareInfo() {
    }

    public AppShareInfo(int progress, int status, boolean imgUploadOver, boolean apkUploadOver, String apkLocalFile, String apkBucket, String imgBucket, String apkObjectKey, String packageName, long userId, long size, long appId, String name, String version, String versionCode, byte[] icon, String customIcon, String introduction, String downloadUrl, String features, String signature, String identification, String uploadImgIcon, String httpAppIcon, String uploadTime, long uploadTimeLong, long updatePackageSize, String updateContent, String updatePackageVersion, String updatePackageVersionCode, List<String> uploadImgKeys, List<String> localImgPaths, List<String> addedTagList, int sixtyFourSign) {
        this.progress = progress;
        this.status = status;
        this.imgUploadOver = imgUploadOver;
        this.apkUploadOver = apkUploadOver;
        this.apkLocalFile = apkLocalFile;
        this.apkBucket = apkBucket;
        this.imgBucket = imgBucket;
        this.apkObjectKey = apkObjectKey;
        this.packageName = packageName;
        this.userId = userId;
        this.size = size;
        this.appId = appId;
        this.name = name;
        this.version = version;
        this.versionCode = versionCode;
        this.icon = icon;
        this.customIcon = customIcon;
        this.introduction = introduction;
        this.downloadUrl = downloadUrl;
        this.features = features;
        this.signature = signature;
        this.identification = identification;
        this.uploadImgIcon = uploadImgIcon;
        this.httpAppIcon = httpAppIcon;
        this.uploadTime = uploadTime;
        this.uploadTimeLong = uploadTimeLong;
        this.updatePackageSize = updatePackageSize;
        this.updateContent = updateContent;
        this.updatePackageVersion = updatePackageVersion;
        this.updatePackageVersionCode = updatePackageVersionCode;
        this.uploadImgKeys = uploadImgKeys;
        this.localImgPaths = localImgPaths;
        this.addedTagList = addedTagList;
        this.sixtyFourSign = sixtyFourSign;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getImgUploadOver() {
        return imgUploadOver;
    }

    public void setImgUploadOver(boolean imgUploadOver) {
        this.imgUploadOver = imgUploadOver;
    }

    public boolean getApkUploadOver() {
        return apkUploadOver;
    }

    public void setApkUploadOver(boolean apkUploadOver) {
        this.apkUploadOver = apkUploadOver;
    }

    public String getApkLocalFile() {
        return apkLocalFile;
    }

    public void setApkLocalFile(String apkLocalFile) {
        this.apkLocalFile = apkLocalFile;
    }

    public String getApkBucket() {
        return apkBucket;
    }

    public void setApkBucket(String apkBucket) {
        this.apkBucket = apkBucket;
    }

    public String getImgBucket() {
        return imgBucket;
    }

    public void setImgBucket(String imgBucket) {
        this.imgBucket = imgBucket;
    }

    public String getApkObjectKey() {
        return apkObjectKey;
    }

    public void setApkObjectKey(String apkObjectKey) {
        this.apkObjectKey = apkObjectKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public String getCustomIcon() {
        return customIcon;
    }

    public void setCustomIcon(String customIcon) {
        this.customIcon = customIcon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getUploadImgIcon() {
        return uploadImgIcon;
    }

    public void setUploadImgIcon(String uploadImgIcon) {
        this.uploadImgIcon = uploadImgIcon;
    }

    public String getHttpAppIcon() {
        return httpAppIcon;
    }

    public void setHttpAppIcon(String httpAppIcon) {
        this.httpAppIcon = httpAppIcon;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUploadTimeLong() {
        return uploadTimeLong;
    }

    public void setUploadTimeLong(long uploadTimeLong) {
        this.uploadTimeLong = uploadTimeLong;
    }

    public long getUpdatePackageSize() {
        return updatePackageSize;
    }

    public void setUpdatePackageSize(long updatePackageSize) {
        this.updatePackageSize = updatePackageSize;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdatePackageVersion() {
        return updatePackageVersion;
    }

    public void setUpdatePackageVersion(String updatePackageVersion) {
        this.updatePackageVersion = updatePackageVersion;
    }

    public String getUpdatePackageVersionCode() {
        return updatePackageVersionCode;
    }

    public void setUpdatePackageVersionCode(String updatePackageVersionCode) {
        this.updatePackageVersionCode = updatePackageVersionCode;
    }

    public List<String> getUploadImgKeys() {
        return uploadImgKeys;
    }

    public void setUploadImgKeys(List<String> uploadImgKeys) {
        this.uploadImgKeys = uploadImgKeys;
    }

    public List<String> getLocalImgPaths() {
        return localImgPaths;
    }

    public void setLocalImgPaths(List<String> localImgPaths) {
        this.localImgPaths = localImgPaths;
    }

    public List<String> getAddedTagList() {
        return addedTagList;
    }

    public void setAddedTagList(List<String> addedTagList) {
        this.addedTagList = addedTagList;
    }

    public int getSixtyFourSign() {
        return sixtyFourSign;
    }

    public void setSixtyFourSign(int sixtyFourSign) {
        this.sixtyFourSign = sixtyFourSign;
    }
}
