/*
 * Uploads cloud archive info through SandboxRepo and publishes the outcome on vm.mSaveCloudData: a
 * success message for each emitted value, or null after error handling.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

// 上传云存档
class SandboxStartVMSaveCloudInfoClosure(
    private val params: HashMap<String, String>,
    private val vm: SandboxStartVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.updateCloudInfo(params)
            .catch {
                // The error goes to handlerError before null is posted.
                vm.handlerError(it)
                // Null is the failure value observers receive.
                vm.mSaveCloudData.postValue(null)
            }.collect {
                vm.mSaveCloudData.postValue("云存档上传成功")
            }
    }
}
