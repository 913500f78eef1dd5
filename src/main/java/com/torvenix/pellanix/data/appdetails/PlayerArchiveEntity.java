/*
 * Pairs an app's info object with its shareable archive object, each a plain reference with a
 * getter and setter. Java serialization of an instance succeeds only if the objects held in both
 * fields are themselves serializable.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.appcenter.data.bean.ArchiveShareEntity;

import java.io.Serializable;

public class PlayerArchiveEntity implements Serializable {

    private AppInfoEntity appInfo;
    //    可分享信息
    private ArchiveShareEntity  cloudArchiveShareVo;

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public ArchiveShareEntity getCloudArchiveShareVo() {
        return cloudArchiveShareVo;
    }

    public void setCloudArchiveShareVo(ArchiveShareEntity cloudArchiveShareVo) {
        this.cloudArchiveShareVo = cloudArchiveShareVo;
    }

}
