/*
 * Forwards each accumulated-achievement value from a flow into vm.accumulatedTaskLiveData. emit
 * hands it to publishAccumulatedTask, which uses postValue, so the flow may be collected off the
 * main thread.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import kotlinx.coroutines.flow.FlowCollector

class AccumulatedTaskCollector(
    private val vm : VipCenterVM
):FlowCollector<AccumulatedAchievementEntity?> {
    override suspend fun emit(value: AccumulatedAchievementEntity?) {
        publishAccumulatedTask(value)
    }

    suspend fun publishAccumulatedTask(achievementList:AccumulatedAchievementEntity?){
          vm.accumulatedTaskLiveData.postValue(achievementList)
    }
}
