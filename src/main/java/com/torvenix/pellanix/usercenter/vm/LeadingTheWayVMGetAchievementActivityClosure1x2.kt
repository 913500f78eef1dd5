/*
 * Flow error handler for the achievement-activity request. It prints the throwable and posts a
 * null map, the same result the collector posts for a missing switch.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent

internal class LeadingTheWayVMGetAchievementActivityClosure1x2(private val vm: LeadingTheWayVM) :
    suspend (FlowCollector<CommonSwitchContent?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CommonSwitchContent?>, e: Throwable) {
        e.printStackTrace()
        vm.achievementMap.postValue(null)
    }
}
