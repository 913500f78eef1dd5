/*
 * Collector that ignores each emitted value and posts Unit to completionLiveData instead.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class UserAuthenticationCollector(private val vm: ModuleRealNameViewModel) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        vm.completionLiveData.postValue(Unit)
    }
}
