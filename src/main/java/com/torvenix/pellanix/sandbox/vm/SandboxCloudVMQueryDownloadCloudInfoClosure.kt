/*
 * Suspend block that queries download cloud-archive info and posts each emitted bean to the
 * supplied LiveData. Errors are passed only to the view model.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SandboxCloudVMQueryDownloadCloudInfoClosure(
    private val params: Map<String, String>,
    private val vm: SandboxCloudVM,
    private val cloudInfo: MutableLiveData<UserCloudArchiveBean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.queryDowloadCloudInfo(params)
            .catch {
                // Unlike the archive-list block, nothing is posted on failure, so observers keep
                // their previous value.
                vm.handlerError(it)
            }
            .collect {
                cloudInfo.postValue(it)
            }
    }
}
