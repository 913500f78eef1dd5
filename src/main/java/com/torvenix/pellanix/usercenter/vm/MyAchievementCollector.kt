/*
 * Writes the amount of each emitted achievement entity, converted to a string, into the view
 * model's errorMessage.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity

internal class MyAchievementCollector(
    private val vm: LeadingTheWayVM
) : FlowCollector<MyAchievementEntity?> {

    override suspend fun emit(value: MyAchievementEntity?) {
        postAchievementAmount(value)
    }

    private suspend fun postAchievementAmount(it: MyAchievementEntity?) {
        // A null entity is ignored, so errorMessage keeps its previous value.
        if (it != null) {
            vm.errorMessage.value = it.amount.toString()
        }
    }
}
