/*
 * Collects a flow of activity entities and posts each value, null included, to the view model's
 * activityVos LiveData.
 */
package com.torvenix.pellanix.appcenter.vm.view

import com.torvenix.pellanix.basecommons.bean.GameActivityVosEntity
import kotlinx.coroutines.flow.FlowCollector

class ActivityEntityCollector(private val vm: AppDetailsTailVM) : FlowCollector<GameActivityVosEntity?> {
    override suspend fun emit(value: GameActivityVosEntity?) {
        vm.activityVos.postValue(value)
    }
}
