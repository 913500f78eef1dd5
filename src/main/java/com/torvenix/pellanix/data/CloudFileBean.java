/*
 * Holds one cloud-save query result: a share-pricing flag, the app the saves belong to, the
 * reported save count, a list of share records and a local save path. The app is kept as a nested
 * bundle of app, package, corner-mark, count and detail entities. Every setter and getter only
 * stores and returns a reference, with no checks or derived values, so any consistency between the
 * fields is up to whoever fills the bean.
 */
package com.torvenix.pellanix.data;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;

import java.io.Serializable;
import java.util.List;

public class CloudFileBean {

    /**
     * Kept as a String, so the free case has to be tested by text comparison; a null value falls
     * outside both cases the note lists.
     */
    private String shareSwitch;//云存档分享是否免费：1=免费，空字符=收费
    private CloudAppInfoBean appInfo;
    /**
     * Stored apart from cloudArchiveShareVos: setting either one does not update the other, so
     * this count and the list size can differ.
     */
    private int archiveNum;//查询到的存档数
    private List<CloudArchiveShareVosBean> cloudArchiveShareVos;
    private String localArchivePath;

    public String getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(String shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public CloudAppInfoBean getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(CloudAppInfoBean appInfo) {
        this.appInfo = appInfo;
    }

    public int getArchiveNum() {
        return archiveNum;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }

    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        // Returns the stored list itself rather than a copy, so changes made through it are seen
        // by this bean.
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    /**
     * Unlike the outer class, this nested type implements Serializable, so Java serialization of
     * it also writes all five of its entity fields.
     */
    public static class CloudAppInfoBean implements Serializable {

        private AppEntity app;
        private AppPackageEntity androidPackage;
        private List<AppCornerMarkEntity> appCornerMarks;
        private AppCountEntity appCount;
        private AppDetailEntity appDetail;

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

        public List<AppCornerMarkEntity> getAppCornerMarks() {
            return appCornerMarks;
        }

        public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
            this.appCornerMarks = appCornerMarks;
        }

        public AppCountEntity getAppCount() {
            return appCount;
        }

        public void setAppCount(AppCountEntity appCount) {
            this.appCount = appCount;
        }

        public AppDetailEntity getAppDetail() {
            return appDetail;
        }

        public void setAppDetail(AppDetailEntity appDetail) {
            this.appDetail = appDetail;
        }
    }
}
