/*
 * Feeds the VIP privilege contract from two singletons with three result types. The achievement
 * task list is an Observable, the privilege details a Retrofit Call, and the red-dot cancel a
 * Flowable. Every method forwards its map untouched and keeps no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.VipPrivilegeContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

/**
 * 网络模块
 */

public class VipPrivilegeModel implements VipPrivilegeContract.Model {
    /**
     * 获取成就任务列表
     */
    @Override
    public Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(Map<String, Object> params) {
        // Delegates to achievementTaskLis. The result is an Observable, unlike the Flowable and
        // Call methods below.
        return BmTaskCenterModule.getInstance().achievementTaskLis(params);
    }

    /**
     * vip特权详细列表
     */
    @Override
    public Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> params) {
        // Takes a String-valued map, unlike the Object-valued maps of the other two methods.
        return SyvimexCashFlowModule.getInstance().allPrivilege(params);
    }

    /**
     * 取消红点
     */
    @Override
    public Flowable<DataObject> redPointCancel(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().redPointCancel(params);
    }
}
