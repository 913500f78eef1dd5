/*
 * Lists and claims exclusive vouchers through SyvimexCashFlowModule, taking plain long ids instead
 * of parameter maps. exclusiveList and receiveWhole take an app id, while receiveVouchers takes a
 * receive id.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.VoucherAcquisitionContract;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 网络模块
 */

public class VoucherAcquisitionModel implements VoucherAcquisitionContract.Model {
    /**
     * 专享代金券列表
     */
    @Override
    public Flowable<DataObject<List<GameVouchersBean>>> exclusiveList(long appId) {
        return SyvimexCashFlowModule.getInstance().exclusiveList(appId);
    }

    /**
     * 领取专享代金券
     */
    @Override
    public Flowable<DataObject> receiveVouchers(long receiveId) {
        // The id here is a receive id, not the app id taken by the other two methods, so the two
        // must not be swapped.
        return SyvimexCashFlowModule.getInstance().receiveVouchers(receiveId);
    }

    /**
     * 领取详情均领取的接口
     */
    @Override
    public Flowable<DataObject> receiveWhole(long appId) {
        return SyvimexCashFlowModule.getInstance().receiveWhole(appId);
    }
}
