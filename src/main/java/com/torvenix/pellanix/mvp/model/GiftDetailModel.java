/*
 * Supplies the GiftDetailContract model by forwarding each parameter map unchanged to
 * BmTaskCenterModule and returning the module's Flowable. The five methods cover fetching a CDK,
 * listing gifts by app, one gift's details, the recharge gift list and receiving a gift. None of
 * them subscribes, so no request starts until the caller does.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GiftDetailModel implements GiftDetailContract.Model {

    @Override
    public Flowable<DataObject<AppGiftCdk>> getGiftCdk(Map<String, Object> param) {
        // The contract's getGiftCdk maps to the module's getCdk; only the names differ, and the
        // map passes through as is.
        return BmTaskCenterModule.getInstance().getCdk(param);
    }

    @Override
    public Flowable<DataObject<GameGiftEntity>> getAppGiftList(Map<String, Object> param) {
        return BmTaskCenterModule.getInstance().listByAppId(param);
    }

    @Override
    public Flowable<DataObject<GiftDetailsBean>> giftDetails(Map<String, Object> param) {
        return BmTaskCenterModule.getInstance().giftDetails(param);
    }

    @Override
    public Flowable<DataObject<List<RechargeGiftListBean>>> rechargeBagList(Map<String, Object> param) {
        return BmTaskCenterModule.getInstance().rechargeBagList(param);
    }

    @Override
    public Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().receiveGift(params);
    }
}
