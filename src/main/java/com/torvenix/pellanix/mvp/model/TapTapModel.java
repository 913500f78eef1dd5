/*
 * Forwards both the keyed list request and the unlike action to the HomeLayoutApiModule singleton,
 * returning its Flowables so that the caller picks the threads and subscribes.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.TapTapData;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.TapTapContract;

import io.reactivex.Flowable;

public class TapTapModel implements TapTapContract.Model {
    @Override
    public Flowable<BmAppInfo> getTapTapList(String key, long userId, int page) {
        return HomeLayoutApiModule.getInstance().getTapTapList(key, userId, page);
    }

    @Override
    public Flowable<DataObject<TapTapData>> unLike(int logType, long userId, int pageNum, long businessId, String businessKey) {
        return HomeLayoutApiModule.getInstance().unLike(logType, userId, pageNum, businessId, businessKey);
    }
}
