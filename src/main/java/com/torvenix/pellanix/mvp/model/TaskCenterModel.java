/*
 * Task-center model covering the peas lookup, sign-in, reward claims and earn-beans page info. All
 * six calls go to BmTaskCenterModule with the caller's params map: five return Flowables, and the
 * peas lookup returns a retrofit2 Call that the caller must execute or enqueue.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.TaskCenterContract;

import io.reactivex.Flowable;

import java.util.Map;

public class TaskCenterModel implements TaskCenterContract.Model {

    @Override
    public retrofit2.Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long userId, Map<String, Object> params) {
        // userId is accepted but not passed on; only params reaches getSyvimexPeas, so any user id
        // the request needs must already be inside the map.
        return BmTaskCenterModule.getInstance().getSyvimexPeas(params);
    }

    @Override
    public Flowable<DataObject> userSign(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().userSign(params);
    }

    @Override
    public Flowable<DataObject> receive(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().receive(params);
    }

    @Override
    public Flowable<DataObject<ReceiveAmountInfo>> receivePoint(Map<String, Object> params) {
        // Of the three claim calls, only receivePoint carries a typed payload (ReceiveAmountInfo);
        // receive and doubleReceipt return a bare DataObject.
        return BmTaskCenterModule.getInstance().receivePoint(params);
    }

    @Override
    public Flowable<DataObject> doubleReceipt(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().doubleReceipt(params);
    }

    @Override
    public Flowable<DataObject<EarnBeansCenterInfo>> earnBeansInfo(Map<String, Object> params) {
        // The earn-beans info comes back as EarnBeansCenterInfo inside the DataObject.
        return BmTaskCenterModule.getInstance().earnBeansInfo(params);
    }
}
