/*
 * Receives LeadingTheWayEntity values from a flow and posts each one, null included, to
 * vm.achievementTaskLiveData through publishAchievementTasks.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import kotlinx.coroutines.flow.FlowCollector

// 成就任务列表
class AchievementTaskCollector(
   private val vm:VipCenterVM
): FlowCollector<LeadingTheWayEntity?> {
    override suspend fun emit(value: LeadingTheWayEntity?) {
        publishAchievementTasks(value)
    }


    suspend fun publishAchievementTasks(taskList:LeadingTheWayEntity?){
       // postValue lets this run on a background coroutine thread.
       vm.achievementTaskLiveData.postValue(taskList)
    }

}
