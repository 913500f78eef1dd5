/*
 * Gathers what is needed to start a mod package into one object: archive data from before and
 * after a change, the app info, and several accelerator and cloud settings. Each field is public
 * and is only stored and returned by its accessors, so any mix of them may be null. Unlike several
 * beans beside it, this class does not implement Serializable.
 */
package com.torvenix.pellanix.sandbox.bean;

import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;

/**
 * mod包启动的bean
 */
public class ModStartEntity {
    /**
     * Its type comes from another package and differs from userArchive's type, so the before and
     * after archive values are different classes and can't be swapped.
     */
    public UserCloudArchiveBean oldCloudArchive;//修改前的存档列表信息Bean
    public CloudFileBean userArchive;//修改后得存档信息bean
    public AppInfoEntity appInfo;//游戏信息Bean
    public AcceleratorPlugInEntity acceleratorPlugIn;//加速器插件配置信息
    public AcceleratorConfigEntity acceleratorConfig;//加速器配置信息
    public AcceleratorStartupEntity acceleratorStartup;//加速器开启配置信息
    /**
     * Uses a third type again, separate from both oldCloudArchive and userArchive.
     */
    public CloudEntity cloudArchive;//云存档存档信息
    /**
     * Kept separate from the three accelerator objects above, and nothing here keeps them
     * consistent with one another.
     */
    public ConcurrencyRequestEntity concurrencyRequest;//综合加速信息
    public AcceleratorConfigEntity getAcceleratorConfig() {
        return acceleratorConfig;
    }
    public AcceleratorPlugInEntity getAcceleratorPlugIn() {
        return acceleratorPlugIn;
    }
    public void setAcceleratorConfig(AcceleratorConfigEntity acceleratorConfig) {
        this.acceleratorConfig = acceleratorConfig;
    }
    public void setAcceleratorPlugIn(AcceleratorPlugInEntity acceleratorPlugIn) {
        this.acceleratorPlugIn = acceleratorPlugIn;
    }
    public AcceleratorStartupEntity getAcceleratorStartup() {
        return acceleratorStartup;
    }

    public void setAcceleratorStartup(AcceleratorStartupEntity acceleratorStartup) {
        this.acceleratorStartup = acceleratorStartup;
    }

    public CloudEntity getCloudArchive() {
        return cloudArchive;
    }

    public void setCloudArchive(CloudEntity cloudArchive) {
        this.cloudArchive = cloudArchive;
    }

    public ConcurrencyRequestEntity getConcurrencyRequest() {
        return concurrencyRequest;
    }

    public void setConcurrencyRequest(ConcurrencyRequestEntity concurrencyRequest) {
        this.concurrencyRequest = concurrencyRequest;
    }

    public UserCloudArchiveBean getOldCloudArchive() {
        return oldCloudArchive;
    }


    public void setOldCloudArchive(UserCloudArchiveBean oldCloudArchive) {
        this.oldCloudArchive = oldCloudArchive;
    }
    public CloudFileBean getUserArchive() {
        return userArchive;
    }

    public void setUserArchive(CloudFileBean userArchive) {
        this.userArchive = userArchive;
    }


    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }
}
