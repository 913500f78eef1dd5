/*
 * Collector for the collect request: every emitted value, null included, posts true to the view
 * model's loadingState.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import kotlinx.coroutines.flow.FlowCollector

internal class CollectStatusCollector(private val vm: AppDetailVM) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        postCollectStatus(value)
    }

    suspend fun postCollectStatus(status: String?) {
        vm.loadingState.postValue(true)
    }
}
