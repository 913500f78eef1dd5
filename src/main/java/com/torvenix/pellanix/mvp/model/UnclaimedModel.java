/*
 * Wraps six pending-item endpoints of the BmTaskCenterModule singleton: fetching the list,
 * receiving one or all, removing one or all, and a double receive. Each call forwards params
 * untouched and returns a Flowable. Only the list call carries a typed body; the other five return
 * a raw DataObject.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UnclaimedConTract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 网络模块
 */

public class UnclaimedModel implements UnclaimedConTract.Model {
    /**
     * 待领取列表
     */
    @Override
    public Flowable<DataObject<List<UnclaimedListBean>>> unclaimedList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().unclaimedList(params);
    }

    /**
     * 待领取接口
     */
    @Override
    public Flowable<DataObject> unclaimedReceivePoint(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().unclaimedReceivePoint(params);
    }

    /**
     * 待领取接口 ( 领取全部 )
     */
    @Override
    public Flowable<DataObject> receivePointAll(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().receivePointAll(params);
    }

    /**
     * 待领取接口 ( 删除 )
     */
    @Override
    public Flowable<DataObject> removePointRecord(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().removePointRecord(params);
    }

    /**
     * 待领取接口 ( 删除全部 )
     */
    @Override
    public Flowable<DataObject> removeAllPointRecord(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().removeAllPointRecord(params);
    }

    /**
     * 待领取接口 2倍领取
     */
    @Override
    public Flowable<DataObject> doubleReceive(Map<String, Object> params) {
        // The contract's doubleReceive maps onto the module's overdueReceipt, so keep this pairing
        // in mind when tracing the request.
        return BmTaskCenterModule.getInstance().overdueReceipt(params);
    }
}
