/*
 * Error handler for the achievement task flow. It reports the throwable to vm.handlerError, then
 * posts null to vm.achievementTaskLiveData so observers receive null.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户成就任务列表 错误
 *
 */
class VipCenterVMAchievementTaskListClosure1x1(
    private val vm: VipCenterVM
) : suspend (FlowCollector<LeadingTheWayEntity?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LeadingTheWayEntity?>, e: Throwable) {
        vm.handlerError(e)
        vm.achievementTaskLiveData.postValue(null)
    }
}
