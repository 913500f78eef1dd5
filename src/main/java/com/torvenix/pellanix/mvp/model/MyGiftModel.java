/*
 * Serves the gift screen with four calls, each forwarded unchanged to BmTaskCenterModule. Two
 * record lists share the CollectionRecordsInfo result type, a third lists gift bags as an
 * Observable, and receiveGift returns a RechargeGiftDetailsEntity. No state is held between calls.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyGiftModel implements MyGiftContract.Model {


    @Override
    public Flowable<DataObject<CollectionRecordsInfo>> userCdkList(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().userCdkList(maps);
    }

    /**
     * Returns the same CollectionRecordsInfo type as userCdkList, so one handler can process both
     * lists.
     */
    @Override
    public Flowable<DataObject<CollectionRecordsInfo>> userNoCdkList(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().userNoCdkList(maps);
    }

    @Override
    public Observable<DataObject<List<AppGiftBagListEntity>>> getCanDrawList(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getCanDrawList(maps);
    }

    @Override
    public Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().receiveGift(maps);
    }


}
