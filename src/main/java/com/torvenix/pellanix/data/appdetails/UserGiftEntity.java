/*
 * Bundles one app's entity, its corner-mark list, its package entity and its gift-bag list into a
 * single Serializable object, with a plain getter and setter for each. Nothing here checks that
 * the package or gift bags belong to the app stored alongside them. Java serialization of an
 * instance succeeds only if every object held, list elements included, is serializable.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.basecommons.bean.AppEntity;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;

import java.io.Serializable;
import java.util.List;

public class UserGiftEntity implements Serializable {

    /**
     * 应用信息
     */
    private AppEntity app;
    /**
     * 角标列表
     */
    private List<AppCornerMarkEntity> appCornerMark;
    /**
     * 手机应用信息
     */
    private AppPackageEntity androidPackage;
    /**
     * 礼包列表
     */
    private List<GiftBagVoListEntity> giftBagVoList;

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public List<AppCornerMarkEntity> getAppCornerMark() {
        return appCornerMark;
    }

    public void setAppCornerMark(List<AppCornerMarkEntity> appCornerMark) {
        this.appCornerMark = appCornerMark;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    /**
     * Returns the list reference itself, which is null until setGiftBagVoList is called.
     */
    public List<GiftBagVoListEntity> getGiftBagVoList() {
        return giftBagVoList;
    }

    public void setGiftBagVoList(List<GiftBagVoListEntity> giftBagVoList) {
        this.giftBagVoList = giftBagVoList;
    }
}
