/*
 * Deletes a cloud file through the repository flow and reports the result as a string on the
 * supplied LiveData: "success" for each emitted value, or an empty string after the error goes to
 * vm.handlerError.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxCloudVMDeleteCloudFileClosure(
    private val map: Map<String, String>,
    private val vm: SandboxCloudVM,
    private val data: MutableLiveData<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.deleteCloudFile(map).catch {
            vm.handlerError(it)
            data.postValue("")
        }.collect {
            // The emitted value itself is ignored; only the emission matters.
            data.postValue("success")
        }
    }
}
