/*
 * Declares roles for achievements and VIP privileges: an achievement query, the user's own
 * achievements, accumulated and monthly achievement tasks, and the full privilege list. The four
 * achievement calls take a map of String to Object and return an Observable of DataObject, while
 * allPrivilege takes a map of String to String and returns a Retrofit Call. Each Presenter method
 * has a View callback of the same name that takes the payload unwrapped.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

public interface LeadingTheWayContract {

    /**
     * The allPrivilege Call can be run once only; a repeat request needs a new Call or a clone.
     */
    interface Model {

        /*
        * 成就查询
        */
        Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(Map<String, Object> obj);
        /*
        * 我的成就
        */
        Observable<DataObject<MyAchievementEntity>> myAchievement(Map<String, Object> obj);
        /*
        * 请求 累积成就
        */
        Observable<DataObject<AccumulatedAchievementEntity>> accumulatedTask(Map<String, Object> obj);
        /*
        * 请求 每月成就
        */
        Observable<DataObject<MonthlyAchievementEntity>> monthlyTask(Map<String, Object> obj);

        /*
        * 获取所有特权
        */
        Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> obj);
    }

    /**
     * No callback here carries an error or failure; only payloads are delivered.
     */
    interface View {

        /*
        * 成就查询
        */
       void achievementTaskList(LeadingTheWayEntity achievementTask);

        /*
        * 我的成就
        */
        void myAchievement(MyAchievementEntity myAchievement);
        /*
        * 累积成就
        */
        void accumulatedTask(AccumulatedAchievementEntity accumulatedTaskList);
        /*
       * 每月成就
       */
        void monthlyTask(MonthlyAchievementEntity monthlyTask);

        /*
        * 获取所有特权
        */
        void allPrivilege(VipPricilegeBean accumulatedTaskList);
    }

    interface Presenter {

        // 成就查询
        void achievementTaskList(Map<String, Object> obj);
        //  我的成就
        void myAchievement(Map<String, Object> obj);

        // 累积成就
        void accumulatedTask(Map<String, Object> obj);

        //  每月成就
        void monthlyTask(Map<String, Object> obj);
        // 获取所有特权
        void allPrivilege(Map<String,String> obj);
    }
}
