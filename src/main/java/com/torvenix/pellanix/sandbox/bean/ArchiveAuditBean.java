/*
 * Serializable entry in the list of cloud saves awaiting review. It holds the review status, the
 * count of unreviewed saves, the app and its Android package, and the review deadline kept as an
 * unparsed string.
 */
package com.torvenix.pellanix.sandbox.bean;

import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;

import java.io.Serializable;

/**
 * 功能描述： 待审核列表bean类
 */
public class ArchiveAuditBean implements Serializable {

    /**
     * 云存档审核状态
     */
    public int auditStatus;
    /**
     * 待审核云存档数量
     */
    public int unAuditNum;
    /**
     * Java serialization of this bean works only if the AppEntity and AppPackageEntity held here
     * are serializable themselves or null.
     */
    public AppEntity app;
    public AppPackageEntity androidPackage;
    /**
     * 审核截止时间
     */
    public String cutOffTime;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getUnAuditNum() {
        return unAuditNum;
    }

    public void setUnAuditNum(int unAuditNum) {
        this.unAuditNum = unAuditNum;
    }

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getCutOffTime() {
        return cutOffTime;
    }

    public void setCutOffTime(String cutOffTime) {
        this.cutOffTime = cutOffTime;
    }
}
