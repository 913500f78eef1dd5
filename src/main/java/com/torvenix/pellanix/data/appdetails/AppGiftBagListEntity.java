/*
 * Bundles one app's basic entity with its list of gift bags and an extra-data object for the page
 * named in the class note. It only stores and returns these references, with no checks.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;

import java.util.List;

/**
 * 我的首页-我的礼包页面
 */
public class AppGiftBagListEntity {

    private OtherDataEntity otherData;
    private AppEntity appInfo;
    private List<GiftBagEntity> giftBagList;

    public OtherDataEntity getOtherData() {
        return otherData;
    }

    public void setOtherData(OtherDataEntity otherData) {
        this.otherData = otherData;
    }

    public AppEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppEntity appInfo) {
        this.appInfo = appInfo;
    }

    public List<GiftBagEntity> getGiftBagList() {
        return giftBagList;
    }

    public void setGiftBagList(List<GiftBagEntity> giftBagList) {
        this.giftBagList = giftBagList;
    }
}
