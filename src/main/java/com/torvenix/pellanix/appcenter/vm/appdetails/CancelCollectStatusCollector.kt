/*
 * Collector for the cancel-collect request: whatever string arrives, null included, it posts false
 * to loadingState. CollectStatusCollector posts true.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import kotlinx.coroutines.flow.FlowCollector

internal class CancelCollectStatusCollector(private val vm: AppDetailVM) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        postCollectStatus(value)
    }

    suspend fun postCollectStatus(status: String?) {
        vm.loadingState.postValue(false)
    }
}
