/*
 * Calls modifyContact with map and emits its data() as a nullable String. Unlike the
 * SandboxRepo-based closures, it resolves SandboxApiService from BmUserDomanRetrofit.getInstance()
 * on every invoke.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.sandbox.network.SandboxApiService
import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoModifyContactClosure2(private val map: Map<String, Any>) :
    suspend (FlowCollector<String?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>) {
        collector.emit(BmUserDomanRetrofit.getInstance().getApiService(SandboxApiService::class.java).modifyContact(map).data())
    }
}
