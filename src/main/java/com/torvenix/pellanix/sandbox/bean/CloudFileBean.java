/*
 * Groups a cloud save's app info with its local save path, save version number, install position,
 * share switch string and list of share records.
 */
package com.torvenix.pellanix.sandbox.bean;

import com.gf.p.bean.CloudArchiveShareVosBean;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;

import java.util.List;

/**
 * 功能描述：云存档remark
 */
public class CloudFileBean {

    public AppInfoEntity appInfo;
    public String localArchivePath;
    public int archiveNum;
    public int installPosition;
    /**
     * A String, as in CloudEntity, not a boolean.
     */
    public String shareSwitch;
    /**
     * Uses CloudArchiveShareVosBean from com.gf.p.bean, not the nested class of that name in
     * ArchiveAuditFileBean, so share lists from the two beans cannot be assigned to each other.
     */
    public List<CloudArchiveShareVosBean> cloudArchiveShareVos;

    public String getShareSwitch() { return shareSwitch; }

    public void setShareSwitch(String shareSwitch) { this.shareSwitch = shareSwitch; }


    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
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

    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }
}
