/*
 * Fetches the report reason list and publishes each result to mReportReasonEntityData, and posts
 * null instead when the upstream flow fails.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxStartVMReaSonListClosure(
    private val params: Map<String, String>,
    private val vm: SandboxStartVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        // Each emitted value replaces the previous one, and an exception from the collector is not
        // caught here.
        SandboxRepo.reaSonList(params)
            .catch {  vm.mReportReasonEntityData.postValue(null) }
            .collect{  vm.mReportReasonEntityData.postValue(it) }
    }
}
