/*
 * Supplies the achievement screen's data calls by handing each request map straight to a network
 * module and returning its stream or call untouched. Four methods go to BmTaskCenterModule and
 * return Observables. allPrivilege alone goes to SyvimexCashFlowModule and returns a Retrofit
 * Call. The class keeps no state, so calls can come in any order.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.LeadingTheWayContract;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

public class LeadingTheWayModel implements LeadingTheWayContract.Model {


    @Override
    public Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().achievementTaskLis(maps);
    }

    @Override
    public Observable<DataObject<MyAchievementEntity>> myAchievement(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().myAchievement(maps);
    }

    @Override
    public Observable<DataObject<MonthlyAchievementEntity>> monthlyTask(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().monthlyTask(maps);
    }

    @Override
    public Observable<DataObject<AccumulatedAchievementEntity>> accumulatedTask(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().accumulatedTask(maps);
    }

    /**
     * Unlike the other methods here, this one takes a String-valued map and returns a Call.
     * Nothing is sent until the caller executes or enqueues it, and a Retrofit Call can run only
     * once.
     */
    @Override
    public Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> map) {
        return SyvimexCashFlowModule.getInstance().allPrivilege(map);
    }
}
