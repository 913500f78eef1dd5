/*
 * Flow error handler for monthly achievement data, with the (collector, throwable) shape. It
 * passes the failure to the view model's handlerError and emits nothing.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity

internal class LeadingTheWayVMMonthlyTaskClosure1x1(private val vm: LeadingTheWayVM) :
    suspend (FlowCollector<MonthlyAchievementEntity?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MonthlyAchievementEntity?>, e: Throwable) {
        vm.handlerError(e)
    }
}
