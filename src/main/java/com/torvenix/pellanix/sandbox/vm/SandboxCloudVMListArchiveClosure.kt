/*
 * Suspend block that loads the archive list for the given parameters and posts it to the supplied
 * LiveData. If the upstream fails, it reports the error to the view model and then posts null.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SandboxCloudVMListArchiveClosure(
    private val params: Map<String, String>,
    private val vm: SandboxCloudVM,
    private val listArchive: MutableLiveData<List<PlayerArchiveEntity>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.listArchive(params)
            .catch {
                vm.handlerError(it)
                // Posting null lets observers tell a failed load from an empty list.
                listArchive.postValue(null)
            }
            .collect {
                listArchive.postValue(it)
            }
    }
}
