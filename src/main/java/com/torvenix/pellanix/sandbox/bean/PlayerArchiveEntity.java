/*
 * Serializable pair that links one shared-archive record to an app's info. Serializing it succeeds
 * only when the objects held in both fields are serializable themselves.
 */
package com.torvenix.pellanix.sandbox.bean;

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;

import java.io.Serializable;

public class PlayerArchiveEntity implements Serializable{
    public ArchiveShareEntity cloudArchiveShareVo;

    public AppInfoEntity appInfo;

    public ArchiveShareEntity getCloudArchiveShareVo() {
        return cloudArchiveShareVo;
    }

    public void setCloudArchiveShareVo(ArchiveShareEntity cloudArchiveShareVo) {
        this.cloudArchiveShareVo = cloudArchiveShareVo;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }
}
