/*
 * Forwards each monthly achievement value from a flow into the view model's
 * monthlyAchievementData. Null values are forwarded too, so a null emission replaces whatever
 * observers last received.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity

internal class MonthlyTaskCollector(
    private val vm: LeadingTheWayVM
) : FlowCollector<MonthlyAchievementEntity?> {

    override suspend fun emit(value: MonthlyAchievementEntity?) {
        postMonthlyAchievement(value)
    }

    private suspend fun postMonthlyAchievement(it: MonthlyAchievementEntity?) {
        vm.monthlyAchievementData.postValue(it)
    }
}
