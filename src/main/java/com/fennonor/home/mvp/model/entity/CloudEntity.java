/*
 * Plain data holder for one app's cloud archive: identifiers, local and cloud archive paths,
 * upload time, archive URL and count, 64-bit flags and a status flag. It has no logic beyond
 * getters and setters, and it is the payload type the start-up model returns from getCloudInfo.
 * Every text field, including the upload time and the share switch, is kept as an unparsed String.
 */
package com.fennonor.home.mvp.model.entity;

public class CloudEntity {
    private String strAppName; //应用名
    /**
     * Held as a String, not a boolean, so callers compare its text value.
     */
    private String shareSwitch;
    private String appId;
    private String packagName;
    private String lastModifiedTime; //最后上传时间
    private String cloudArchiveUrl;
    private String cloudArchivePath; //云存档目录
    private String localArchivePath; //本地存档目录
    /**
     * Defaults to 0 on a new instance, which is neither of the documented values 1 and 2.
     */
    private int cloudArchiveFlag;
    private boolean isPhone64;//64位系统
    private boolean isApk64;//64位安装包
    private int archiveNum;
    /**
     * Numeric id kept apart from the String appId and identification fields; it defaults to 0 when
     * unset.
     */
    private long id;
    /**
     * 应用市场id
     */
    private String identification;
    public String getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(String shareSwitch) {
        this.shareSwitch = shareSwitch;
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


    public int getArchiveNum() {
        return archiveNum;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }

    /**
     * The getter and setter drop the is prefix from the field name, so the bean property is
     * phone64 (and apk64 below) while the field stays isPhone64.
     */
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

    public String getStrAppName() {
        return strAppName;
    }

    public void setStrAppName(String strAppName) {
        this.strAppName = strAppName;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackagName() {
        return packagName;
    }

    public void setPackagName(String packagName) {
        this.packagName = packagName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getCloudArchiveUrl() {
        return cloudArchiveUrl;
    }

    public void setCloudArchiveUrl(String cloudArchiveUrl) {
        this.cloudArchiveUrl = cloudArchiveUrl;
    }

    /**
     * 获取云存档已关联或未存档
     *
     * @return 1 : 已存档 , 2 : 未存档
     */
    public int getCloudArchiveFlag() {
        return cloudArchiveFlag;
    }

    public void setCloudArchiveFlag(int cloudArchiveFlag) {
        this.cloudArchiveFlag = cloudArchiveFlag;
    }


    public String getCloudArchivePath() {
        return cloudArchivePath;
    }

    public void setCloudArchivePath(String cloudArchivePath) {
        this.cloudArchivePath = cloudArchivePath;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }


    @Override
    public String toString() {
        // Only five fields are printed; the names, ids, 64-bit flags, archive count and share
        // switch are left out of the log text.
        return "CloudEntity{" +
                "cloudArchiveFlag=" + cloudArchiveFlag +
                ", localArchivePath='" + localArchivePath + '\'' +
                ", cloudArchivepath='" + cloudArchivePath + '\'' +
                ", lastModifiedTime='" + lastModifiedTime + '\'' +
                ", cloudArchiveUrl='" + cloudArchiveUrl + '\'' +
                '}';
    }
}
