/*
 * Collects the user's achievement task level list from a flow and posts it, or null, to
 * vm.userTaskListLiveData. emit only forwards to publishUserTaskList.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.AchievementTaskLevelBean
import kotlinx.coroutines.flow.FlowCollector

// 成就任务列表
// 用户成就任务列表
class UserTaskListCollector(
  private val vm:VipCenterVM
):FlowCollector<MutableList<AchievementTaskLevelBean>?> {
    override suspend fun emit(value: MutableList<AchievementTaskLevelBean>?) {
        publishUserTaskList(value)
    }

    suspend fun publishUserTaskList(taskList:MutableList<AchievementTaskLevelBean>?){
        // If several lists are posted before the main thread runs, LiveData delivers only the
        // latest.
        vm.userTaskListLiveData.postValue(taskList)
    }
}
