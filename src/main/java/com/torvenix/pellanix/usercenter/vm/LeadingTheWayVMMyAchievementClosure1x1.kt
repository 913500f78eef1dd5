/*
 * Flow error handler for the user's achievement entity. It emits nothing and hands the throwable
 * to the view model's handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity

internal class LeadingTheWayVMMyAchievementClosure1x1(private val vm: LeadingTheWayVM) :
    suspend (FlowCollector<MyAchievementEntity?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MyAchievementEntity?>, e: Throwable) {
        vm.handlerError(e)
    }
}
