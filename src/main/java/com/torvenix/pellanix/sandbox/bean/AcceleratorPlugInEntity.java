package com.torvenix.pellanix.sandbox.bean;

/**
 * 加速器插件配置信息 (part of the mod start and ad replies); its fields come with the screens that read them.
 */
public class AcceleratorPlugInEntity {
    /** The accelerator app offered with a mod game: its name, version, size, download and update notes. */
    public String name;
    public String versionCode;
    public String sizeStr;
    public String downloadUrl;
    public String updateType;
    public String updateContent;

    public String getName() {
        return name;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
