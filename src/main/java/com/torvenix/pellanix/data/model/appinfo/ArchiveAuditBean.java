/*
 * Serializable holder of an audit status code, a cut-off time string, an AppEntity, an
 * AppPackageEntity and an unaudited count.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;

import java.io.Serializable;

/**
 * Java serialization of an instance also needs AppEntity and AppPackageEntity to be serializable
 * whenever those fields are non-null, or writing fails with NotSerializableException.
 */
public class ArchiveAuditBean implements Serializable {

    /**
     * Int code with no meaning assigned in this class; defaults to 0.
     */
    private int auditStatus;
    private String cutOffTime;
    private AppEntity app;
    private AppPackageEntity androidPackage;
    private int unAuditNum;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCutOffTime() {
        return cutOffTime;
    }

    public void setCutOffTime(String cutOffTime) {
        this.cutOffTime = cutOffTime;
    }

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public int getUnAuditNum() {
        return unAuditNum;
    }

    public void setUnAuditNum(int unAuditNum) {
        this.unAuditNum = unAuditNum;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

}
