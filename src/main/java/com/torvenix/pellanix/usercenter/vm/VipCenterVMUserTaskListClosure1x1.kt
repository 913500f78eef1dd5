/*
 * Error handler for the user achievement task list. It forwards the throwable to vm.handlerError,
 * then posts null to vm.userTaskListLiveData, and it leaves the collector argument alone.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.AchievementTaskLevelBean
import kotlinx.coroutines.flow.FlowCollector

/**
 *      用户成就任务列表错误
 */
class VipCenterVMUserTaskListClosure1x1(
    private val vm: VipCenterVM
) : suspend (FlowCollector<MutableList<AchievementTaskLevelBean>?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MutableList<AchievementTaskLevelBean>?>, e: Throwable) {
        vm.handlerError(e)
        vm.userTaskListLiveData.postValue(null)
    }
}
