/*
 * Hands every app list emitted by a flow straight to the view model's appList holder.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class AppListCollector(
    private val vm: HomeRecommendVM
) : FlowCollector<List<AppInfoEntity>?> {
    override suspend fun emit(value: List<AppInfoEntity>?) {
        // Empty lists and null are posted unchanged; nothing is checked here.
        postAppList(value)
    }

    private suspend fun postAppList(value: List<AppInfoEntity>?) {
        vm.appList.postValue(value)
    }
}
