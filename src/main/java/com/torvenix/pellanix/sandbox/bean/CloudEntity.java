/*
 * Carries one app's cloud save state: local and cloud paths, the last modified time, the cloud zip
 * link, a share switch, 64-bit flags for the phone and the APK, ids, package and app name, backup
 * status, install position and save version. Each field is public and has a plain getter and
 * setter. appId is a String while id is a long, so they are distinct values of different types.
 */
package com.torvenix.pellanix.sandbox.bean;

/**
 * 功能描述：云存档数据
 */
public class CloudEntity {

    public int cloudArchiveFlag;
    public String localArchivePath;
    public String cloudArchivePath;
    public String lastModifiedTime;
    /**
     * A String, not a boolean; this class does not fix which strings mean on or off.
     */
    public String shareSwitch;//是否开启分享开关
    /**
     * Because these fields start with is, the accessors are isPhone64/setPhone64 and
     * isApk64/setApk64, which JavaBeans naming reads as the properties phone64 and apk64.
     */
    public boolean isPhone64;
    public boolean isApk64;
    public long id;
    /**
     * The accessors keep this spelling, getPackagName and setPackagName, so any mapping by name
     * must use it too.
     */
    public String packagName;
    public String appId;
    public String strAppName;//游戏名字
    public String cloudArchiveUrl;//云存档Zip文件连接
    public String identification;//软件是否存在后台
    /**
     * An int; the class places no range on it and does not link it to cloudArchiveFlag.
     */
    public int backupStatus;//是否可以操作备份
    public int installPosition;//应用游戏在固件的位置
    public int decompilationStatus;
    /**
     * An int that stays 0 until it is set.
     */
    public int archiveNum;//云存档版本

    public boolean isPhone64() {
        return isPhone64;
    }

    public void setPhone64(boolean phone64) {
        isPhone64 = phone64;
    }

    public boolean isApk64() {
        return isApk64;
    }

    public void setApk64(boolean apk64) {
        isApk64 = apk64;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCloudArchiveUrl() {
        return cloudArchiveUrl;
    }

    public void setCloudArchiveUrl(String cloudArchiveUrl) {
        this.cloudArchiveUrl = cloudArchiveUrl;
    }

    public String getStrAppName() {
        return strAppName;
    }

    public void setStrAppName(String strAppName) {
        this.strAppName = strAppName;
    }

    public int getDecompilationStatus() {
        return decompilationStatus;
    }

    public void setDecompilationStatus(int decompilationStatus) {
        this.decompilationStatus = decompilationStatus;
    }

    public int getArchiveNum() {
        return archiveNum;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }


    public int getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }


    public String getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(String shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public String getPackagName() {
        return packagName;
    }

    public void setPackagName(String packagName) {
        this.packagName = packagName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getCloudArchiveFlag() {
        return cloudArchiveFlag;
    }

    public void setCloudArchiveFlag(int cloudArchiveFlag) {
        this.cloudArchiveFlag = cloudArchiveFlag;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    public String getCloudArchivePath() {
        return cloudArchivePath;
    }

    public void setCloudArchivePath(String cloudArchivePath) {
        this.cloudArchivePath = cloudArchivePath;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public int getBackupStatus() {
        return backupStatus;
    }

    public void setBackupStatus(int backupStatus) {
        this.backupStatus = backupStatus;
    }

    /**
     * Shows only five fields: the flag, both paths, the modified time and the zip URL, so ids,
     * package name and statuses never appear in its output; the cloud path is labeled
     * cloudArchivepath with a lower-case p.
     */
    @Override
    public String toString() {
        return "CloudEntity{" +
                "cloudArchiveFlag=" + cloudArchiveFlag +
                ", localArchivePath='" + localArchivePath + '\'' +
                ", cloudArchivepath='" + cloudArchivePath + '\'' +
                ", lastModifiedTime='" + lastModifiedTime + '\'' +
                ", cloudArchiveUrl='" + cloudArchiveUrl + '\'' +
                '}';
    }
}
