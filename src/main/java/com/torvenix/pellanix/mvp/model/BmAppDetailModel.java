/*
 * Backs an app detail page on the BmTaskCenterModule singleton: share info, the app details
 * without periphery, the periphery information, and collecting or uncollecting. The two detail
 * reads return Observables and the rest Flowables, so details and periphery arrive as separate
 * streams.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmAppDetailContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class BmAppDetailModel implements BmAppDetailContract.Model{

    @Override
    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getShareInfo(map);
    }

    @Override
    public Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> param) {
        // Fetches the app entity without the PeripheralInformationEntity part, which surroundInfo
        // supplies.
        return BmTaskCenterModule.getInstance().appDetailsNoPeriphery(param);
    }

    @Override
    public Observable<DataObject<PeripheralInformationEntity>> surroundInfo(Map<String, Object> param) {
        return BmTaskCenterModule.getInstance().surroundInfo(param);
    }

    @Override
    public Flowable<DataObject> collect(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().collect(map);
    }

    @Override
    public Flowable<DataObject> cancelCollect(Map<String, Object> map) {
        // collect and cancelCollect share one shape, a map in and an untyped DataObject out.
        return BmTaskCenterModule.getInstance().cancelCollect(map);
    }
}
