/*
 * Loads archive details through the repository flow and publishes them to the supplied LiveData.
 * After a failure is passed to vm.handlerError, null is posted, so observers learn that the
 * request ended without data.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxCloudVMArchiveDetailsClosure(
    private val params: Map<String, String>,
    private val vm: SandboxCloudVM,
    private val archiveDetails: MutableLiveData<ArchiveDetailsEntity?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.archiveDetails(params).catch {
            vm.handlerError(it)
            // A posted null is the only failure signal; on success the entity itself is posted.
            archiveDetails.postValue(null)
        }.collect {
            // postValue hands off to the main thread, so rapid emissions may reach observers as
            // only the last value.
            archiveDetails.postValue(it)
        }
    }
}
