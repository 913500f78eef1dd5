/*
 * Requests download cloud info and publishes the result to the view model's mUserCloudData,
 * posting null when the flow fails so observers see a cleared value.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxStartVMQueryDowloadCloudInfoClosure(
    private val params: Map<String, String>,
    private val vm: SandboxStartVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue can be called off the main thread, but several quick posts may coalesce, so
        // observers might see only the latest value.
        SandboxRepo.queryDowloadCloudInfo(params)
            .catch { vm.mUserCloudData.postValue(null) }
            .collect{ vm.mUserCloudData.postValue(it) }
    }
}
