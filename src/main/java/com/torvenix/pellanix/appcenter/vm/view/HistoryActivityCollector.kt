/*
 * Collects a flow of activity lists and posts each value, null included, to the view model's
 * activityList LiveData.
 */
package com.torvenix.pellanix.appcenter.vm.view

import com.torvenix.pellanix.basecommons.bean.GameActivityEntity
import kotlinx.coroutines.flow.FlowCollector

class HistoryActivityCollector(private val vm: AppDetailsTailVM) : FlowCollector<List<GameActivityEntity>?> {
    override suspend fun emit(value: List<GameActivityEntity>?) {
        vm.activityList.postValue(value)
    }
}
