/*
 * Plain record of one collected app: its id, name, icon, download address, type, package, size,
 * download count, brief text, model id, version and a second app id. Unlike the audit records it
 * is not Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
 * Fields are public and mirrored by getter/setter pairs with no checks.
 */
package com.pellanix.greendaolib.bean;

public class CollectedEntity {
    /**
     * Boxed Long, null until assigned.
     */
    public Long appid;
    public String appname;//app名称
    public String icon;//app icon
    public String downadress;//下载地址
    /**
     * Boxed Integer, so it may be null; unboxing it into an int, as in int t = getApptype(),
     * throws NullPointerException when it is unset.
     */
    public Integer apptype;//app类型
    public String apppackagename;//包名

    /**
     * File size kept as text, while downloadCount below is a primitive int that reads 0 when
     * unset.
     */
    public String contentlength;//文件大小
    public int downloadCount;//下载数量
    public String breif;//简介
    public int modelId;
    public String versionCode;//app 版本
    /**
     * A second app identifier held as a String next to the numeric appid; the class does not keep
     * the two consistent.
     */
    public String gmAppId;

    /**
     * Arguments follow field declaration order; adjacent Strings such as appname, icon and
     * downadress can be swapped without a compile error.
     */
    public CollectedEntity(Long appid, String appname, String icon,
            String downadress, Integer apptype, String apppackagename,
            String contentlength, int downloadCount, String breif, int modelId,
            String versionCode, String gmAppId) {
        this.appid = appid;
        this.appname = appname;
        this.icon = icon;
        this.downadress = downadress;
        this.apptype = apptype;
        this.apppackagename = apppackagename;
        this.contentlength = contentlength;
        this.downloadCount = downloadCount;
        this.breif = breif;
        this.modelId = modelId;
        this.versionCode = versionCode;
        this.gmAppId = gmAppId;
    }

    public CollectedEntity() {
    }

    public Long getAppid() {
        return this.appid;
    }

    public void setAppid(Long appid) {
        this.appid = appid;
    }


    public String getAppname() {
        return this.appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApppackagename() {
        return this.apppackagename;
    }

    public void setApppackagename(String apppackagename) {
        this.apppackagename = apppackagename;
    }

    public Integer getApptype() {
        return this.apptype;
    }

    public void setApptype(Integer apptype) {
        this.apptype = apptype;
    }

    public String getBreif() {
        return this.breif;
    }

    public void setBreif(String breif) {
        this.breif = breif;
    }

    public String getContentlength() {
        return this.contentlength;
    }

    public void setContentlength(String contentlength) {
        this.contentlength = contentlength;
    }

    public String getDownadress() {
        return this.downadress;
    }

    public void setDownadress(String downadress) {
        this.downadress = downadress;
    }

    public int getDownloadCount() {
        return this.downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getGmAppId() {
        return this.gmAppId;
    }

    public void setGmAppId(String gmAppId) {
        this.gmAppId = gmAppId;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getModelId() {
        return this.modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
