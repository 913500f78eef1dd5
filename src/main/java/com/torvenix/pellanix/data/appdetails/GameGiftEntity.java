/*
 * Bundles one app with its Android package, corner marks, gift-bag entries and red-dot state for
 * gift display. Each accessor stores or returns its reference unchanged, and lists are shared
 * rather than copied. It implements Serializable, so every referenced object must also be
 * serializable when written.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagRedDotEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;

import java.io.Serializable;
import java.util.List;

public class GameGiftEntity implements Serializable {
    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    /**
     * The property here is appCornerMark, singular, while other classes in this package use
     * appCornerMarks. Mappers that bind by name treat them as different keys.
     */
    public List<AppCornerMarkEntity> getAppCornerMark() {
        return appCornerMark;
    }

    public void setAppCornerMark(List<AppCornerMarkEntity> appCornerMark) {
        this.appCornerMark = appCornerMark;
    }


    private AppEntity app;


    private AppPackageEntity androidPackage;

    /**
     * Corner-mark list; null until set.
     */
    private List<AppCornerMarkEntity> appCornerMark;

    /**
     * Each entry pairs one cdk string with a GiftBagEntity. Null until setGiftBagVoList is called,
     * and the returned list is the stored one.
     */
    private List<GiftBagVoListEntity> giftBagVoList;
    /**
     * Red-dot state held as a separate object. Nothing here derives it from giftBagVoList, so it
     * is not updated when that list changes.
     */
    private GiftBagRedDotEntity giftBagRedDot;

    public List<GiftBagVoListEntity> getGiftBagVoList() {
        return giftBagVoList;
    }

    public void setGiftBagVoList(List<GiftBagVoListEntity> giftBagVoList) {
        this.giftBagVoList = giftBagVoList;
    }

    public GiftBagRedDotEntity getGiftBagRedDot() {
        return giftBagRedDot;
    }

    public void setGiftBagRedDot(GiftBagRedDotEntity giftBagRedDot) {
        this.giftBagRedDot = giftBagRedDot;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }
}
