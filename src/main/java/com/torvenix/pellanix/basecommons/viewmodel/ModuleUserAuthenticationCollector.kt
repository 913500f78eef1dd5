/*
 * Collector for the module authentication flow: emit delegates to postAuthentication, which posts
 * every value, including null, to moduleUserAuthenLiveData.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

class ModuleUserAuthenticationCollector(private val vm: ModuleRealNameViewModel) :
    FlowCollector<ModuleUserAuthenBean?> {
    override suspend fun emit(value: ModuleUserAuthenBean?) {
        postAuthentication(value)
    }

    suspend fun postAuthentication(value: ModuleUserAuthenBean?) {
        vm.moduleUserAuthenLiveData.postValue(value)
    }
}
