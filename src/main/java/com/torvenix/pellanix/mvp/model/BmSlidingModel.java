/*
 * Implements the side menu requests by spreading them over three singleton API modules.
 * SyvimexApiModule serves mine data, SyvimexCashFlowModule serves channel switching and extra user
 * data, and BmTaskCenterModule serves points, task info and batch collecting. Each method returns
 * that module's Call or Flowable without wrapping it. Sending, threading and error handling are
 * left to the caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmSlidingContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BmSlidingModel implements BmSlidingContract.Model {
    /**
     * The map is handed over untouched, with no copy or check.
     */
    @Override
    public Call<DataObject<SwitchMineBean>> myMine(Map<String, String> map) {
        return SyvimexApiModule.getInstance().myMine(map);
    }

    @Override
    public Call<DataObject<List<ChannelBean>>> channelSwitch(Map<String, String> map) {
        return SyvimexCashFlowModule.getInstance().channelSwitch(map);
    }

    @Override
    public Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long userId, Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getSyvimexPeas(map);
    }

    /**
     * Returns a Flowable, so the task info is received only through a subscription.
     */
    @Override
    public Flowable<DataObject<TaskCenterInfo>> taskInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().taskInfo(map);
    }

    @Override
    public Flowable<DataObject<SyvimexPeas>> getUserExtendMore() {
        return SyvimexCashFlowModule.getInstance().getUserExtendMore();
    }

    /**
     * The result is an untyped DataObject, so callers read it without a declared payload type.
     */
    @Override
    public Flowable<DataObject> batchCollect(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().batchCollect(params);
    }

}
